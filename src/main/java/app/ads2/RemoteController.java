package app.ads2;

import android.os.IInterface;

/** A remote ad controller. */
public interface RemoteController extends IInterface {
}

/*
 * Rebuilds a ControllerParcel from a parcel. It reads SafeParcel fields up to the end offset given
 * by the object header, then passes them to the package-private constructor.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ControllerParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        boolean enabled = false;
        IBinder controllerBinder = null;
        IBinder binder = null;

        // Fields can come in any order, and an id that never appears keeps the default set above.
        // Ids other than 1, 2 and 3 are skipped, so extra fields do not stop the read; id 3 is
        // handled by the final else.
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                enabled = SafeParcelReader.readBoolean(in, header);
            } else if (fieldId == 2) {
                controllerBinder = SafeParcelReader.readIBinder(in, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(in, header);
            } else {
                binder = SafeParcelReader.readIBinder(in, header);
            }
        }

        SafeParcelReader.ensureAtEnd(in, end);
        return new ControllerParcel(enabled, controllerBinder, binder);
    }

    @Override
    public final Object[] newArray(int size) {

        return new ControllerParcel[size];
    }
}

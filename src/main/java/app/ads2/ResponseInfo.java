/*
 * Exposes what a load's response reported: its ids, the raw list of adapter responses, the adapter
 * response that loaded, and extras.
 */
package app.ads2;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

/** What the ad server said about a load, as it crosses a binder. */
public interface ResponseInfo extends IInterface {
    String getAdapterClassName();

    String getResponseId();

    List getAdapterResponses();

    ResponseDetails getLoadedAdapterResponse();

    Bundle getResponseExtras();
}

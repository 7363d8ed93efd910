/*
 * Serves response-info queries for a subclass: each code calls one getter and writes its result
 * into the reply after the no-exception marker.
 */
package app.ads2;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.ads.BinderStub;
import com.google.android.gms.internal.ads.ParcelHelper;

import java.util.List;

public abstract class ResponseInfoStub extends BinderStub implements ResponseInfo {
    public ResponseInfoStub() {
        super("com.google.android.gms.ads.internal.client.IResponseInfo");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        if (code == 1) {
            String adapterClassName = getAdapterClassName();
            reply.writeNoException();
            reply.writeString(adapterClassName);
        } else if (code == 2) {
            String responseId = getResponseId();
            reply.writeNoException();
            reply.writeString(responseId);
        } else if (code == 3) {
            List responses = getAdapterResponses();
            reply.writeNoException();
            // The proxy rebuilds this list with createTypedArrayList.
            reply.writeTypedList(responses);
        } else if (code == 4) {
            ResponseDetails loadedResponse = getLoadedAdapterResponse();
            reply.writeNoException();
            // Codes 4 and 5 use ParcelHelper.writeReturnValue, and the proxy reads those results
            // with readParcelable.
            ParcelHelper.writeReturnValue(reply, loadedResponse);
        } else if (code != 5) {
            return false;
        } else {
            Bundle extras = getResponseExtras();
            reply.writeNoException();
            ParcelHelper.writeReturnValue(reply, extras);
        }
        return true;
    }
}

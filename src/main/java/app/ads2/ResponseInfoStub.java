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

    /**
     * Uses the same codes as ResponseInfoProxy, plus 5 for extras. The no-exception marker is
     * written before each result, so every reply reads as marker then value. Unknown codes return
     * false.
     */
    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply, int flags) {
        if (i == 1) {
            String adapterClassName = getAdapterClassName();
            reply.writeNoException();
            reply.writeString(adapterClassName);
        } else if (i == 2) {
            String responseId = getResponseId();
            reply.writeNoException();
            reply.writeString(responseId);
        } else if (i == 3) {
            List responses = getAdapterResponses();
            reply.writeNoException();
            reply.writeTypedList(responses);
        } else if (i == 4) {
            ResponseDetails loadedResponse = getLoadedAdapterResponse();
            reply.writeNoException();
            ParcelHelper.writeReturnValue(reply, loadedResponse);
        } else if (i != 5) {
            return false;
        } else {
            Bundle extras = getResponseExtras();
            reply.writeNoException();
            ParcelHelper.writeReturnValue(reply, extras);
        }
        return true;
    }
}

package app.ads2;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.ads.sg;
import com.google.android.gms.internal.ads.tg;

import java.util.List;

public abstract class ResponseInfoStub extends sg implements ResponseInfo {
    public ResponseInfoStub() {
        super("com.google.android.gms.ads.internal.client.IResponseInfo");
    }

    /**
     * Uses the same codes as ResponseInfoProxy, plus 5 for extras. The no-exception marker is
     * written before each result, so every reply reads as marker then value. Unknown codes return
     * false.
     */
    @Override
    protected final boolean m5(int i, Parcel parcel, Parcel reply, int flags) {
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
            tg.f(reply, loadedResponse);
        } else if (i != 5) {
            return false;
        } else {
            Bundle extras = getResponseExtras();
            reply.writeNoException();
            tg.f(reply, extras);
        }
        return true;
    }
}

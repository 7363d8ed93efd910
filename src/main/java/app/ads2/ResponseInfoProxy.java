package app.ads2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.rg;
import com.google.android.gms.internal.ads.tg;

import java.util.ArrayList;
import java.util.List;

/**
 * Each getter sends one code that must match ResponseInfoStub: 1 adapter class name, 2 response
 * id, 3 adapter responses, 4 loaded adapter response.
 */
public final class ResponseInfoProxy extends rg implements ResponseInfo {
    ResponseInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IResponseInfo");
    }

    @Override
    public final ResponseDetails getLoadedAdapterResponse() {
        Parcel reply = h0(4, E());
        ResponseDetails responseDetails = (ResponseDetails) tg.a(reply, ResponseDetails.CREATOR);
        // The reply is recycled only after its content has been read out.
        reply.recycle();
        return responseDetails;
    }

    @Override
    public final Bundle getResponseExtras() {
        Parcel reply = h0(5, E());
        Bundle extras = (Bundle) tg.a(reply, Bundle.CREATOR);
        reply.recycle();
        return extras;
    }

    @Override
    public final String getResponseId() {
        Parcel reply = h0(2, E());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final String getAdapterClassName() {
        Parcel reply = h0(1, E());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final List getAdapterResponses() {
        Parcel reply = h0(3, E());
        ArrayList<ResponseDetails> createTypedArrayList = reply.createTypedArrayList(ResponseDetails.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }
}

/*
 * Queries a remote response-info object through binder calls that wait for a reply. Each getter
 * sends an empty request with its own code (1 adapter class name, 2 response id, 3 adapter
 * responses, 4 loaded adapter response, 5 extras). It reads one value from the reply and recycles
 * the reply parcel before returning. These codes and value formats must match ResponseInfoStub.
 */
package app.ads2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.BinderProxy;
import com.google.android.gms.internal.ads.ParcelHelper;

import java.util.ArrayList;
import java.util.List;

public final class ResponseInfoProxy extends BinderProxy implements ResponseInfo {
    ResponseInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IResponseInfo");
    }

    @Override
    public final ResponseDetails getLoadedAdapterResponse() {
        Parcel reply = transactForReply(4, newRequest());
        ResponseDetails responseDetails = (ResponseDetails) ParcelHelper.readParcelable(reply, ResponseDetails.CREATOR);
        reply.recycle();
        return responseDetails;
    }

    @Override
    public final Bundle getResponseExtras() {
        Parcel reply = transactForReply(5, newRequest());
        Bundle extras = (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return extras;
    }

    @Override
    public final String getResponseId() {
        Parcel reply = transactForReply(2, newRequest());
        String value = reply.readString();
        reply.recycle();
        return value;
    }

    @Override
    public final String getAdapterClassName() {
        Parcel reply = transactForReply(1, newRequest());
        String value = reply.readString();
        reply.recycle();
        return value;
    }

    @Override
    public final List getAdapterResponses() {
        Parcel reply = transactForReply(3, newRequest());
        // The list is rebuilt with ResponseDetails.CREATOR, so its elements are ResponseDetails
        // even though the return type is a raw List.
        ArrayList<ResponseDetails> responses = reply.createTypedArrayList(ResponseDetails.CREATOR);
        reply.recycle();
        return responses;
    }
}

package app.ads2;

import callback.LoadListener;

public final class AdLoadCallbackAdapter extends AdLoadCallbackStub {
    private final LoadListener listener;
    private final Object value;

    public AdLoadCallbackAdapter(LoadListener listener, Object obj) {
        this.listener = listener;
        this.value = obj;
    }

    /**
     * The error must not be null. Without a listener the failure is dropped.
     */
    @Override
    public final void onLoadFailed(AdError adError) {
        LoadListener listener = this.listener;
        if (listener != null) {
            listener.onFailure(adError.toLoadError());
        }
    }

    /**
     * Success is reported only when both the listener and the value are set.
     */
    @Override
    public final void onLoaded() {
        Object obj;
        LoadListener listener = this.listener;
        if (listener != null && (obj = this.value) != null) {
            listener.onSuccess(obj);
        }
    }
}

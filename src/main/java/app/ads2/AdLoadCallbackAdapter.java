/*
 * Bridges load results that arrive as binder callbacks to a LoadListener: success hands over the
 * value given at construction, and failure passes the AdError converted with toLoadError.
 */
package app.ads2;

import callback.LoadListener;

public final class AdLoadCallbackAdapter extends AdLoadCallbackStub {
    private final LoadListener listener;
    private final Object value;

    public AdLoadCallbackAdapter(LoadListener listener, Object value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void onLoadFailed(AdError adError) {
        if (listener != null) {
            listener.onFailure(adError.toLoadError());
        }
    }

    @Override
    public final void onLoaded() {
        // Success is dropped when either the listener or the value is null.
        if (listener != null && value != null) {
            listener.onSuccess(value);
        }
    }
}

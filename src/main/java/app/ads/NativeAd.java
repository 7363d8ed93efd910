/*
 * Abstract set of a native ad's assets, among them headline, images, icon, rating, store and
 * price, which concrete subclasses supply. The nested listener is how a loader hands a finished
 * NativeAd to its caller.
 */
package app.ads;

import adsdk.AdVideoController;

import java.util.List;

@Deprecated
public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract List<NativeImage> getImages();

    public abstract String getBody();

    public abstract NativeImage getIcon();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract Double getStarRating();

    public abstract String getStore();

    public abstract String getPrice();

    @Deprecated
    public abstract AdVideoController getVideoController();

    public abstract Object getExtras();

    @Deprecated
    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

/*
 * Immutable set of native ad request options, built through the nested Builder. The builder
 * collects values through chained setters, and build() hands itself to the package-private
 * constructor, which copies each value through the builder's static accessors. Because the values
 * are copied, changing or reusing a builder after build() never alters options already built, and
 * each build() call yields a new, independent object.
 */
package app.ads;

import adsdk.AdVideoOptions;

@Deprecated
public final class NativeAdOptions {

    private final boolean returnUrlsForImageAssets;

    private final int preferredImageOrientation;

    private final int adChoicesPlacement;

    private final int mediaAspectRatio;

    /**
     * May be null, because the builder leaves it unset unless setVideoOptions is called.
     */
    private final AdVideoOptions videoOptions;

    private final boolean startMuted;

    private final boolean requestCustomMuteThisAd;

    /**
     * @param builder builder
     */
    /* package */ NativeAdOptions(Builder builder, BuildMarker marker) {

        // Only the builder is read here; build() passes null for the marker.
        this.returnUrlsForImageAssets = Builder.getReturnUrlsForImageAssets(builder);
        this.preferredImageOrientation = Builder.getPreferredImageOrientation(builder);
        this.adChoicesPlacement = Builder.getAdChoicesPlacement(builder);
        this.startMuted = Builder.getStartMuted(builder);
        this.mediaAspectRatio = Builder.getMediaAspectRatio(builder);
        this.videoOptions = Builder.getVideoOptions(builder);
        this.requestCustomMuteThisAd = Builder.getRequestCustomMuteThisAd(builder);
    }

    public int getMediaAspectRatio() {

        return mediaAspectRatio;
    }

    @Deprecated
    public int getPreferredImageOrientation() {

        return preferredImageOrientation;
    }

    public int getAdChoicesPlacement() {

        return adChoicesPlacement;
    }

    public AdVideoOptions getVideoOptions() {
        return videoOptions;
    }

    public boolean getStartMuted() {
        return startMuted;
    }

    public boolean getReturnUrlsForImageAssets() {

        return returnUrlsForImageAssets;
    }

    public final boolean getRequestCustomMuteThisAd() {

        return requestCustomMuteThisAd;
    }

    /**
     * Builder for {@link NativeAdOptions}.
     */
    public static final class Builder {
        /**
         * These are the values a caller gets for any setter it never calls: orientation -1,
         * placement 0, aspect ratio 1, and both flags false.
         */
        public Builder() {
            this.returnUrlsForImageAssets = false;
            this.preferredImageOrientation = -1;
            this.adChoicesPlacement = 0;
            this.startMuted = false;
            this.mediaAspectRatio = 1;
            this.requestCustomMuteThisAd = false;
        }

        private boolean returnUrlsForImageAssets;

        private int preferredImageOrientation;

        private int adChoicesPlacement;

        private int mediaAspectRatio;

        private AdVideoOptions videoOptions;

        private boolean startMuted;

        private boolean requestCustomMuteThisAd;

        @Deprecated
        public Builder setPreferredImageOrientation(int imageOrientation) {

            // Setters store the value as given, with no range check, and return this so calls can
            // be chained, for example new
            // Builder().setStartMuted(true).setMediaAspectRatio(2).build().
            this.preferredImageOrientation = imageOrientation;
            return this;
        }

        public Builder setReturnUrlsForImageAssets(boolean returnUrls) {

            this.returnUrlsForImageAssets = returnUrls;
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {

            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public Builder setMediaAspectRatio(int mediaAspectRatio) {

            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        public Builder setVideoOptions(AdVideoOptions videoOptions) {

            this.videoOptions = videoOptions;
            return this;
        }

        public Builder setStartMuted(boolean startMuted) {

            this.startMuted = startMuted;
            return this;
        }

        public Builder setRequestCustomMuteThisAd(boolean requestCustomMuteThisAd) {

            this.requestCustomMuteThisAd = requestCustomMuteThisAd;
            return this;
        }

        /* package */ static int getMediaAspectRatio(Builder builder) {

            // The NativeAdOptions constructor reads the builder through these accessors, one per
            // field; each returns the builder's field unchanged.
            return builder.mediaAspectRatio;
        }

        /* package */ static int getPreferredImageOrientation(Builder builder) {

            return builder.preferredImageOrientation;
        }

        /* package */ static int getAdChoicesPlacement(Builder builder) {

            return builder.adChoicesPlacement;
        }

        /* package */ static AdVideoOptions getVideoOptions(Builder builder) {

            return builder.videoOptions;
        }

        /* package */ static boolean getStartMuted(Builder builder) {

            return builder.startMuted;
        }

        /* package */ static boolean getReturnUrlsForImageAssets(Builder builder) {

            return builder.returnUrlsForImageAssets;
        }

        /* package */ static boolean getRequestCustomMuteThisAd(Builder builder) {

            return builder.requestCustomMuteThisAd;
        }

        public NativeAdOptions build() {

            // Each call makes a new NativeAdOptions from the values set so far. Building, then
            // calling setStartMuted(true), then building again gives two objects that differ only
            // in startMuted.
            return new NativeAdOptions(this, null);
        }
    }
}

/*
 * A FrameLayout that holds an image scale type and a piece of ad media content. Both setters only
 * store their argument, and the class adds no child views of its own.
 */
package app.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import adsdk.AdMediaContent;

@Deprecated
public class MediaView extends FrameLayout {

    public MediaView(Context context) {

        super(context);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {

        this.scaleType = scaleType;
    }

    public void setMediaContent(AdMediaContent nativeAdMedia) {

        this.mediaContent = nativeAdMedia;
    }

    private AdMediaContent mediaContent;
    private ImageView.ScaleType scaleType;
}

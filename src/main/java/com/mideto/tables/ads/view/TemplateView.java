/*
 * Fills three child text views of an inflated layout from a native ad, applying one style's
 * typefaces and sizes. It keeps the ad so that it can be destroyed later.
 */
package com.mideto.tables.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.mideto.fenix.championsleague.R;

import templates.TemplateStyle;

/**
 * Shows a native ad: its headline, body and call to action, in the fonts and sizes of a style.
 */
public class TemplateView extends FrameLayout {
    private TemplateStyle styles;
    private NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(TemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        // styles must be set first, and each id must name a TextView child of this layout.
        show(R.id.primary, nativeAd.getHeadline(), styles.getPrimaryTypeface(), styles.getPrimaryTextSize());
        show(R.id.secondary, nativeAd.getBody(), styles.getSecondaryTypeface(), styles.getBodyTextSize());
        show(R.id.cta, nativeAd.getCallToAction(), styles.getCallToActionTypeface(), styles.getCallToActionTextSize());
    }

    private void show(int id, String text, android.graphics.Typeface typeface, float size) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setTypeface(typeface);
        // The one-argument setTextSize reads size in scale-independent pixels.
        view.setTextSize(size);
    }

    public void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            // Cleared after destroy, so a second call does nothing.
            nativeAd = null;
        }
    }
}

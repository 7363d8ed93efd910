/* Stand-in for the Google Mobile Ads SDK (not served here): the banner view AdView. It loads
 * nothing and stays empty. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /** Nothing is loaded, so the unit is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    /** No ad is ever filled. */
    public void loadAd(AdRequest request) {
    }
}

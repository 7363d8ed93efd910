/* Stand-in for the Google Mobile Ads SDK (not served here): the banner view AdView. It loads
 * nothing and stays empty. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /** setAdUnitId: nothing is loaded, so the unit is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    /** loadAd: no ad is ever filled. */
    public void loadAd(i3.f_2 request) {
    }
}

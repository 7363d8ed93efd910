/*
 * Reacts to ViewPager page changes for a PagerHost. When a page is selected, it records the
 * position, dismisses any active item, counts the move for ads and asks the host to refresh.
 */
package app.match;

import androidx.viewpager.widget.ViewPager;

import app.bracket.BracketLayout;
import app.presenter.PagerHost;

public class PageChangeListener2 implements ViewPager.OnPageChangeListener {

    private PagerHost pageHost;

    private int selectedPage;
    private MatchPageCache pageCache;
    private String tag = "PageChangeListener";
    private BracketLayout settings;

    /**
     * The page cache and settings are read from the host once, here, so later replacements on the
     * host are not seen.
     */
    public PageChangeListener2(PagerHost pageHost){
        this.pageHost = pageHost;
        this.pageCache = pageHost.getPageCache();
        this.settings = pageHost.getSettings();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // Stores the new position and refreshes the host
    @Override
    public void onPageSelected(int position) {
        selectedPage = position;

        if (pageHost.getActiveItem() != null)
            pageHost.getActiveItem().dismiss();

        // Each page move counts towards the next interstitial.
        pageHost.getAdManager().recordClick();
        pageHost.refreshPage();
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    public int getSelectedPage() {
        return selectedPage;
    }
}

/*
 * Feeds a ViewPager with pages held by the presenter's MatchPageCache. The count and the titles
 * come from the cache. Each page's root view is added to the container when the pager asks for it
 * and removed when the page is destroyed. The constructor also takes the presenter's ad manager,
 * competition manager and data source, and release() drops all five references.
 */
package app.tables;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.ads5.AdManager;
import app.match.MatchPageCache;

import app.theme.MatchDataSource;

import app.presenter.PagerHost;

import tournament.CompetitionManager;

public class TableDetailPagerAdapter extends PagerAdapter {

    private String tag = "TablePagerAdapter";

    private CompetitionManager cellModel;

    private MatchDataSource rowModel;

    private AdManager columnModel;

    private MatchPageCache tableModel;

    private PagerHost presenter;

    /**
     *
     * @param presenter the presenter
     */
    public TableDetailPagerAdapter(PagerHost presenter) {

        this.presenter = presenter;
        tableModel = presenter.getPageCache();
        columnModel = presenter.getAdManager();
        cellModel = presenter.getCompetitionManager();
        rowModel = presenter.getDataSource();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {

        container.removeView((View) view);
    }

    @Override
    public int getCount() {

        // After release() the cache reference is null, so any pager call reaching this then throws
        // NullPointerException.
        return tableModel.getCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return tableModel.getPage(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view;
        // The page view itself is the key object. That is why isViewFromObject compares by
        // identity and destroyItem() casts the object back to View.
        view = tableModel.getPage(position).getRootView();
        // A page's root view can have only one parent, so adding a view that is still attached
        // elsewhere makes addView throw.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void release() {

        presenter = null;
        tableModel = null;
        columnModel = null;
        cellModel = null;
        rowModel = null;
    }
}

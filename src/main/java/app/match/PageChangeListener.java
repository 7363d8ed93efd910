package app.match;

import app.bracket.StandingsManager;
import androidx.viewpager.widget.ViewPager;

import app.presenter.MatchPresenter;

/**
 * Handles the page change events of the pager: it remembers the
 * reported position and lets the <code>MatchPresenter</code> refresh.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener
{
	private String tag;
	private MatchPresenter host;
	private PageManager adapter;
	private int position;
	private StandingsManager resourceLoader;
	
	/**
	 * Constructs the listener for the given presenter.
	 * 
	 * @param host the presenter that owns the pages
	 */
	public PageChangeListener(MatchPresenter host)
	{
		tag = "PageChangeListener";
		
		this.host = host;
		this.adapter = host.getPageManager();
		this.resourceLoader = host.getStandingsManager();
	}	

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		
	}

	@Override
	public void onPageSelected(int position)
	{
		// The selection is cleared before refresh, so the refreshed view starts with nothing
		// selected.
		this.position = position;
		
		if (host.getActiveItem() != null)
			host.getActiveItem().dismiss();
		
		// Each page move counts towards the next interstitial.
		host.getAdManager().recordClick();
		host.refreshPage();
	}

	public int getPosition()
	{
		return position;
	}
}

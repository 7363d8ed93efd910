package app.match;

import app.bracket.StandingsManager;
import app.match.presenter.MatchPresenter;

/**
 * Handles the page change events of the pager: it remembers the
 * reported position and lets the <code>MatchPresenter</code> refresh.
 */
public class PageChangeListener implements androidx.viewpager.widget.b_2.j_2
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
	public void a(int arg0, float arg1, int arg2)
	{
		
	}

	@Override
	public void b(int state)
	{
		
	}

	@Override
	public void c(int position)
	{
		// The selection is cleared before refresh, so the refreshed view starts with nothing
		// selected.
		this.position = position;
		
		if (host.getSelection() != null)
			host.getSelection().clear();
		
		host.refresh();
	}

	public int getPosition()
	{
		return position;
	}
}

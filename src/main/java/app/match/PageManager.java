/*
 * Turns the provider's Ranking entries into MatchPage objects on demand and caches them. getPage
 * returns a cached page with the requested index or builds one through createPage, which copies
 * rank, tiebreak and score into the page and caches it. The count comes from the provider, and the
 * current page is whatever a caller last set.
 */
package app.match;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.bracket.StandingsManager;
import app.theme.MatchDataSource;
import app.match.model.Ranking;
import tournament.DrawGenerator;

public class PageManager 
{
	private Context context;
	protected MatchPage current;
	/**
	 * Grows by one on each createPage call and is never trimmed.
	 */
	private List<MatchPage> pages;
	private MatchProvider source;
	private DrawGenerator dataSource;
	private MatchDataSource styleSource;
	private StandingsManager resourceLoader;
	
	public PageManager(Context context, MatchProvider source,
			DrawGenerator dataSource,
			MatchDataSource styleSource, StandingsManager resourceLoader)
	{
		this.context = context;
		this.source = source;
		this.dataSource = dataSource;
		this.styleSource = styleSource;	
		this.resourceLoader = resourceLoader;
		
		pages = new ArrayList<MatchPage>();
	}
	
	public int getCount()
	{
		return source.getCount();
	}
	
	/**
	 * Calling this directly for an index that is already cached adds a second page for it.
	 */
	public MatchPage createPage(int index)
	{	
		Ranking ranking = source.getMatch(index);
		MatchPage.Builder b = new MatchPage.Builder(context, dataSource, 
				styleSource, resourceLoader);
		
		// setMatchList(null) makes addMatchList create a new list. setPageIndex precedes build,
		// which reads it for view tags.
		MatchPage page = b.setPageNumber(ranking.getRank())
				.setStartTime(ranking.getTiebreak())
				.setRoundId(ranking.getScore())
				.setMatch(ranking)
				.setPageIndex(index)
				.setMatchList(null)
				.build();
		
		pages.add(page);
		
		return page;
	}
	
	public MatchPage getCurrentPage()
	{
		return current;
	}
	
	/**
	 * Cached pages are looked up by their page index, whatever the order they were made in; a page
	 * not made yet is created and cached.
	 */
	public MatchPage getPage(int index)
	{
		MatchPage page = null;
		// Linear scan with no break, so with duplicate indexes the last matching page wins.
		for (MatchPage cached : pages)
			if (cached.getPageIndex() == index)
				page = cached;
		
		if (page == null)
		{
			page = createPage(index);
		}
		return page;
	}
	
	public List<MatchPage> getPages()
	{
		return pages;
	}
	
	public void setCurrentPage(MatchPage page)
	{
		this.current = page;
	}
}

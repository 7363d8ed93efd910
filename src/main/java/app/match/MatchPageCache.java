/*
 * Creates and keeps MatchPage2 instances for the pager, one per provider index, each built through
 * MatchPage2.MatchPageBuilder from the provider's Ranking. getPage returns a cached page when one
 * has the requested pageIndex; otherwise it builds and stores a new one. destroy() releases every
 * page and the provider, after which the cache cannot be used.
 */
package app.match;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.bracket.BracketLayout;
import app.theme.MatchDataSource;
import app.match.model.Ranking;
import tournament.CompetitionManager;

public class MatchPageCache {
    private Context context;
    private MatchProvider provider;

    private CompetitionManager dataSource;
    private MatchDataSource styleSource;
    private BracketLayout resourceSource;

    protected MatchPage2 currentPage;
    private List<MatchPage2> pages;

    public MatchPageCache(Context context, MatchProvider provider, CompetitionManager dataSource, MatchDataSource styleSource, BracketLayout resourceSource){
        this.context = context;
        this.provider = provider;
        this.dataSource = dataSource;
        this.styleSource = styleSource;
        this.resourceSource = resourceSource;

        pages = new ArrayList<>();
    }

    public int getCount(){
        return provider.getCount();
    }

    /**
     * Always builds and appends a new page, even when one already exists for this index; getPage
     * is the path that reuses pages. The Ranking's getRank(), getTiebreak() and getScore() become
     * the page's group, season and match ids, and setMatchList(null) makes build() create a fresh
     * list.
     */
    public MatchPage2 createPage(int index){
        Ranking m = provider.getMatch(index);

        MatchPage2 page = new MatchPage2.MatchPageBuilder(context, dataSource, styleSource, resourceSource)
                .setGroupId(m.getRank())
                .setSeasonId(m.getTiebreak())
                .setMatchId(m.getScore())
                .setMatch(m)
                .setPageIndex(index)
                .setMatchList(null)
                .build();

        pages.add(page);

        return page;
    }

    /**
     * Each page's release() runs before the list is cleared. Afterwards pages is null and the
     * provider is destroyed, so no other method may be called.
     */
    public void destroy(){
        context = null;
        currentPage = null;

        if (pages != null)
        {
            for (MatchPage2 page:
                 pages) {
                page.release();

            }

            pages.clear();
            pages = null;
        }

        provider.destroy();

        dataSource = null;
        styleSource = null;
        resourceSource = null;
    }

    public MatchPage2 getCurrentPage() {
        return currentPage;
    }

    public MatchPage2 getPage(int index){
        MatchPage2 page = null;

        // pages is in creation order, which need not be index order, so a page is found by its
        // pageIndex.
        for (MatchPage2 cached : pages)
        {
            // There is no break, so if two pages share this index the last one wins.
            if (cached.getPageIndex() == index)
                page = cached;
        }

        if (page == null)
            return createPage(index);

        return page;
    }

    public List<MatchPage2> getPages() {
        return pages;
    }

    /**
     * Only records the page; nothing is rebuilt or released.
     */
    public void setCurrentPage(MatchPage2 page){
        currentPage = page;
    }
}

/*
 * Holds one pager page and builds its view. A Builder fills in the page's ids and Ranking, then
 * build reads played, score and tiebreak from that Ranking to pick a group and a round from the
 * DrawGenerator. A played value of 2 yields a styled standings table for the group followed by the
 * group's matches; any other value yields only the round's matches. Both paths end in
 * addMatchList, which wraps a MatchListView in a ScrollView inside a vertical container, and the
 * finished FrameLayout is stored as contentView.
 */
package app.match;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mideto.fenix.championsleague.R;

import java.util.List;

import app.bracket.StandingsManager;
import app.theme.ColorScheme;
import app.theme.MatchDataSource;
import app.match.model.Group;
import app.match.model.Match;
import app.match.model.Ranking;
import app.match.model.Seeding;
import app.match.model.Stage;
import app.match.view.MatchListView;
import app.match.view.MatchView;
import app.table.style.TableStyle;
import app.table.view.Header1Figure;
import app.table.view.Header2Figure;
import app.table.view.RowFigure;
import app.table.view.TableView;
import app.presenter.PagerHost;
import tournament.DrawGenerator;

/**
 * A page of the pager. It shows either a group table followed by
 * the group's matches or the match list of a stage, and is
 * created by its {@link Builder}.
 */
public class MatchPage
{
	/**
	 * PageManager sets this from the Ranking's rank. It is separate from pageIndex, which is the
	 * position in the provider's sorted list.
	 */
	private int pageNumber;
	
	/**
	 * Public, so it can be changed directly as well as through setMatch. build reads the builder's
	 * own reference, not this field.
	 */
	public Ranking match;
	private Stage matchGroup;
	private int pageIndex;
	private long startTime;
	private long roundId;
	private View contentView;
	private int viewType;
	/**
	 * The group's name on group pages and the round's name otherwise; null until build runs.
	 */
	private String title;
	/**
	 * Either supplied through setMatchList or created by addMatchList. After build it holds the
	 * page's match rows.
	 */
	private MatchListView matchList;
	public MatchListView getMatchList() {
		return matchList;
	}

	/**
	 * Once addMatchList has run, this points at the same MatchListView as matchList, not at the
	 * vertical container built in build.
	 */
	private LinearLayout listContainer;
	
	public long getRoundId()
	{
		return roundId;
	}
	public int getPageNumber()
	{
		return pageNumber;
	}
	public Ranking getMatch()
	{
		return match;
	}
	public View getContentView()
	{
		return contentView;
	}
	public int getPageIndex()
	{
		return pageIndex;
	}
	public Stage getMatchGroup()
	{
		return matchGroup;
	}
	
	public void setMatch(Ranking match)
	{
		this.match = match;
	}
	public String getTitle() {
		return title;
	}
	/**
	 * Each Builder creates one MatchPage in its constructor, and every setter writes straight into
	 * it, so build returns that same instance and one Builder yields one page. setMatch and
	 * setPageIndex must be called before build, since build reads the Ranking and the index.
	 */
	public static class Builder
	{
		private MatchPage page;
		private Context context;
		private DrawGenerator dataSource;
		private MatchDataSource styleSource;
		private StandingsManager resourceLoader;
		private Ranking match;
		
		public MatchPage build()
		{
			final ColorScheme colorScheme = styleSource.getColorScheme();
			final Typeface typeface = styleSource.getTypeface();
			
			Resources res = context.getResources();
			BitmapFactory.Options op = new BitmapFactory.Options();
			op.inDither = false;
			op.inPreferredConfig = Bitmap.Config.ARGB_8888;
			
			// The tag depends on pageIndex, so setPageIndex has to come first; index 3 gives
			// "page3".
			String findId = "page" + this.page.pageIndex;
			
			FrameLayout page = new FrameLayout(context);
			
			this.page.viewType = match.getPlayed();
			
			// On group pages score holds the group id and tiebreak the round id. The group is only
			// read in the played-2 branch.
			long rankId = match.getScore();
			long sectionId = match.getTiebreak();
			
			Group group = dataSource.getGroupById(rankId);
			
			this.page.matchGroup = dataSource.getRoundById(sectionId);
			
			// One dimension drives both the bottom margin of each list item and, in addMatchList,
			// the top padding of the match list.
			float paddingTop = res.getDimension(R.dimen.tb_marginBottom_matchView);
			
			int width = ViewGroup.LayoutParams.WRAP_CONTENT;
			int height = ViewGroup.LayoutParams.WRAP_CONTENT;
			FrameLayout.LayoutParams mImglp = new FrameLayout.LayoutParams(width, height);
			mImglp.gravity = Gravity.CENTER_HORIZONTAL;
			
			int listHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
			int listWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
			LinearLayout.LayoutParams listLp = new LinearLayout.LayoutParams(listWidth, listHeight);
			listLp.bottomMargin = (int)paddingTop;
			listLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
			
			LinearLayout listContainer = new LinearLayout(context);
			listContainer.setOrientation(LinearLayout.VERTICAL);
			
			// Only round 16 of competition 3 stretches the container to full width. Every other
			// page wraps its content and centers it horizontally.
			if (sectionId == 16L && 3L == dataSource.getCompetition().getId())
				listContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			else
				listContainer.setLayoutParams(mImglp);
			
			if (match.getPlayed() == 2)
			{
				this.page.title = group.getName();
				
				// For example, pageIndex 2 gives the tag "TableView2".
				String id = "TableView" + this.page.getPageIndex();

				
				TableStyle tableStyle = new TableStyle.TableStyleBuilder()
				.setColor(res.getColor(R.color.white)).build();
			
				// The table gets one row per seeding of the group's section, header labels from
				// the t_headers array, and the scheme's colours.
				TableSettings settings = new TableSettings.TableSettingsBuilder()
				.setTextStyle(tableStyle).setRowCount(group.getSection().getSeedings().size())
				.setHeaders(res.getStringArray(R.array.t_headers))
				.setColorScheme(colorScheme).build();
				final TableView tableView = new TableView(context, settings);
				
				tableView.setTag(id);
				// The table reports its sort direction here. The header arrow is swapped between
				// the up and down bitmaps of the colour scheme, which is fetched afresh on each
				// call.
				tableView.setListener(new TableView.TableListener() {
					
					@Override
					public void onVisibilityChanged(boolean sort) {
						if (sort)
							tableView.getHeader1Figure().getArrowFigure()
							.setBitmap((Bitmap) styleSource.getColorScheme().getValues().get("bitmap_arrow_up_header2"));
						else
							tableView.getHeader1Figure().getArrowFigure()
							.setBitmap((Bitmap) styleSource.getColorScheme().getValues().get("bitmap_arrow_down_header2"));
					}
				});
				page.setBackgroundColor((Integer) styleSource.getColorScheme().getValues().get("color_background_page"));
				
				tableView.getHeader1Figure().getTitleFigure().setTypeface(typeface);
				tableView.getHeader1Figure().getTitleFigure().setBold(true);
						
				// The typeface goes on the shared header paint first, then each cell's text figure
				// is refreshed so it picks up the new typeface.
				Header2Figure.HeaderCell[] cells = tableView.getHeader2Figure().getCells();
				tableView.getHeader2Figure().getPaint().setTypeface(typeface);
				
				for (Header2Figure.HeaderCell cell : cells)
					cell.getTextFigure().refresh();
						
				// The title becomes the localized group string, a space and the group name.
				// refresh must follow the text change.
				tableView.getHeader1Figure().getTitleFigure()
					.setText(res.getString(R.string.group) + " " + this.page.title);
				tableView.getHeader1Figure().getTitleFigure().refresh();
				// Starts with the up arrow, the same bitmap the listener uses for a true sort
				// flag.
				tableView.getHeader1Figure().getArrowFigure()
					.setBitmap((Bitmap) styleSource.getColorScheme().getValues().get("bitmap_arrow_up_header2"));
				
				List<Seeding> rankings = group.getSection().getSeedings();
				// Fills the rows from the seedings. The row colours below are set afterwards, on
				// the rows that exist at that point.
				PagerHost.setStandings(tableView, rankings);

				Header1Figure header1 = tableView.getHeader1Figure();
				header1.getTitleFigure().setTypeface(typeface);
				header1.setSeparatorColor((Integer) colorScheme.getValues().get(
						"color_separator"));
				header1.setFirstFillColor((Integer) colorScheme.getValues().get(
						"color_background_header1_1_table"));
				header1.setSecondFillColor((Integer) colorScheme.getValues().get(
						"color_background_header1_2_table"));
				tableView.getHeader2Figure().setFillColor(
						(Integer) colorScheme.getValues().get("color_background_header2_table"));
				for (RowFigure row : tableView.getRowFigures())
				{
					row.setFirstFillColor((Integer) colorScheme.getValues().get("color1_background_row_tv"));
					row.setSecondFillColor((Integer) colorScheme.getValues().get("color2_background_row_tv"));
				}
			
				// Added before the match list, so the table sits above it in the vertical
				// container.
				listContainer.addView(tableView);		
				
				addMatchList(this.page.matchGroup, 
							 group.getMatches(), 
							 listLp, 
							 listContainer);
				
				// Runs after addMatchList, which ensures matchList is non-null. Only MatchView
				// children get the up-arrow icon.
				for (int i = 0; i < this.page.matchList.getChildCount(); i++)
				{
					View v = this.page.matchList.getChildAt(i);
					if (v instanceof MatchView)
					{
						MatchView mv = (MatchView) v;
						mv.getHeader1Figure().getCenterIcon().setBitmap((Bitmap) styleSource.getColorScheme().getValues().get("bitmap_arrow_up_header2"));
					}
				}
			}
			else
			{
				// Stage pages use the round's own name and matches, so matchGroup must be non-null
				// here or this throws NullPointerException.
				this.page.title = this.page.matchGroup.getName();
				
				addMatchList(this.page.matchGroup, 
							 this.page.matchGroup.getMatches(), 
							 listLp, 
							 listContainer);
				
				for (int i = 0; i < this.page.matchList.getChildCount(); i++)
				{
					View v = this.page.matchList.getChildAt(i);
					if (v instanceof MatchView)
					{
						MatchView mv = (MatchView) v;
						mv.getHeader1Figure().getCenterIcon().setBitmap((Bitmap) styleSource.getColorScheme().getValues().get("bitmap_arrow_up_header2"));
					}
				}
			}
			
			listContainer.setTag(findId);
					
			page.addView(listContainer);		
			
			this.page.contentView = page;
			return this.page;
		}
		
		/**
		 * Creates the page at once. The context and sources passed here are used for every view
		 * the build makes.
		 */
		public Builder(Context context, DrawGenerator dataSource,
				MatchDataSource styleSource, StandingsManager resourceLoader) 
		{
			page = new MatchPage();
			this.context = context;
			this.dataSource = dataSource;
			this.styleSource = styleSource;
			this.resourceLoader = resourceLoader;
		}
		
		public Builder setRoundId(long modifier)
		{
			this.page.roundId = modifier;
			return this;
		}
		
		public Builder setPageNumber(int pageNumber)
		{
			this.page.pageNumber = pageNumber;
			return this;
		}
		
		public Builder setMatchList(MatchListView matchList)
		{
			this.page.matchList = matchList;
			return this;
		}
		
		/**
		 * Keeps its own reference for build and also stores it on the page.
		 */
		public Builder setMatch(Ranking match)
		{
			this.match = match;
			this.page.setMatch(match);
			return this;
		}
		
		public Builder setPageIndex(int pageIndex)
		{
			this.page.pageIndex = pageIndex;
			return this;
		}
		
		/**
		 * Reuses a list given through setMatchList, or creates one. PageManager passes null, so
		 * each page it builds gets a fresh MatchListView.
		 */
		private void addMatchList(Stage group, List<Match> games, 
				LinearLayout.LayoutParams lp, ViewGroup tabHost)
		{
			String findId = "MatchListView" + this.page.getPageIndex();
			
			ScrollView sv = new ScrollView(context);
			
			if (this.page.matchList == null)
				this.page.matchList = 
						new MatchListView(context, styleSource, resourceLoader);
			// Top padding equals the item bottom margin, so the first row has the same gap as the
			// rows between items.
			this.page.matchList.setPadding(0, lp.bottomMargin, 0, 0);
			this.page.matchList.setTag(findId);
			this.page.matchList.setOrientation(LinearLayout.VERTICAL);
			this.page.matchList.setLegSupport(false);
			// Rows are filled only when the stage and its match list are non-null. The games
			// passed in are what is shown, which on a group page are the group's matches.
			// Otherwise the list stays empty but is still added.
			if (group != null && group.getMatches() != null)
			{
				this.page.matchList.setMatches(games);
				this.page.matchList.populate(lp);
				this.page.matchList.setPage(this.page);
			}
			this.page.listContainer = this.page.matchList;
			
			// The ScrollView lets a long match list scroll within the page. It is added to the
			// container passed as tabHost.
			sv.addView(this.page.matchList);
			tabHost.addView(sv);
		}

		public Builder setStartTime(long startTime) 
		{
			this.page.startTime = startTime;
			return this;
		}
	}
}

/*
 * Tallies group standings from match scores into Seeding records and orders them. It also decides
 * who advances from one- or two-leg pairings, and shows or hides draw buttons and score inputs on
 * Android views by stage id. Subclasses supply match binding, reset and standings loading, and the
 * base keeps the context, repository, scorer, listener and page view they use. The flagged field
 * is read by countDecided, resolveAdvancer, buildResult and updateMatchState, so setFlagged must
 * come before them for its rule to apply. release drops every held reference, after which the
 * getters return null and updateMatchState has no repository.
 */
package app.bracket;

import android.content.Context;
import android.view.View;

import com.mideto.fenix.championsleague.R;

import app.core.Releasable;

import app.forecast.ForecastRepository;

import app.match.MatchPage2;
import app.match.MatchPageCache;
import app.match.PageChangeListener2;

import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Seeding;
import app.match.model.Section;
import app.match.model.Stage;
import app.match.model.Team;
import app.match.model.TeamSlot;

import app.match.view.MatchListView2;
import app.match.view.MatchView;

import java.util.List;

public abstract class BracketLayout {

	protected MatchPageCache listener;
	protected MatchPage2 view;
	protected Context context;
	protected ForecastRepository repository;
	protected PageChangeListener2 scorer;
	protected Releasable releasable;
	protected int mode;
	/**
	 * When true, a level two-leg aggregate is compared again on the away-leg scores before extra
	 * time is read. The constructor starts it false.
	 */
	protected boolean flagged;
	
	public BracketLayout(Context context, ForecastRepository repository, Releasable releasable, PageChangeListener2 scorer) {
		this.context = context;
		this.repository = repository;
		this.scorer = scorer;
		this.releasable = releasable;
		flagged = false;
	}
	
	public abstract void bindMatch(MatchView figure);
	
	public abstract void reset();
	
	public abstract List<Seeding> loadStandings(long id);
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	protected void incrementDraws(Seeding seeding) {
		seeding.setDraws(seeding.getDraws() + 1);
	}

	
	/**
	 * The difference is recomputed from the running goal totals, so it must follow addGoalsFor and
	 * addGoalsAgainst for the same match, as sortStandings does.
	 */
	protected void updateGoalDiff(Seeding seeding) {
		seeding.setGoalDiff(seeding.getGoalsFor() - seeding.getGoalsAgainst());
	}

	
	protected void incrementWins(Seeding seeding) {
		seeding.setWins(seeding.getWins() + 1);
	}

	
	/**
	 * Adds to points, the value that sortByPoints and swapIfBetter rank on.
	 */
	protected void addPoints(Seeding seeding, int points) {
		seeding.setPoints(seeding.getPoints() + points);
	}

	
	protected void addGoalsFor(Seeding seeding, int value) {
		seeding.setGoalsFor(seeding.getGoalsFor() + value);	
	}

	
	protected void incrementLosses(Seeding seeding) {
		seeding.setLosses(seeding.getLosses() + 1);
	}

	
	protected void addGoalsAgainst(Seeding seeding, int value) {
		seeding.setGoalsAgainst(seeding.getGoalsAgainst() + value);		
	}

	
	protected void incrementPlayed(Seeding seeding) {
		seeding.setPlayed(seeding.getPlayed() + 1);
	}

	
	
	/**
	 * Zeroes every counter on each seeding so that sortStandings can rebuild the totals from
	 * scratch. The list and its order are left as they are.
	 */
	public static void resetStandings(List<Seeding> standings) {
		for (Seeding s : standings) {
			s.setPoints(0);
			s.setPlayed(0);
			s.setWins(0);
			s.setLosses(0);
			s.setDraws(0);
			s.setGoalsFor(0);
			s.setGoalsAgainst(0);
			s.setGoalDiff(0);
		}
		
	}

	public void setView(MatchPage2 view) {
		this.view = view;
	}
	
	public void setScorer(PageChangeListener2 scorer) {
		this.scorer = scorer;
	}
	
	public void setListener(MatchPageCache listener) {
		this.listener = listener;
	}
	
	/**
	 * The releasable is released only while it is still held and is then nulled, so a second call
	 * does not release it again. The other references are simply dropped.
	 */
	public void release() {
		context = null;
		repository = null;
		scorer = null;
		listener = null;
		Releasable current = releasable;
		if (current != null) {
			current.release();
			releasable = null;
		}
		view = null;
	}
	
	public Context getContext() {
		return context;
	}
	
	public ForecastRepository getRepository() {
		return repository;
	}
	
	public MatchPageCache getListener() {
		return listener;
	}
	
	public void showRoundOneControls(Stage stage, View window) {
		// Only the listed stage ids show the custom-draw and make-draw buttons, with the quarter
		// and semi variants hidden. Any other id leaves the window and its buttons untouched.
		if (stage.getId() == 2L || stage.getId() == 7L || stage.getId() == 12L || stage.getId() == 17L || stage.getId() == 22L || stage.getId() == 27L) {
		    window.findViewById(R.id.btnCustomDraw).setVisibility(View.VISIBLE);
		    window.findViewById(R.id.btnCustomDrawQuarter).setVisibility(View.GONE);
		    window.findViewById(R.id.btnCustomDrawSemi).setVisibility(View.GONE);
		    window.findViewById(R.id.btnMakeDraw).setVisibility(View.VISIBLE);
		    window.setVisibility(View.VISIBLE);
		}
	}
	
	public void showQuarterFinalControls(Stage stage, View window) {
		// Same pattern as showRoundOneControls, but only the quarter custom-draw button and
		// make-draw are shown.
		if (stage.getId() == 3L || stage.getId() == 8L || stage.getId() == 13L || stage.getId() == 18L || stage.getId() == 23L || stage.getId() == 28L) {
		    window.setVisibility(View.VISIBLE);
		    window.findViewById(R.id.btnCustomDrawQuarter).setVisibility(View.VISIBLE);
		    window.findViewById(R.id.btnCustomDraw).setVisibility(View.GONE);
		    window.findViewById(R.id.btnCustomDrawSemi).setVisibility(View.GONE);
		    window.findViewById(R.id.btnMakeDraw).setVisibility(View.VISIBLE);
		}
	}
	
	public void showSemiFinalControls(Stage stage, View window) {
		// For these ids only the semi custom-draw button is shown, and make-draw is hidden as
		// well.
		if (stage.getId() == 4L || stage.getId() == 14L || stage.getId() == 19L || stage.getId() == 24L || stage.getId() == 29L) {
			window.setVisibility(View.VISIBLE);
			window.findViewById(R.id.btnCustomDraw).setVisibility(View.GONE); 
		    window.findViewById(R.id.btnCustomDrawQuarter).setVisibility(View.GONE);
		    window.findViewById(R.id.btnCustomDrawSemi).setVisibility(View.VISIBLE);
		    window.findViewById(R.id.btnMakeDraw).setVisibility(View.GONE);
		}
	}
	
	public void setMatchVisibility(MatchPage2 view, int position, View button) 
	{
		// The button shows only for a qualified match at position 2. Otherwise it becomes
		// INVISIBLE, which keeps its layout space.
		if (view.getMatch().isQualified() && position == 2) 
		{
			button.setVisibility(View.VISIBLE);
		}
		else {
			button.setVisibility(View.INVISIBLE);
		}
	}
	
	public int resolveWinnerIndex(Match match) 
	{	
		// A level score (-1) falls back to winnerByTally, and a -2 passes straight through. For
		// example, scores 1-1 with a tally of 4-3 give the home id. A level tally still returns
		// -1.
		int winner = winnerByScore(match);
		if (winner == -1 || winner == -2)
		{
			if (winner == -1) 
			{
				return winnerByTally(match);
			}
			return winner;
		}	
		else
		{
			return winner;
		}
	}
	
	/**
	 * Compares getMatchday as the home score with getHomeSlot as the away score. It returns the
	 * winner's id cast to int, -1 for a level score, and -2 when the match, a team or either score
	 * (-1) is missing.
	 */
	public int winnerByScore(Match match) 
	{
		if (match == null) return -2;
		Team home = match.getHome(), 
			 away = match.getAway();
		if (home == null || away == null) return -2;
		
		int homeScore = match.getMatchday(), 
			awayScore = match.getHomeSlot();		
		if (homeScore == -1 || awayScore == -1) return -2;
		if (homeScore > awayScore) 
		{
			return (int)home.getId();
		}
		if (homeScore < awayScore)
		{
			return (int)away.getId();
		}
		return -1;
	}
	
	/**
	 * Same contract as winnerByScore, but it reads getAwaySlot and getHomeGoals, the pair that
	 * countDecided and resolveAdvancer treat as extra time.
	 */
	public int winnerByTally(Match match) 
	{
		if (match == null) return -2;
		Team home = match.getHome(), 
			 away = match.getAway();
		if (home == null || away == null) return -2;
		
		int homeScore = match.getAwaySlot(), 
			awayScore = match.getHomeGoals();		
		if (homeScore == -1 || awayScore == -1) return -2;

		if (homeScore > awayScore) 
		{
			return (int)home.getId();
		}
		if (homeScore < awayScore)
		{
			return (int)away.getId();
		}
		return -1;
	}
	
	public void sortStandings(Section group, List<MatchSlot> matches) {
		int total = group.getSeedings().size();
		List<Seeding> standings = group.getSeedings();
		if (standings == null || standings.size() <= 0) return;
		int count = 0;
		// Totals are added onto the current seeding values, so resetStandings must run first or a
		// second call counts every match twice.
		for (MatchSlot m : matches) 
		{
			Match match = m.getMatch();
			// Only matches whose group id equals this section's id are counted. Matches with no
			// group are ignored.
			if (match.getGroup() != null && match.getGroup().getId() == group.getId())
			{
				//update the standings of both teams
				Team home = match.getHome(),
						away = match.getAway();
				if (home != null && away != null) 
				{
					// A match with either score at -1 is skipped.
					if (match.getMatchday() == -1 || match.getHomeSlot() == -1) continue;
					// findStanding returns null for a team that is not in the list, so each team
					// in a counted match needs a seeding here.
					Seeding homeSeeding = findStanding(home, standings), 
							awaySeeding = findStanding(away, standings);
					
					// Played goes up by one for each side of every scored match.
					incrementPlayed(homeSeeding);
					incrementPlayed(awaySeeding);
					
					// A draw gives each side 1 point, and the win branches give 3 to the winner
					// and nothing to the loser. For example, a 2-1 home win gives home 3 points, a
					// win, 2 for, 1 against and a diff of +1, while away gets a loss and a diff of
					// -1.
					if (match.getMatchday() == match.getHomeSlot()) 
					{
						addPoints(homeSeeding, 1);
						addPoints(awaySeeding, 1);
						incrementDraws(homeSeeding);
						incrementDraws(awaySeeding);
						addGoalsFor(homeSeeding, match.getMatchday());
						addGoalsFor(awaySeeding, match.getHomeSlot());
						addGoalsAgainst(homeSeeding, match.getHomeSlot());
						addGoalsAgainst(awaySeeding, match.getMatchday());
						updateGoalDiff(homeSeeding);
						updateGoalDiff(awaySeeding);
						count++;
						
					}
					else if (match.getMatchday() > match.getHomeSlot())
					{
						addPoints(homeSeeding, 3);
						incrementWins(homeSeeding);
						incrementLosses(awaySeeding);
						addGoalsFor(homeSeeding, match.getMatchday());
						addGoalsFor(awaySeeding, match.getHomeSlot());
						addGoalsAgainst(homeSeeding, match.getHomeSlot());
						addGoalsAgainst(awaySeeding, match.getMatchday());
						updateGoalDiff(homeSeeding);
						updateGoalDiff(awaySeeding);
						count++;
					}
					else 
					{
						addPoints(awaySeeding, 3);
						incrementWins(awaySeeding);
						incrementLosses(homeSeeding);
						addGoalsFor(homeSeeding, match.getMatchday());
						addGoalsFor(awaySeeding, match.getHomeSlot());
						addGoalsAgainst(homeSeeding, match.getHomeSlot());
						addGoalsAgainst(awaySeeding, match.getMatchday());
						updateGoalDiff(homeSeeding);						
						updateGoalDiff(awaySeeding);
						count++;
					}
				}				
			}
		}
		// The seedings are copied out, the list is cleared, and the ordered copy is written back.
		// The same list object ends up reordered for anyone holding it.
		Seeding[] deck = new Seeding[standings.size()];
		deck  = standings.toArray(deck);
		standings.clear();
		deck = orderStandings(deck);
		// Set on every call that gets past the empty-list check, whether or not any match was
		// counted.
		group.setFinished(true);
		for (int i = 0; i < deck.length; i++) {
			standings.add(i, deck[i]);
		}
	}
	
	/**
	 * Matches on team id and returns the first hit, or null when no seeding holds the team.
	 */
	protected Seeding findStanding(Team team, List<Seeding> seedings) 
	{		
		for (Seeding seed : seedings) 
		{
			if (seed.getTeam().getId() == team.getId())
			{
				return seed;
			}
		}
		return null;
	}
	
	/**
	 * Counts the undecided pairings: each entry adds 1 unless a winner can be read from it.
	 */
	public int countDecided(List<MatchSlot[]> pairings) 
	{
		int total = 0;
		for (int i = 0; i < pairings.size(); i++) 
		{
			MatchSlot[] slots = pairings.get(i);
			if (slots.length == 2) 
			{
				MatchSlot  first = null, 
						   next = null;
				
				// A leg not yet marked finished is taken as first, and if slots[0] is finished,
				// slots[1] is first. resolveAdvancer, buildResult and updateMatchState order the
				// legs the same way.
				if (!slots[0].getMatch().isFinished())
				{
					first = slots[0];
					next = slots[1];
				}
				else 
				{
					 first = slots[1];
			         next  = slots[0];
				}
				
				Team h1 = first.getMatch().getHome(), 
					 a1 = first.getMatch().getAway(),
					 h2 = next.getMatch().getHome(), 
					 a2 = next.getMatch().getAway();
				
				int m1_h_s = first.getMatch().getMatchday(),
					m1_a_s = first.getMatch().getHomeSlot(), 
					m2_h_s = next.getMatch().getMatchday(), 
					m2_a_s = next.getMatch().getHomeSlot(); 
				
				//missing teams or unset (-1) scores leave the pairing undecided
				if (h1 != null && a1 != null && h2 != null && a2 != null
						&& m1_h_s != -1 && m1_a_s != -1 && m2_h_s != -1 && m2_a_s != -1)
				{
					// The first leg's home side scores m1_h_s plus its away score in the second
					// leg, m2_a_s. For example, legs of 2-1 and 1-1 give 3 against 2, so the
					// pairing is decided.
					int h_score = m1_h_s + m2_a_s, a_score = m2_h_s + m1_a_s;
					//when flagged, a level aggregate is compared on the away scores
					if (flagged && h_score == a_score)
					{
						// For example, legs of 1-0 and 1-0 are level at 1-1. When flagged, the
						// compare becomes m2_a_s 0 against m1_a_s 0, which is still level, so
						// extra time is read.
						h_score = m2_a_s;
						a_score = m1_a_s;
					}
					//a different aggregate decides the pairing
					if (h_score != a_score) continue;
					//extra time decides the pairing when both its scores are set and differ
					int h_time = next.getMatch().getAwaySlot(), 
							a_time = next.getMatch().getHomeGoals();
					if (h_time != -1 && a_time != -1 && h_time != a_time) continue;
				}
			}
			else 
			{
				//one legged match...get the id of the winner
				int winnerIndex = resolveWinnerIndex(slots[0].getMatch());
				// Any array whose length is not two is handled here, using slots[0] only.
				if (winnerIndex != -1 && winnerIndex != -2) continue;
			}
			// Reached for a missing team or score, a level aggregate without a differing extra
			// time, or a single match with no winner.
			total++;
		}
		return total;
	}

	public boolean isFlagged() {
		return flagged;
	}
	
	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}

	/**
	 * Matches the team id against either side. Slots with no match or an empty side are skipped,
	 * and a null team yields false.
	 */
	public boolean containsTeam(Team team, MatchSlot[] slots) 
	{
		for(MatchSlot s : slots) 
		{
			Match m = s.getMatch();
			if (m != null) 
			{
				if (m.getHome() == null || m.getAway() == null) continue;
				if (team == null) continue;
				if (m.getHome().getId() == team.getId() || m.getAway().getId() == team.getId())
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Bubble sort by points, highest first. The swap needs strictly fewer points, so seedings with
	 * equal points keep their relative order.
	 */
	public void sortByPoints(Seeding[] standings) 
	{
		for (int i = 0; i < standings.length; i++) 
		{
			for (int j = 1; j < (standings.length - i); j++) 
			{
				if (standings[j-1].getPoints() < standings[j].getPoints())
				{
					Seeding temp = standings[j-1];
					standings[j-1] = standings[j];
					standings[j] = temp;
				}
			}
		}
	}
	
	/**
	 * After the points sort, each pair among the first four positions goes through swapIfBetter,
	 * so at least four seedings are needed. For example, two teams on 6 points with diffs of +1
	 * and +3 at positions 0 and 1 swap.
	 */
	public Seeding[] orderStandings(Seeding[] standings) 
	{
		sortByPoints(standings);
		swapIfBetter(standings, 0, 1);
		swapIfBetter(standings, 0, 2);
		swapIfBetter(standings, 0, 3);
		swapIfBetter(standings, 1, 2);
		swapIfBetter(standings, 1, 3);
		swapIfBetter(standings, 2, 3);
		return standings;
	}
	
	public void swapIfBetter(Seeding[] standings, int index1, int index2)
	{
		// Unequal points return with no change, so the points order from sortByPoints is never
		// undone. Ties break on goal difference first.
		if (standings[index1].getPoints() == standings[index2].getPoints()) 
		{
			if (standings[index1].getGoalDiff() > standings[index2].getGoalDiff())
			{
				return;
			}
			if (standings[index1].getGoalDiff() < standings[index2].getGoalDiff())
			{
				Seeding temp = standings[index1];
				standings[index1] = standings[index2];
				standings[index2] = temp;
				return;
			}
			//same goal difference: compare the goals scored
			if (standings[index1].getGoalsFor() > standings[index2].getGoalsFor())
				return;
			if (standings[index1].getGoalsFor() < standings[index2].getGoalsFor())
			{
				Seeding temp = standings[index1];
				standings[index1] = standings[index2];
				standings[index2] = temp;
				return;
			}
			//fully level: keep the current order
			return;
			
		}		
	}	
	
	/**
	 * Sets team as home in each slot whose x position equals index, and as away where y equals
	 * index. A slot matched on x is not checked on y.
	 */
	public void assignTeam(Team team, int index, MatchSlot[] slots)
	{
		for(MatchSlot slot : slots) 
		{
			if (slot.getXPos() == index) 
			{	
				slot.getMatch().setHome(team);
				continue;
			}
			if (slot.getYPos() == index) 
			{
				slot.getMatch().setAway(team);
				continue;
			}				
		}
	}
	
	/**
	 * One slot is a single match, decided as buildResult does. Two legs return null if any leg
	 * score is negative, or if the aggregate (split on away scores when flagged) is level and
	 * extra time is unset or level.
	 */
	public Team resolveAdvancer(MatchSlot[] slots) 
	{
		if (slots.length == 1)
		{
			TeamSlot single = buildResult(slots);
			return single == null ? null : single.getTeam();
		}
		// Any length above 1 is treated as two legs, using slots[0] and slots[1].
		if (slots.length > 0) 
		{
			MatchSlot  first = null,
					   second = null;											
						
			if (!slots[0].getMatch().isFinished())
			{
				first = slots[0];
				second = slots[1];
			}
			else 
			{
				 first = slots[1];
				 second  = slots[0];
			}
								
			// Any negative leg score returns null before the aggregates are summed.
			if (first.getMatch().getMatchday() < 0 
					|| first.getMatch().getHomeSlot() < 0
					|| second.getMatch().getMatchday() < 0
					|| second.getMatch().getHomeSlot() < 0) return null;
			
			int h_score = first.getMatch().getMatchday() + second.getMatch().getHomeSlot(),
				a_score = second.getMatch().getMatchday() + first.getMatch().getHomeSlot();
			//when flagged, a level aggregate is compared on the away scores
			if (flagged && h_score == a_score)
			{
				h_score = second.getMatch().getHomeSlot();
				a_score = first.getMatch().getHomeSlot();
			}
			if (h_score > a_score) 
			{
				// Aggregate winners are named from the first leg's sides, while extra-time winners
				// below are named from the second leg's.
				return first.getMatch().getHome();
			}
			if (h_score < a_score) 
			{
				return first.getMatch().getAway();
			}
			// For example, an aggregate of 2-2 with the second leg's getAwaySlot at 1 and
			// getHomeGoals at 0 returns the second leg's home team.
			int h_time = second.getMatch().getAwaySlot(), 
					a_time = second.getMatch().getHomeGoals();
			//extra time counts only when both its scores are set
			if (h_time < 0 || a_time < 0) return null;
			
			if (h_time > a_time)
			{
				return second.getMatch().getHome();
			}
			if (h_time < a_time)
			{
				return second.getMatch().getAway();
			}	
		}
		
		return null;
	}
	
	/**
	 * Returns the winner with its pairing as the position, or null when no winner can be read. Two
	 * legs use the same aggregate and flagged rules as countDecided; one leg uses
	 * resolveWinnerIndex.
	 */
	public TeamSlot buildResult(MatchSlot[] slots) 
	{
		// A new TeamSlot is built on each call but returned only once a team is set.
		TeamSlot finish = new TeamSlot();
		if (slots.length > 0) 
		{
			if (slots.length == 2) 
			{
				MatchSlot  first = null,
						   second = null;											
							
				if (!slots[0].getMatch().isFinished())
				{
					first = slots[0];
					second = slots[1];
				}
				else 
				{
					 first = slots[1];
					 second  = slots[0];
				}
				
				int h_score = first.getMatch().getMatchday() + second.getMatch().getHomeSlot(),
					a_score = second.getMatch().getMatchday() + first.getMatch().getHomeSlot();
				
				//when flagged, a level aggregate is compared on the away scores
				if (flagged && h_score == a_score)
				{
					h_score = second.getMatch().getHomeSlot();
					a_score = first.getMatch().getHomeSlot();
				}
				
				if (h_score > a_score) 
				{
					finish.setTeam(first.getMatch().getHome());
					// The position is the first leg's pairing for an aggregate win and the second
					// leg's pairing for an extra-time win.
					finish.setPosition(first.getMatch().getPairing());
					return finish;
				}
				if (h_score < a_score)
				{
					finish.setTeam(first.getMatch().getAway());
					finish.setPosition(first.getMatch().getPairing());
					return finish;
				}
				int h_time = second.getMatch().getAwaySlot(), 
						a_time = second.getMatch().getHomeGoals();
				// The extra-time values are compared directly, and equal values, including both at
				// -1, return null.
				if (h_time > a_time)
				{
					finish.setTeam(second.getMatch().getHome());
					finish.setPosition(second.getMatch().getPairing());
					return finish;
				}
				if (h_time < a_time)
				{
					finish.setTeam(second.getMatch().getAway());
					finish.setPosition(second.getMatch().getPairing());
					return finish;
				}	
				return null;
			}
			else 
			{
				//one legged match...get the id of the winner
				int winnerIndex = resolveWinnerIndex(slots[0].getMatch());
				if (winnerIndex != -1 && winnerIndex != -2) 
				{
					finish.setPosition(slots[0].getMatch().getPairing());
					// The winner id is compared with the home id to pick the side, and any other
					// id means away.
					if (winnerIndex == slots[0].getMatch().getHome().getId()) 
					{
						finish.setTeam(slots[0].getMatch().getHome());
						return finish;
					}
					else 
					{
						finish.setTeam(slots[0].getMatch().getAway());
						return finish;
					}
					
				}
			}
		}
		return null;
	}
	
	/**
	 * The result holds the matching slots, at most 1 when forDown is true and 2 otherwise, so more
	 * matches than that overflow it. Returns null when none match.
	 */
	public MatchSlot[] filterByTeam(int id, MatchSlot[] slots, boolean forDown) 
	{
		// The id is matched against either slot position, and Arrays.copyOf trims the result to
		// the number found. For example, two matching slots with forDown false give a two-element
		// array.
		MatchSlot[] results = new MatchSlot[(forDown) ? 1 : 2];
		int index = 0;
		for (MatchSlot s : slots) 
		{
			if (s.getXPos() == id || s.getYPos() == id) 
				results[index++] = s;
		}
		return (index == 0) ? null : java.util.Arrays.copyOf(results, index);
	}
	
	public MatchSlot[] filterByRound(Match match, MatchSlot[] slots)
	{		
		// Fixed at two elements and returned untrimmed, so with one matching slot the second
		// element stays null.
		MatchSlot[] rounds = new MatchSlot[2];
		int index = 0;
		for (MatchSlot slot : slots) 
		{
			Match m = slot.getMatch();
			if (match.getPairing() == m.getPairing()) 
			{
				rounds[index++] = slot;
			}
		}
		return rounds;
	}
	
	public boolean updateMatchState(MatchView figure, Stage toLoad, MatchListView2 matches) 
	{
			if (figure == null || toLoad == null || matches == null)
			{
				return false;
			}				
			
			long stageId = toLoad.getId();
			// Ids in this list go through the two-leg check, and those in the next list read only
			// the first slot's score. Any other id returns false.
			if (stageId == 2L || stageId == 7L || stageId == 3L || stageId == 4L
					|| (stageId >= 12L && stageId <= 14L)
					|| (stageId >= 17L && stageId <= 19L)
					|| (stageId >= 22L && stageId <= 24L)
					|| (stageId >= 27L && stageId <= 29L)) 
			{
				//calculate winner and decide if to continue or wait
				MatchSlot[] countPart = repository.getMatchesInRoundGroup(toLoad, figure.getMatch().getPairing());
				MatchSlot match1 = null, 
						  match2 = null;

				if (!countPart[0].getMatch().isFinished())
				{
					match1 = countPart[0];
					match2 = countPart[1];
				}
				else 
				{
					match1 = countPart[1];
					match2 = countPart[0];
				}
				
				if (match1 == null || match2 == null) return false;
				if (match1.getMatch() == null || match2.getMatch() == null) return false;

				// Here the second leg's getHomeSlot is added to the home side and its getMatchday
				// to the away side. For example, a first leg of 2-1 and a second leg with
				// getMatchday 2 and getHomeSlot 1 give h_s 2+1=3 and a_s 1+2=3, which is level.
				int m1_h_s = match1.getMatch().getMatchday(),
					m1_a_s = match1.getMatch().getHomeSlot(), 
					m2_h_s = match2.getMatch().getHomeSlot(), 
					m2_a_s = match2.getMatch().getMatchday();
				
				int h_s = m1_h_s + m2_h_s, a_s = m1_a_s + m2_a_s;
				if (flagged && h_s == a_s)
				{
					h_s = m2_h_s;
					a_s = m1_a_s;
				}
				
				//search through the current page for the view of the pairing's second match
				MatchView m = figure;
				// Another view is looked up only while the figure's match is unfinished. Otherwise
				// the figure's own score input is toggled.
				if (!figure.getMatch().isFinished()) 
				{
					// The view searched for is the other leg's. The figure itself is kept when no
					// child matches.
					long find = (countPart[0].getMatch().getId() == figure.getMatch().getId()) ? 
										 countPart[1].getMatch().getId() : 
										     countPart[0].getMatch().getId();						
					
					for (int i = 0; i < matches.getMatches().size(); i++) 
					{
						View childMatch = matches.getChildAt(i);
						if (childMatch instanceof MatchView) 
						{
							MatchView child = (MatchView)childMatch;
							if (child.getMatch().getId() == find) 
							{
								m = child;
								break;
							}
						}
					}
				}				
				
				//a level aggregate with all scores set allows extra time
				if ((h_s == a_s) && (m1_h_s != -1 && m1_a_s != -1) 
						&& (m2_h_s != -1 && m2_a_s != -1)) 
				{
					// Enabling returns true and disabling returns false, and invalidate redraws
					// the chosen view in both cases.
					m.getMainMatchFigure().getScoreFigure().setEnabled(true);
					m.invalidate();
					
					return true;
				}
				else 
				{
					m.getMainMatchFigure().getScoreFigure().setEnabled(false);
					m.invalidate();
					
					return false;
				}	
			
			}
			else if (stageId == 5L || stageId == 8L || stageId == 9L || stageId == 10L
					|| stageId == 15L || stageId == 20L || stageId == 25L || stageId == 30L) 
			{
				MatchSlot[] overhead = repository.getMatchesInRoundGroup(toLoad, figure.getMatch().getPairing());
				// If the first slot's match is not finished, nothing is toggled and false is
				// returned.
				if (!overhead[0].getMatch().isFinished())
				{
					return false;
				}						
				
				MatchSlot firstMatch = overhead[0];
				if (firstMatch == null || firstMatch.getMatch() == null) return false;
				int h_s_box = firstMatch.getMatch().getMatchday(), 
						a_s_box = firstMatch.getMatch().getHomeSlot();
				
				//search through the current page for the view of the pairing's second match
				MatchView m = figure;
				if (!figure.getMatch().isFinished()) 
				{
					long find =  (overhead[0].getMatch().getId() == figure.getMatch().getId()) ? 
							 overhead[1].getMatch().getId() : 
						     overhead[0].getMatch().getId();
					
					for (int i = 0; i < matches.getMatches().size(); i++) 
					{
						MatchView childMatch = (MatchView)matches.getChildAt(i);
						if (childMatch.getMatch().getId() == find) 
						{
							m = childMatch;
							break;
						}
					}
				}				
				
				//a drawn match with a set score allows extra time
				if (h_s_box == a_s_box && h_s_box != -1) 
				{
					m.getMainMatchFigure().getScoreFigure().setEnabled(true);
					m.invalidate();
					return true;
				}
				m.getMainMatchFigure().getScoreFigure().setEnabled(false);
				m.getMainMatchFigure().getScoreFigure().getBottomCell().setValue(-1);
				m.getMainMatchFigure().getScoreFigure().getRightCell().setValue(-1);
				m.invalidate();
				return false;
			}
		
			return false;
	}
}

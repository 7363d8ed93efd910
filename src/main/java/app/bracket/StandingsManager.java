package app.bracket;

import android.content.Context;
import android.view.View;

import com.mideto.fenix.championsleague.R;

import java.util.List;

import app.forecast.ForecastManager;
import app.group.GroupBase;
import app.match.MatchPage;
import app.match.PageChangeListener;
import app.match.PageManager;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Seeding;
import app.match.model.Stage;
import app.match.model.Team;
import app.match.view.MatchListView;
import app.match.view.MatchView;

/**
 * Manages the tournament bracket logic, including match progression, team advancement and standings.
 */
public abstract class StandingsManager{

    protected int mode;
    protected PageManager presenter;
    protected MatchPage detail;
    protected Context context;
    protected ForecastManager provider;
    protected PageChangeListener listener;
    protected GroupBase registry;
    /**
     * When true, an equal two-leg aggregate is decided by away goals before penalties.
     */
    protected boolean tieBreak;

    /**
     * Initializes a new StandingsManager.
     *
     * @param context  The application context.
     * @param provider The provider for match data.
     * @param registry The structure containing groups and teams.
     * @param listener The initial listener for UI updates.
     */
    public StandingsManager(Context context, ForecastManager provider, GroupBase registry, PageChangeListener listener){
        this.context = context;
        this.provider = provider;
        this.listener = listener;
        this.registry = registry;
        this.tieBreak = false;
    }

    /**
     * Resets all counters of the given standings to zero.
     *
     * @param list Standings to reset.
     */
    public static void resetStandings(List<Seeding> list){
        for(Seeding st : list){
            st.setPoints(0);
            st.setPlayed(0);
            st.setWins(0);
            st.setLosses(0);
            st.setDraws(0);
            st.setGoalsFor(0);
            st.setGoalsAgainst(0);
            st.setGoalDiff(0);
        }
    }

    protected void incrementLosses(Seeding st){
        st.setLosses(st.getLosses() + 1);
    }

    public void setMode(int newMode){
        this.mode = newMode;
    }

    protected void incrementPlayed(Seeding st){
        st.setPlayed(st.getPlayed() + 1);
    }

    public void setDetail(MatchPage detail){
        this.detail = detail;
    }

    public void setListener(PageChangeListener listener){
        this.listener = listener;
    }

    public void setPresenter(PageManager presenter){
        this.presenter = presenter;
    }

    protected void addPoints(Seeding st, int n){
        st.setPoints(st.getPoints() + n);
    }

    protected void incrementWins(Seeding st){
        st.setWins(st.getWins() + 1);
    }

    /**
     * Updates the visibility of drawing-related buttons based on the current stage.
     * @param stage Current stage.
     * @param view Root view containing the buttons.
     */
    public void updateDrawButtons(Stage stage, View view){

        // Stage 2 shows only the custom draw. Stages other than 2 and 3 only hide btnCustomDraw;
        // the other buttons keep their previous state.
        if(stage.getId() == 2L){
            view.findViewById(R.id.btnCustomDraw).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btnMakeDraw).setVisibility(View.GONE);
            view.findViewById(R.id.btnCustomDrawQuarter).setVisibility(View.GONE);
        }else{
            view.findViewById(R.id.btnCustomDraw).setVisibility(View.GONE);
        }

        if(stage.getId() == 3L){
            view.findViewById(R.id.btnCustomDrawQuarter).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btnCustomDraw).setVisibility(View.GONE);
            view.findViewById(R.id.btnMakeDraw).setVisibility(View.GONE);
        }
    }

    /**
     * Updates visibility of semi-final specific buttons based on the current stage.
     *
     * @param stage Current stage.
     * @param view  Root view containing buttons.
     */
    public void updateSemiButtons(Stage stage, View view){

        // btnMakeDraw is always hidden here. The root view is made visible for stage 4 but never
        // hidden by this method.
        view.findViewById(R.id.btnMakeDraw).setVisibility(View.GONE);

        if(stage.getId() == 4L){
            view.findViewById(R.id.btnCustom16Semi).setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.btnCustom16Semi).setVisibility(View.GONE);
        }

        if(stage.getId() == 3L){
            view.findViewById(R.id.btnCustomDraw16Quarter).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btnMakeDraw).setVisibility(View.GONE);
        }else{
            view.findViewById(R.id.btnCustomDraw16Quarter).setVisibility(View.GONE);
        }
    }

    /**
     * Updates visibility of custom drawing buttons based on the current stage.
     *
     * @param stage Current stage.
     * @param view  Root view containing buttons.
     */
    public void updateCustomDrawButtons(Stage stage, View view){

        if(stage.getId() == 2L){
            view.findViewById(R.id.btnCustomDraw).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.btnCustomDraw).setVisibility(View.GONE);
        }

        if(stage.getId() == 3L){
            view.findViewById(R.id.btnCustomDrawQuarter).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.btnCustomDrawQuarter).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the view only when the page setting is enabled and the position is 2.
     *
     * @param page     The match page.
     * @param position The current position.
     * @param view     The view to show or hide.
     */
    public void updateVisibility(MatchPage page, int position, View view){
        if(page.getMatch().isQualified() && position == 2){
            view.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the view's layout space, unlike GONE.
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resolves the winner of a match, using the score first and the penalties on a draw.
     *
     * @param match The match to evaluate.
     * @return The ID of the winning team, or negative values for draw/incomplete.
     */
    public int resolveWinner(Match match){

        int winner = getGoalWinner(match);

        // Only a draw (-1) goes on to penalties; an incomplete result (-2) is returned unchanged.
        if(winner == -1 || winner == -2){
            if(winner == -1){
                return getPenaltyWinner(match);
            }else{
                return winner;
            }
        }else{
            return winner;
        }
    }

    /**
     * Determines the winner by the match score.
     *
     * @param match The match to evaluate.
     * @return The ID of the winning team, -1 on a draw, -2 if the result is incomplete.
     */
    public int getGoalWinner(Match match){

        if(match == null){
            return -2;
        }

        Team home = match.getHome();
        Team away = match.getAway();

        if(home != null && away != null){
            // Home goals are read from getMatchday and away goals from getHomeSlot. -1 in either
            // means the score is not entered.
            int homeGoals = match.getMatchday();
            int awayGoals = match.getHomeSlot();

            if(homeGoals != -1 && awayGoals != -1){
                if(homeGoals > awayGoals){
                    // Ids are narrowed to int, so team ids must fit in int and never equal -1 or
                    // -2, which mean draw and incomplete.
                    return (int) home.getId();
                }
                if(homeGoals < awayGoals){
                    return (int) away.getId();
                }
                return -1;
            }
        }

        return -2;
    }

    /**
     * Determines the winner by the penalty shootout.
     *
     * @param match The match to evaluate.
     * @return The ID of the winning team, -1 on a draw, -2 if the result is incomplete.
     */
    public int getPenaltyWinner(Match match){

        if(match == null){
            return -2;
        }

        Team home = match.getHome();
        Team away = match.getAway();

        if(home != null && away != null){
            // Penalties are read from getAwaySlot for home and getHomeGoals for away, with -1
            // meaning not entered.
            int homePenalties = match.getAwaySlot();
            int awayPenalties = match.getHomeGoals();

            if(homePenalties != -1 && awayPenalties != -1){
                if(homePenalties > awayPenalties){
                    return (int) home.getId();
                }
                if(homePenalties < awayPenalties){
                    return (int) away.getId();
                }
                return -1;
            }
        }

        return -2;
    }

    /**
     * Cleans up resources and references.
     */
    public void release(){
        this.context = null;
        this.provider = null;
        this.listener = null;
        this.presenter = null;
        // registry is cleared before the reference is dropped. A second call skips it, since
        // registry is then null.
        if(registry != null){
            registry.clear();
            registry = null;
        }
        this.detail = null;
    }

    public Context getContext(){
        return this.context;
    }

    public ForecastManager getProvider(){
        return this.provider;
    }

    public PageManager getPresenter(){
        return this.presenter;
    }

    /**
     * Collects the slots that belong to the same pairing as the given match.
     *
     * @param match The match definition.
     * @param slots List of slots to filter.
     * @return Array of matching slots.
     */
    public MatchSlot[] filterByTeam(Match match, MatchSlot[] slots){

        // At most two slots may share the pairing; a third throws ArrayIndexOutOfBoundsException.
        // With fewer, the trailing entries stay null.
        MatchSlot[] matches = new MatchSlot[2];
        int cnt = 0;

        for(MatchSlot s : slots){

            Match m = s.getMatch();

            if(match.getPairing() == m.getPairing()){
                matches[cnt] = s;
                cnt++;
            }
        }

        return matches;
    }

    /**
     * Collects the slots whose X or Y position equals the given round number.
     *
     * @param matchday The round number to look for.
     * @param matches  Slots to search.
     * @param path     True when the round has a single slot, false for two legs.
     * @return The matching slots, or null if there are none.
     */
    public MatchSlot[] filterByRound(int matchday, MatchSlot[] matches, boolean path){

        int cnt = 0;
        // Capacity is 1 when path is true, else 2. More matching slots throw
        // ArrayIndexOutOfBoundsException. A partial match leaves null entries.
        MatchSlot[] res = new MatchSlot[path ? 1 : 2];

        for(MatchSlot s : matches){

            if(s.getXPos() == matchday || s.getYPos() == matchday){
                res[cnt++] = s;
            }
        }

        return cnt == 0 ? null : res;
    }

    /**
     * Locates the Seeding entry for the given team.
     *
     * @param team  The team to locate.
     * @param teams The complete list of standings.
     * @return The Seeding instance or null if not found.
     */
    protected Seeding findStanding(Team team, List<Seeding> teams){
        for(Seeding s : teams){
            // team and every listed Seeding's team must be non-null. The first entry with the same
            // id wins.
            if(s.getTeam().getId() == team.getId()){
                return s;
            }
        }
        return null;
    }

    /**
     * Counts the pairings whose winner cannot be determined yet.
     * @return Number of unresolved results.
     */
    public int countUnresolved(List<MatchSlot[]> matches){

        int score1, score2, cnt = 0;

        for(int i = 0; i < matches.size(); i++){

            MatchSlot[] m = matches.get(i);
            Match primary = null, rematch = null;

            // Any length other than 2 is treated as a single match. An empty array throws on m[0].
            if(m.length == 2){

                // The unfinished leg is taken as primary; when the first is finished, the second
                // is primary instead.
                if(!m[0].getMatch().isFinished()){
                    primary = m[0].getMatch();
                    rematch = m[1].getMatch();
                }else{
                    primary = m[1].getMatch();
                    rematch = m[0].getMatch();
                }

                if(primary.getHome() == null || primary.getAway() == null ||
                   rematch.getHome() == null || rematch.getAway() == null ||
                   primary.getMatchday() == -1 || primary.getHomeSlot() == -1 ||
                   rematch.getMatchday() == -1 || rematch.getHomeSlot() == -1){
                    cnt++;
                    continue;
                }

                // Aggregate over both legs, where the teams swap home and away between legs.
                // score1 is the primary leg's home team: its home goals (getMatchday) plus its
                // away goals in the rematch (getHomeSlot). For example, legs of 2-1 and 1-1 give 3
                // against 2.
                score1 = primary.getMatchday() + rematch.getHomeSlot();
                score2 = rematch.getMatchday() + primary.getHomeSlot();

                // When tieBreak is set, an equal aggregate is split by away goals. For example,
                // legs of 1-0 and 2-1 give 2 against 2, then away goals of 1 against 0.
                if(tieBreak){
                    if(score1 == score2){
                        score1 = rematch.getHomeSlot();
                        score2 = primary.getHomeSlot();
                    }
                }

                // A tie that is still level stays unresolved unless the rematch has both penalty
                // values (getAwaySlot, getHomeGoals) entered and they differ.
                if(score1 == score2 && (rematch.getAwaySlot() == -1 || rematch.getHomeGoals() == -1 || rematch.getAwaySlot() == rematch.getHomeGoals())){
                    cnt++;
                }

            }else{
                score1 = resolveWinner(m[0].getMatch());
                if(score1 == -1 || score1 == -2){
                    cnt++;
                }
            }
        }

        return cnt;
    }

    public boolean isTieBreak(){
        return this.tieBreak;
    }

    /**
     * Ascertains if a team is involved in any of the provided match slots.
     *
     * @param t     Team to check.
     * @param slots Match slots.
     * @return True if involved; false otherwise.
     */
    public boolean containsTeam(Team t, MatchSlot[] slots){

        for(MatchSlot ms : slots){
            Match m = ms.getMatch();

            if(m == null){
                continue;
            }

            if(m.getHome() == null || m.getAway() == null){
                continue;
            }

            // A null team never matches. Matches without both teams are skipped.
            if(t != null && (m.getHome().getId() == t.getId() || m.getAway().getId() == t.getId())){
                return true;
            }
        }
        return false;
    }

    /**
     * Removes this manager from the groups 4 and 5 for the early stages.
     *
     * @param stage The current stage.
     */
    public void unregisterListeners(Stage stage){
        // registry must still be set and hold groups 4 and 5; after release this throws
        // NullPointerException.
        if(stage.getId() <= 4L){
            registry.getGroup(4L).generatePairings(this);
            registry.getGroup(5L).generatePairings(this);
        }
    }

    /**
     * Sorts seeding rankings in descending rank order.
     *
     * @param teams The rankings array to sort.
     */
    public void sortByScore(Seeding[] teams){
        for(int i = 0; i < teams.length; i++){
            for(int j = 1; j < teams.length - i; j++){
                // Only strictly lower ranks move down, so equal ranks keep their relative order.
                if(teams[j - 1].getPoints() < teams[j].getPoints()){
                    Seeding temp = teams[j - 1];
                    teams[j - 1] = teams[j];
                    teams[j] = temp;
                }
            }
        }
    }

    /**
     * Sorts the four rankings and resolves ties by goal difference and goals scored.
     *
     * @param s The evaluated rankings array.
     * @return Rankings array.
     */
    public Seeding[] rankStandings(Seeding[] s){

        // points is the sort key here. Ties are then settled pairwise, so the array must hold
        // at least four entries.
        this.sortByScore(s);

        // The pairs cover every combination of the top four positions. Each only swaps equal
        // ranks, so the descending rank order is kept.
        compareAndSwap(s, 0, 1);
        compareAndSwap(s, 0, 2);
        compareAndSwap(s, 0, 3);
        compareAndSwap(s, 1, 2);
        compareAndSwap(s, 1, 3);
        compareAndSwap(s, 2, 3);

        return s;
    }

    /**
     * Swaps two standings with equal rank in place when the second has the better goal difference or, on equal difference, more goals scored.
     */
    public void compareAndSwap(Seeding[] s, int indexA, int indexB){

        // Different ranks are never swapped. Equal goal difference and equal goals scored keep the
        // current order.
        if(s[indexA].getPoints() == s[indexB].getPoints()){
            if(s[indexA].getGoalDiff() > s[indexB].getGoalDiff()){
                return;
            }else{

                if(s[indexA].getGoalDiff() < s[indexB].getGoalDiff()){
                    Seeding temp = s[indexA];
                    s[indexA] = s[indexB];
                    s[indexB] = temp;
                }else{
                    if(s[indexA].getGoalsFor() > s[indexB].getGoalsFor()){
                        return;
                    }else{
                        if(s[indexA].getGoalsFor() < s[indexB].getGoalsFor()){
                            Seeding temp = s[indexA];
                            s[indexA] = s[indexB];
                            s[indexB] = temp;
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps an advancing team to a specific round node.
     *
     * @param t            Team to assign.
     * @param direction    Position number of the target slot.
     * @param destinations Target slots.
     */
    public void assignTeam(Team t, int direction, MatchSlot[] destinations){

        for(MatchSlot ms : destinations){

            // A slot whose X position matches takes the team as home; otherwise a matching Y
            // position takes it as away. Every matching slot is updated.
            if(ms.getXPos() == direction){
                ms.getMatch().setHome(t);
            }else if(ms.getYPos() == direction){
                ms.getMatch().setAway(t);
            }
        }
    }

    /**
     * Determines which team advances from a completed match round.
     *
     * @param matches The match round pair.
     * @return Winning team or null.
     */
    public Team getAdvancingTeam(MatchSlot[] matches){

        int score2, score1;
        Team advancingTeam = null;
        Match site1 = null, site2 = null;

        if(matches.length > 0){
            // Assumes two slots whenever the array is non-empty; a single slot throws on
            // matches[1].
            if(!matches[0].getMatch().isFinished()){
                site1 = matches[0].getMatch();
                site2 = matches[1].getMatch();
            }else{
                site1 = matches[1].getMatch();
                site2 = matches[0].getMatch();
            }

            // Any negative goal value means a leg is unplayed, so nothing advances yet.
            if(site1.getMatchday() < 0 || site1.getHomeSlot() < 0 || site2.getMatchday() < 0 || site2.getHomeSlot() < 0){
                return null;
            }

            // Same aggregate and away-goals split as countUnresolved; a tie still level goes to
            // the site2 penalties. With no penalty result, or equal penalties, null is returned.
            score1 = site1.getMatchday() + site2.getHomeSlot();
            score2 = site2.getMatchday() + site1.getHomeSlot();

            if(tieBreak && score1 == score2){
                score1 = site2.getHomeSlot();
                score2 = site1.getHomeSlot();
            }

            if(score1 > score2){
                advancingTeam = site1.getHome();
            }else if(score1 < score2){
                advancingTeam = site1.getAway();
            }else{
                score1 = site2.getAwaySlot();
                score2 = site2.getHomeGoals();

                if(score1 >= 0 && score2 >= 0){
                    if(score1 > score2){
                        advancingTeam = site2.getHome();
                    }else if(score1 < score2){
                        advancingTeam = site2.getAway();
                    }
                }
            }
        }

        return advancingTeam;
    }

    /**
     * Shows or hides the penalty input of the match view when the pairing is tied.
     * @param v The instance of the presentation component.
     * @param s The assigned Stage object.
     * @param listView The MatchListView instance.
     * @return True if the pairing is tied and penalties are shown.
     */
    public boolean updateMatchView(MatchView v, Stage s, MatchListView listView){

        if(v == null || s == null || listView == null){
            return false;
        }

        MatchSlot[] matches;
        MatchSlot site1, site2;
        int score1, score2, sum1, sum2, total1, total2, i;
        long id;
        MatchView view;

        long stageId = s.getId();

        // These stage ids are played over two legs. The ids in the next branch are single matches.
        // Any other id returns false without touching the view.
        if(stageId == 2L || stageId == 7L || stageId == 3L || stageId == 4L ||
           (stageId >= 12L && stageId <= 14L) || (stageId >= 17L && stageId <= 19L) ||
           (stageId >= 22L && stageId <= 24L) || (stageId >= 27L && stageId <= 29L)){

            // two-legged rounds
            matches = provider.getMatchesInRoundGroup(s, v.getMatch().getPairing());

            if(!matches[0].getMatch().isFinished()){
                site1 = matches[0];
                site2 = matches[1];
            }else{
                site1 = matches[1];
                site2 = matches[0];
            }

            if(site1 == null || site2 == null || site1.getMatch() == null || site2.getMatch() == null){
                return false;
            }

            score1 = site1.getMatch().getMatchday();
            score2 = site1.getMatch().getHomeSlot();
            sum1 = site2.getMatch().getHomeSlot();
            sum2 = site2.getMatch().getMatchday();

            // aggregate score over both legs
            total1 = score1 + sum1;
            // total1 is the aggregate of site1's home team, total2 that of its away team.
            total2 = score2 + sum2;

            // Same away-goals split as countUnresolved: site1's home team scored sum1 away, and
            // its away team scored score2 away.
            if(tieBreak){
                if(total1 == total2){
                    total1 = sum1;
                    total2 = score2;
                }
            }

            view = null;

            // For an unfinished match, the penalty box goes on the other leg's view if it is among
            // the list's children. Otherwise it stays on v.
            if(!v.getMatch().isFinished()){

                // look up the view of the other leg
                if(matches[0].getMatch().getId() == v.getMatch().getId()){
                    id = matches[1].getMatch().getId();
                }else{
                    id = matches[0].getMatch().getId();
                }

                for(i = 0; i < listView.getMatches().size(); i++){

                    View child = listView.getChildAt(i);

                    if(child instanceof MatchView){
                        view = (MatchView) child;

                        if(view.getMatch().getId() == id){
                            break;
                        }else{
                            view = null;
                        }
                    }
                }
            }

            if(view == null){
                view = v;
            }

            // Totals are computed even from -1 values, so this check is what keeps unplayed legs
            // from showing penalties.
            if(total1 == total2 && score1 != -1 && score2 != -1 && sum1 != -1 && sum2 != -1){
                view.getMainMatchFigure().getScoreFigure().setEnabled(true);
                view.invalidate();
                return true;
            }

            view.getMainMatchFigure().getScoreFigure().setEnabled(false);
            view.invalidate();

        }else if(stageId == 5L || stageId == 8L || stageId == 9L || stageId == 10L ||
                 stageId == 15L || stageId == 20L || stageId == 25L || stageId == 30L){

            // single-match rounds
            matches = provider.getMatchesInRoundGroup(s, v.getMatch().getPairing());

            // Nothing is shown or hidden until the first match of the round is finished.
            if(matches[0].getMatch().isFinished()){

                site1 = matches[0];

                if(site1 == null || site1.getMatch() == null){
                    return false;
                }

                score1 = site1.getMatch().getMatchday();
                score2 = site1.getMatch().getHomeSlot();

                view = null;

                if(!v.getMatch().isFinished()){

                    if(matches[0].getMatch().getId() == v.getMatch().getId()){
                        id = matches[1].getMatch().getId();
                    }else{
                        id = matches[0].getMatch().getId();
                    }

                    for(i = 0; i < listView.getMatches().size(); i++){

                        view = (MatchView) listView.getChildAt(i);

                        if(view.getMatch().getId() == id){
                            break;
                        }else{
                            view = null;
                        }
                    }
                }

                if(view == null){
                    view = v;
                }

                if(score1 == score2 && score1 != -1){
                    view.getMainMatchFigure().getScoreFigure().setEnabled(true);
                    view.invalidate();
                    return true;
                }

                // Clearing both penalty fields to -1 drops a shootout entered before the score
                // stopped being level.
                view.getMainMatchFigure().getScoreFigure().setEnabled(false);
                view.getMainMatchFigure().getScoreFigure().getBottomCell().setValue(-1);
                view.getMainMatchFigure().getScoreFigure().getRightCell().setValue(-1);
                view.invalidate();
            }
            return false;
        }
        return false;
    }

    public void setTieBreak(boolean tb){
        this.tieBreak = tb;
    }

    protected void incrementDraws(Seeding st){
        st.setDraws(st.getDraws() + 1);
    }

    protected void updateGoalDiff(Seeding st){
        // Recomputed from the totals rather than adjusted, so it must run after the goal counters
        // are updated. For example, 5 for and 2 against gives 3.
        st.setGoalDiff(st.getGoalsFor() - st.getGoalsAgainst());
    }

    protected void addGoalsAgainst(Seeding st, int n){
        st.setGoalsAgainst(st.getGoalsAgainst() + n);
    }

    protected void addGoalsFor(Seeding st, int n){
        st.setGoalsFor(st.getGoalsFor() + n);
    }

    /**
     * Fetches the list of teams in the specified group.
     * @param groupId The target stage/group ID.
     * @return A list of Seeding objects representing the corresponding standings.
     */
    public abstract List<Seeding> getTeamsByGroup(long groupId);

    /**
     * Refreshes the bracket state (implementation specific).
     */
    public abstract void refresh();

    public abstract void bindMatch(MatchView v);
}

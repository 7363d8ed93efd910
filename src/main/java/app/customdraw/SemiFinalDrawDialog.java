/*
 * Lets the user set the semi-final pairings by hand. Four advancing teams are worked out from the
 * eight round-3 match slots, taken two per tie. Each row button places its team's logo into the
 * next free position of two two-position match views. Each image's activated flag and tag record
 * whether a position is taken and which team id holds it. Apply builds first and second legs from
 * the filled positions and writes them into the matches of the current page's stage, or shows a
 * toast while a position is empty. onCreate sets up every piece of state the handlers and apply
 * rely on.
 */
package app.customdraw;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.bracket.StandingsManager;

import com.mideto.fenix.championsleague.R;

import app.dialog.BaseDialog;

import java.util.ArrayList;

import app.forecast.ForecastManager;
import app.match.model.MatchSlot;
import app.match.model.Stage;
import app.match.model.Team;

public class SemiFinalDrawDialog extends BaseDialog {

    public SemiFinalDrawDialog(Context context, StandingsManager standingsManager) {
        super(context);
        this.context = context;
        this.competition = standingsManager;
    }

    /**
     * Ties one advancing team to its row views and, while selected, to the position it occupies.
     * The static drawable ids are shared by all instances and are assigned in onCreate.
     */
    public static class TeamSlot {
        static int arrowResId;
        static int undoResId;

        /**
         * Team id as text; it is copied into the position's tag so apply can find the team again.
         */
        String teamTag;
        Team team;
        int logoResId;
        TextView teamNameView;
        ImageView teamLogo;
        ImageView arrowIcon;
        ImageView slotImage;
        boolean selected;

        public Team getTeam() {
            return team;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setArrowIcon(ImageView arrowIcon) {
            this.arrowIcon = arrowIcon;
        }

        public void setSlotImage(ImageView slotImage) {
            this.slotImage = slotImage;
        }

        /**
         * Must follow setTeam and setTeamLogo. getIdentifier gives 0 when no drawable matches the
         * team's icon name.
         */
        public void bindLogo(Context context) {
            teamTag = String.valueOf(team.getId());
            logoResId = context.getResources().getIdentifier(team.getResIcon(), "drawable", context.getPackageName());
            teamLogo.setImageResource(logoResId);
        }

        /**
         * Undoes fillSlot. The position is deactivated so findFirstEmptySlot can reuse it, and the
         * row's logo and arrow come back. The stale tag is only read once the position has been
         * refilled.
         */
        public void clearSlot() {
            slotImage.setImageResource(0);
            slotImage.setActivated(false);
            selected = false;
            teamLogo.setImageResource(logoResId);
            arrowIcon.setImageResource(arrowResId);
        }

        public void setTeamLogo(ImageView teamLogo) {
            this.teamLogo = teamLogo;
        }

        /**
         * Activating the position is what marks it as taken for findFirstEmptySlot and
         * allSlotsFilled. The tag carries the team id, and the row's button turns into undo.
         */
        public void fillSlot() {
            slotImage.setImageResource(logoResId);
            slotImage.setActivated(true);
            slotImage.setTag(teamTag);
            selected = true;
            teamLogo.setImageResource(0);
            arrowIcon.setImageResource(undoResId);
        }

        public void setTeam(Team team) {
            this.team = team;
        }

        /**
         * Must follow setTeam, because the name is written into the view at once.
         */
        public void setTeamNameView(TextView teamNameView) {
            this.teamNameView = teamNameView;
            teamNameView.setText(team.getName());
        }
    }

    /**
     * One entry per advancing team, in row order; findTeamById searches it.
     */
    private ArrayList<TeamSlot> teamSlots;
    /**
     * The four positions, ordered home then away for match views 1 and 2. Indices (0,1) and (2,3)
     * each form one tie.
     */
    private ArrayList<ImageView> slotImages;
    private Context context;
    private StandingsManager competition;

    public static class Pairing {
        Team homeTeam, awayTeam;
    }

    /**
     * Toggles the row. An unselected team takes the first free position; otherwise clearSlot frees
     * whatever position this team holds.
     */
    private void onTeamSlot3Click(TeamSlot teamSlot, View v) {
        ImageView slotImage = findFirstEmptySlot();
        if ( slotImage != null && !teamSlot.isSelected() ) {
            teamSlot.setSlotImage(slotImage);
            teamSlot.fillSlot();
        } else {
            teamSlot.clearSlot();
        }
    }
    private void onTeamSlot4Click(TeamSlot teamSlot, View v) {
        ImageView slotImage = findFirstEmptySlot();
        if ( slotImage != null && !teamSlot.isSelected() ) {
            teamSlot.setSlotImage(slotImage);
            teamSlot.fillSlot();
        } else {
            teamSlot.clearSlot();
        }
    }

    /**
     * True only when all four positions are activated, so every tag read by apply has been written
     * by fillSlot.
     */
    private boolean allSlotsFilled() {
        for (int i = 0; i < slotImages.size(); i++) {
            if (!slotImages.get(i).isActivated()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills only indices 0 to 3. Each first leg is followed at the next index by its reverse; for
     * example, teams X and Y in positions 2 and 3 give pairings[2] = X v Y and pairings[3] = Y v
     * X.
     */
    private void buildPairingsFromSlots(Pairing[] pairings) {
        Pairing m1p1 = new Pairing();
        m1p1.homeTeam = findTeamById(slotImages.get(0).getTag().toString());
        m1p1.awayTeam = findTeamById(slotImages.get(1).getTag().toString());

        Pairing m1p2 = new Pairing();
        m1p2.homeTeam = m1p1.awayTeam;
        m1p2.awayTeam = m1p1.homeTeam;

        Pairing m2p1 = new Pairing();
        m2p1.homeTeam = findTeamById(slotImages.get(2).getTag().toString());
        m2p1.awayTeam = findTeamById(slotImages.get(3).getTag().toString());

        Pairing m2p2 = new Pairing();
        m2p2.homeTeam = m2p1.awayTeam;
        m2p2.awayTeam = m2p1.homeTeam;



        pairings[0] = m1p1;
        pairings[1] = m1p2;
        pairings[2] = m2p1;
        pairings[3] = m2p2;
    }

    /**
     * Linear search comparing each team's id, as text and ignoring case, with the tag; returns
     * null when no row matches.
     */
    private Team findTeamById(String id) {
        for (int i = 0; i < teamSlots.size(); i++) {
            if (String.valueOf(teamSlots.get(i).getTeam().getId()).equalsIgnoreCase(id)) {
                return teamSlots.get(i).getTeam();
            }
        }
        return null;
    }


    /**
     * Returns the first inactive position in draw order, or null when all four are taken.
     */
    private ImageView findFirstEmptySlot() {
        for (int i = 0; i < slotImages.size(); i++) {
            if (!slotImages.get(i).isActivated()) {
                return slotImages.get(i);
            }
        }
        return null;
    }

    // Aggregate over both legs; a level aggregate is decided by the second leg
    private Team pickAdvancingTeam(MatchSlot match1, MatchSlot match2) {
        // Adds match1's getMatchday to match2's getHomeSlot, and the crossed pair, then compares
        // the two sums. For example, 1+2=3 against 0+1=1 returns match1's home team.
        int aggregateTeam1 = match1.getMatch().getMatchday() + match2.getMatch().getHomeSlot();
        int aggregateTeam2 = match1.getMatch().getHomeSlot() + match2.getMatch().getMatchday();

        // On equal sums, the second leg decides: its home team when getAwaySlot exceeds
        // getHomeGoals, otherwise its away team.
        if (aggregateTeam1 == aggregateTeam2) {
            if (match2.getMatch().getAwaySlot() > match2.getMatch().getHomeGoals()) {
                return match2.getMatch().getHome();
            } else {
                return match2.getMatch().getAway();
            }
        } else if (aggregateTeam1 > aggregateTeam2) {
            return match1.getMatch().getHome();
        } else {
            return match1.getMatch().getAway();
        }
    }

    /**
     * The handler bodies are identical; each is bound to one row's TeamSlot in onCreate.
     */
    private void onTeamSlot1Click(TeamSlot teamSlot, View v) {
        ImageView slotImage = findFirstEmptySlot();
        if ( slotImage != null && !teamSlot.isSelected() ) {
            teamSlot.setSlotImage(slotImage);
            teamSlot.fillSlot();
        } else {
            teamSlot.clearSlot();
        }
    }
    private void onTeamSlot2Click(TeamSlot teamSlot, View v) {
        ImageView slotImage = findFirstEmptySlot();
        if ( slotImage != null && !teamSlot.isSelected() ) {
            teamSlot.setSlotImage(slotImage);
            teamSlot.fillSlot();
        } else {
            teamSlot.clearSlot();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        setContentView(R.layout.ct_custom_draw_16semi_layout_team_select_item);

        findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Stage s = competition.getPresenter().getCurrentPage().getMatchGroup();
                MatchSlot[] match = competition.getProvider().getMatchesByRound(s.getId());
                // Slot i of the current page's stage gets pairings[i]. Only entries 0 to 3 are
                // filled, so the loop relies on that stage having at most four match slots.
                if (allSlotsFilled()) {
                    Pairing[] pairings = new Pairing[8];
                    buildPairingsFromSlots(pairings);
                    for (int i = 0; i < match.length; i++) {
                        match[i].getMatch().setHome(pairings[i].homeTeam);
                        match[i].getMatch().setAway(pairings[i].awayTeam);
                    }
                    dismiss();

                } else {
                    // An incomplete draw keeps the dialog open and shows a short toast.
                    String errorMessage = context.getResources().getString(R.string.unresolvedPairingsCustomDraw);
                    Toast.makeText(context,errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Provider for the round-3 matches read further down.
        ForecastManager forecastManager = competition.getProvider();

        // Match slot locations
        View match1 = findViewById(R.id.vs_1);
        // Both match views reuse the same home and away ids, so each lookup is scoped to its own
        // view.
        ImageView m1h = match1.findViewById(R.id.vsHome);
        ImageView m1a = match1.findViewById(R.id.vsAway);

        View match2 = findViewById(R.id.vs_2);
        ImageView m2h = match2.findViewById(R.id.vsHome);
        ImageView m2a = match2.findViewById(R.id.vsAway);


        // The order of these additions decides which position is handed out first and which two
        // positions form a tie.
        slotImages = new ArrayList<>();
        slotImages.add(m1h);
        slotImages.add(m1a);

        slotImages.add(m2h);
        slotImages.add(m2a);

        // Resources for dynamic assignment
        TeamSlot.arrowResId  = context.getResources().getIdentifier("arrow_right", "drawable", context.getPackageName());
        TeamSlot.undoResId  = context.getResources().getIdentifier("undo", "drawable", context.getPackageName());

        // Initialize team slot list
        teamSlots = new ArrayList<>();

        // Retrieve matches of round 3
        MatchSlot[] r16Matches = forecastManager.getMatchesByRound(3);
        // Pick the advancing team of each two-legged tie
        Team t1  = pickAdvancingTeam(r16Matches[0], r16Matches[1]);
        // Consecutive slots are read as two legs of one tie, so round 3 must supply at least eight
        // slots in that order.
        Team t2  = pickAdvancingTeam(r16Matches[2], r16Matches[3]);
        Team t3  = pickAdvancingTeam(r16Matches[4], r16Matches[5]);
        Team t4  = pickAdvancingTeam(r16Matches[6], r16Matches[7]);


        // The team must be set before bindLogo and setTeamNameView, because both read it.
        TeamSlot teamSlot1  = new TeamSlot();

        teamSlot1.setTeam(t1);
        View team1  = findViewById(R.id.r16_team1);
        ImageView  teamLogo1 = team1.findViewById(R.id.team);
        TextView   teamName1 = team1.findViewById(R.id.teamName);

        teamSlot1.setTeamLogo(teamLogo1);
        teamSlot1.bindLogo(context);
        teamSlot1.setTeamNameView(teamName1);

        ImageView addTeamButton1 = team1.findViewById(R.id.add_team);
        teamSlot1.setArrowIcon(addTeamButton1);
        // The lambda captures this row's TeamSlot, so the button only toggles its own team.
        addTeamButton1.setOnClickListener(v -> onTeamSlot1Click(teamSlot1, v));
        teamSlots.add(teamSlot1);

        // The second row follows the same wiring, bound to the winner of slots 2 and 3.
        TeamSlot teamSlot2  = new TeamSlot();

        teamSlot2.setTeam(t2);
        View team2  = findViewById(R.id.r16_team2);
        ImageView  teamLogo2 = team2.findViewById(R.id.team);
        TextView   teamName2 = team2.findViewById(R.id.teamName);

        teamSlot2.setTeamLogo(teamLogo2);
        teamSlot2.bindLogo(context);
        teamSlot2.setTeamNameView(teamName2);

        ImageView addTeamButton2 = team2.findViewById(R.id.add_team);
        teamSlot2.setArrowIcon(addTeamButton2);
        addTeamButton2.setOnClickListener(v -> onTeamSlot2Click(teamSlot2, v));
        teamSlots.add(teamSlot2);


        // The third row is bound to the winner of slots 4 and 5.
        TeamSlot teamSlot3  = new TeamSlot();

        teamSlot3.setTeam(t3);
        View team3  = findViewById(R.id.r16_team3);
        ImageView  teamLogo3 = team3.findViewById(R.id.team);
        TextView   teamName3 = team3.findViewById(R.id.teamName);

        teamSlot3.setTeamLogo(teamLogo3);
        teamSlot3.bindLogo(context);
        teamSlot3.setTeamNameView(teamName3);

        ImageView addTeamButton3 = team3.findViewById(R.id.add_team);
        teamSlot3.setArrowIcon(addTeamButton3);
        addTeamButton3.setOnClickListener(v -> onTeamSlot3Click(teamSlot3, v));
        teamSlots.add(teamSlot3);


        // The last row is bound to the winner of slots 6 and 7. After it, teamSlots holds four
        // entries for findTeamById.
        TeamSlot teamSlot4  = new TeamSlot();

        teamSlot4.setTeam(t4);
        View team4  = findViewById(R.id.r16_team4);
        ImageView  teamLogo4 = team4.findViewById(R.id.team);
        TextView   teamName4 = team4.findViewById(R.id.teamName);

        teamSlot4.setTeamLogo(teamLogo4);
        teamSlot4.bindLogo(context);
        teamSlot4.setTeamNameView(teamName4);

        ImageView addTeamButton4 = team4.findViewById(R.id.add_team);
        teamSlot4.setArrowIcon(addTeamButton4);
        addTeamButton4.setOnClickListener(v -> onTeamSlot4Click(teamSlot4, v));
        teamSlots.add(teamSlot4);


    }
}

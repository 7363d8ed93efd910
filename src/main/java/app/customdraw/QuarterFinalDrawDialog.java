/*
 * Lets the user set the quarter-final pairings by hand. Eight advancing teams are worked out from
 * the sixteen round-2 match slots, taken two per tie, and each is shown in its own row. Each row's
 * button moves that team's logo into the next free position of four two-position match views. Each
 * position's activated flag and tag record whether it is taken and by which team id. Apply turns
 * the filled positions into home/away pairs, each followed by its reverse, and writes them into
 * the matches of the stage on the current page. onCreate must run before any click, since it fills
 * slotImages and teamSlots and the shared drawable ids.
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

import app.match.model.MatchSlot;
import app.match.model.Stage;
import app.match.model.Team;

public class QuarterFinalDrawDialog extends BaseDialog {

    private Context context;
    private StandingsManager competition;
    /**
     * One entry per advancing team, in row order; findTeamById searches this list to turn a
     * position's tag back into a Team.
     */
    private ArrayList<TeamSlot> teamSlots;
    /**
     * The eight placement positions, ordered home then away for match views 1 to 4. Index pairs
     * (0,1), (2,3), (4,5) and (6,7) each form one tie in buildPairingsFromSlots, and
     * findFirstEmptySlot hands positions out in this order.
     */
    private ArrayList<ImageView> slotImages;
    private String[] logoNames = new String[] { "logo_ajax", "logo_arsenal"};


    public QuarterFinalDrawDialog(Context context, StandingsManager competition) {
        super(context);
        this.context = context;
        this.competition = competition;
    }

    /**
     * Ties one advancing team to its row views and, while selected, to the position it occupies.
     * The static drawable ids are shared by every instance and are assigned in onCreate before any
     * row can be clicked.
     */
    public static class TeamSlot {
        static int arrowResId;
        static int undoResId;

        /**
         * Team id as text; fillSlot writes it into the position's tag so the apply step can look
         * the team up again.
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
         * Must follow setTeam and setTeamLogo. It resolves the team's icon name to a drawable id
         * at runtime; getIdentifier gives 0 when no drawable of that name exists.
         */
        public void bindLogo(Context context) {
            teamTag = String.valueOf(team.getId());
            logoResId = context.getResources().getIdentifier(team.getResIcon(), "drawable", context.getPackageName());
            teamLogo.setImageResource(logoResId);
        }

        /**
         * Undoes fillSlot. It empties and deactivates the held position so findFirstEmptySlot can
         * hand it out again, then restores the row's logo and puts back the add arrow. The old tag
         * stays on the position, but it is never read while the position is inactive.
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
         * allSlotsFilled. The team id goes into its tag, the row's own logo is blanked, and the
         * button switches to the undo icon.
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
         * Must follow setTeam, because the team's name is written into the view at once.
         */
        public void setTeamNameView(TextView teamNameView) {
            this.teamNameView = teamNameView;
            teamNameView.setText(team.getName());
        }
    }

    /**
     * Home and away team for one match slot of the drawn round.
     */
    public static class Pairing {
        Team homeTeam, awayTeam;
    }

    /**
     * Scans positions in draw order and returns the first one not activated, or null when all
     * eight are taken. Picks therefore fill match 1 home, then match 1 away, then match 2 home,
     * and so on, and a freed position is refilled before any later one.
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
        // Adds match1's getMatchday to match2's getHomeSlot for the first team, and the crossed
        // pair for the second. For example, getMatchday 2 and getHomeSlot 1 in match1, with
        // getHomeSlot 1 and getMatchday 1 in match2, give 3 against 2, so match1's home team is
        // returned.
        int aggregateTeam1 = match1.getMatch().getMatchday() + match2.getMatch().getHomeSlot();
        int aggregateTeam2 = match1.getMatch().getHomeSlot() + match2.getMatch().getMatchday();

        // On equal sums, the second leg alone decides: its home team when getAwaySlot is strictly
        // greater than getHomeGoals, otherwise its away team.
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
     * Toggles the row. An unselected team takes the first free position. Otherwise clearSlot runs,
     * which covers a selected team and also any team when no position is free, and it frees the
     * position that team holds. The other seven handlers repeat this body for their own rows.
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
    private void onTeamSlot5Click(TeamSlot teamSlot, View v) {
        ImageView slotImage = findFirstEmptySlot();
        if ( slotImage != null && !teamSlot.isSelected() ) {
            teamSlot.setSlotImage(slotImage);
            teamSlot.fillSlot();
        } else {
            teamSlot.clearSlot();
        }
    }
    private void onTeamSlot6Click(TeamSlot teamSlot, View v) {
        ImageView slotImage = findFirstEmptySlot();
        if ( slotImage != null && !teamSlot.isSelected() ) {
            teamSlot.setSlotImage(slotImage);
            teamSlot.fillSlot();
        } else {
            teamSlot.clearSlot();
        }
    }
    private void onTeamSlot7Click(TeamSlot teamSlot, View v) {
        ImageView slotImage = findFirstEmptySlot();
        if ( slotImage != null && !teamSlot.isSelected() ) {
            teamSlot.setSlotImage(slotImage);
            teamSlot.fillSlot();
        } else {
            teamSlot.clearSlot();
        }
    }
    private void onTeamSlot8Click(TeamSlot teamSlot, View v) {
        ImageView slotImage = findFirstEmptySlot();
        if ( slotImage != null && !teamSlot.isSelected() ) {
            teamSlot.setSlotImage(slotImage);
            teamSlot.fillSlot();
        } else {
            teamSlot.clearSlot();
        }
    }



    /**
     * True only when all eight positions are activated. Since only fillSlot activates a position,
     * every tag has been written by the time apply reads them.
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
     * The caller's array must hold at least eight entries. Each consecutive pair of positions
     * gives a first leg, and the next index gets the second leg with home and away swapped. For
     * example, positions 0 and 1 holding teams X and Y yield pairings[0] = X v Y and pairings[1] =
     * Y v X.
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

        Pairing m3p1 = new Pairing();
        m3p1.homeTeam = findTeamById(slotImages.get(4).getTag().toString());
        m3p1.awayTeam = findTeamById(slotImages.get(5).getTag().toString());

        Pairing m3p2 = new Pairing();
        m3p2.homeTeam = m3p1.awayTeam;
        m3p2.awayTeam = m3p1.homeTeam;

        Pairing m4p1 = new Pairing();
        m4p1.homeTeam = findTeamById(slotImages.get(6).getTag().toString());
        m4p1.awayTeam = findTeamById(slotImages.get(7).getTag().toString());

        Pairing m4p2 = new Pairing();
        m4p2.homeTeam = m4p1.awayTeam;
        m4p2.awayTeam = m4p1.homeTeam;

        pairings[0] = m1p1;
        pairings[1] = m1p2;
        pairings[2] = m2p1;
        pairings[3] = m2p2;
        pairings[4] = m3p1;
        pairings[5] = m3p2;
        pairings[6] = m4p1;
        pairings[7] = m4p2;
    }

    /**
     * Linear search of teamSlots that compares each team's id, as text and ignoring case, with the
     * given tag; returns null when nothing matches.
     */
    private Team findTeamById(String id) {
        for (int i = 0; i < teamSlots.size(); i++) {
            if (String.valueOf(teamSlots.get(i).getTeam().getId()).equalsIgnoreCase(id)) {
                return teamSlots.get(i).getTeam();
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or the lookups find nothing.
        setContentView(R.layout.ct_custom_draw_quarter_layout_team_select_item);

        // Closing or cancelling dismisses without touching any match.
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
                // The target matches are those of the stage shown on the current page, not a fixed
                // round.
                Stage s = competition.getPresenter().getCurrentPage().getMatchGroup();
                MatchSlot[] match = competition.getProvider().getMatchesByRound(s.getId());
                // Only a complete draw is written. Match slot i receives pairings[i], so the
                // stage's slots are taken in the same first-leg, second-leg order as
                // buildPairingsFromSlots writes them, and match.length must not exceed eight.
                if (allSlotsFilled()) {
                    Pairing[] pairings = new Pairing[8];
                    buildPairingsFromSlots(pairings);
                    for (int i = 0; i < match.length; i++) {
                        match[i].getMatch().setHome(pairings[i].homeTeam);
                        match[i].getMatch().setAway(pairings[i].awayTeam);
                    }
                    dismiss();

                } else {
                    // An incomplete draw leaves the dialog open and only shows a short toast.
                    String errorMessage = context.getResources().getString(R.string.unresolvedPairingsCustomDraw);
                    Toast.makeText(context,errorMessage, Toast.LENGTH_SHORT).show();
                }


            }
        });

        competition.getProvider();

        // Match slot locations
        View match1 = findViewById(R.id.vs_1);
        // Every match view reuses the same home and away ids, so each lookup is scoped to its own
        // match view.
        ImageView m1h = match1.findViewById(R.id.vsHome);
        ImageView m1a = match1.findViewById(R.id.vsAway);

        View match2 = findViewById(R.id.vs_2);
        ImageView m2h = match2.findViewById(R.id.vsHome);
        ImageView m2a = match2.findViewById(R.id.vsAway);

        View match3 = findViewById(R.id.vs_3);
        ImageView m3h = match3.findViewById(R.id.vsHome);
        ImageView m3a = match3.findViewById(R.id.vsAway);

        View match4 = findViewById(R.id.vs_4);
        ImageView m4h = match4.findViewById(R.id.vsHome);
        ImageView m4a = match4.findViewById(R.id.vsAway);

        // The order of these additions sets the draw order: which free position is handed out
        // first, and which two positions form a tie.
        slotImages = new ArrayList<>();
        slotImages.add(m1h);
        slotImages.add(m1a);

        slotImages.add(m2h);
        slotImages.add(m2a);

        slotImages.add(m3h);
        slotImages.add(m3a);

        slotImages.add(m4h);
        slotImages.add(m4a);

        // Resources for dynamic assignment
        TeamSlot.arrowResId  = context.getResources().getIdentifier("arrow_right", "drawable", context.getPackageName());
        TeamSlot.undoResId  = context.getResources().getIdentifier("undo", "drawable", context.getPackageName());

        // Initialize team slot list
        teamSlots = new ArrayList<>();

        // Retrieve matches of round 2
        MatchSlot[] r16Matches = competition.getProvider().getMatchesByRound(2);
        // Pick the advancing team of each two-legged tie
        Team t1  = pickAdvancingTeam(r16Matches[0], r16Matches[1]);
        // Consecutive match slots are read as the two legs of one tie, so round 2 must supply at
        // least sixteen slots in that order.
        Team t2  = pickAdvancingTeam(r16Matches[2], r16Matches[3]);
        Team t3  = pickAdvancingTeam(r16Matches[4], r16Matches[5]);
        Team t4  = pickAdvancingTeam(r16Matches[6], r16Matches[7]);
        Team t5  = pickAdvancingTeam(r16Matches[8], r16Matches[9]);
        Team t6  = pickAdvancingTeam(r16Matches[10],r16Matches[11]);
        Team t7  = pickAdvancingTeam(r16Matches[12],r16Matches[13]);
        Team t8  = pickAdvancingTeam(r16Matches[14],r16Matches[15]);


        // Each row is wired in the same order: the team is set first, because bindLogo and
        // setTeamNameView read it. Then the button gets its handler, and the slot is appended to
        // teamSlots, which findTeamById searches.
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
        // The lambda captures this row's TeamSlot, so each button only ever toggles its own team.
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


        // The fourth row is bound to the winner of slots 6 and 7.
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

        // The fifth row is bound to the winner of slots 8 and 9.
        TeamSlot teamSlot5  = new TeamSlot();

        teamSlot5.setTeam(t5);
        View team5  = findViewById(R.id.r16_team5);
        ImageView  teamLogo5 = team5.findViewById(R.id.team);
        TextView   teamName5 = team5.findViewById(R.id.teamName);

        teamSlot5.setTeamLogo(teamLogo5);
        teamSlot5.bindLogo(context);
        teamSlot5.setTeamNameView(teamName5);

        ImageView addTeamButton5 = team5.findViewById(R.id.add_team);
        teamSlot5.setArrowIcon(addTeamButton5);
        addTeamButton5.setOnClickListener(v -> onTeamSlot5Click(teamSlot5, v));
        teamSlots.add(teamSlot5);

        // The sixth row is bound to the winner of slots 10 and 11.
        TeamSlot teamSlot6  = new TeamSlot();

        teamSlot6.setTeam(t6);
        View team6  = findViewById(R.id.r16_team6);
        ImageView  teamLogo6 = team6.findViewById(R.id.team);
        TextView   teamName6 = team6.findViewById(R.id.teamName);

        teamSlot6.setTeamLogo(teamLogo6);
        teamSlot6.bindLogo(context);
        teamSlot6.setTeamNameView(teamName6);

        ImageView addTeamButton6 = team6.findViewById(R.id.add_team);
        teamSlot6.setArrowIcon(addTeamButton6);
        addTeamButton6.setOnClickListener(v -> onTeamSlot6Click(teamSlot6, v));
        teamSlots.add(teamSlot6);

        // The seventh row is bound to the winner of slots 12 and 13.
        TeamSlot teamSlot7  = new TeamSlot();

        teamSlot7.setTeam(t7);
        View team7  = findViewById(R.id.r16_team7);
        ImageView  teamLogo7 = team7.findViewById(R.id.team);
        TextView   teamName7 = team7.findViewById(R.id.teamName);

        teamSlot7.setTeamLogo(teamLogo7);
        teamSlot7.bindLogo(context);
        teamSlot7.setTeamNameView(teamName7);

        ImageView addTeamButton7 = team7.findViewById(R.id.add_team);
        teamSlot7.setArrowIcon(addTeamButton7);
        addTeamButton7.setOnClickListener(v -> onTeamSlot7Click(teamSlot7, v));
        teamSlots.add(teamSlot7);

        // The last row is bound to the winner of slots 14 and 15. After it, teamSlots holds eight
        // entries, one per tie, ready for findTeamById.
        TeamSlot teamSlot8  = new TeamSlot();

        teamSlot8.setTeam(t8);
        View team8  = findViewById(R.id.r16_team8);
        ImageView  teamLogo8 = team8.findViewById(R.id.team);
        TextView   teamName8 = team8.findViewById(R.id.teamName);

        teamSlot8.setTeamLogo(teamLogo8);
        teamSlot8.bindLogo(context);
        teamSlot8.setTeamNameView(teamName8);

        ImageView addTeamButton8 = team8.findViewById(R.id.add_team);
        teamSlot8.setArrowIcon(addTeamButton8);
        addTeamButton8.setOnClickListener(v -> onTeamSlot8Click(teamSlot8, v));
        teamSlots.add(teamSlot8);

    }
}

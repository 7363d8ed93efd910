/*
 * Lets the user draw the next knockout stage by hand. The winners of eight two-legged ties from
 * the previous stage are listed, and each tap on a team's add button moves it into the lowest free
 * of eight draw positions, or takes it back out. Apply works only once all eight positions are
 * filled. It then turns each adjacent pair of positions into a home leg and a swapped return leg,
 * writes them into the current stage's match slots and saves them. The TeamSlot rows and the
 * slotViews positions share state through each position's activated flag and its tag, which holds
 * the id of the team placed there.
 */
package app.customdraw;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mideto.fenix.championsleague.R;

import app.bracket.BracketLayout;
import app.match.model.MatchSlot;
import app.match.model.Stage;
import app.match.model.Team;

import app.dialog.BaseDialog;

import java.util.ArrayList;

public class DrawDialog extends BaseDialog {

    private Context context;
    /**
     * The eight draw positions in order: home then away of vs_1, then the same for vs_2, vs_3 and
     * vs_4. A position is taken while activated, and its tag then holds the id of the team put
     * there; buildPairings reads positions 2k and 2k+1 as tie k.
     */
    private ArrayList<ImageView> slotViews;
    private BracketLayout tournament;
    /**
     * Only its id is used here: that id minus one names the stage whose results supply the eight
     * teams.
     */
    private Stage round;
    /**
     * One row per previous tie, in tie order, each owning a team and its views; findTeamByTag
     * searches these rows to turn a position's tag back into a team.
     */
    private ArrayList<TeamSlot> slots;

    /**
     * Only stores its arguments; every view is looked up later in onCreate.
     */
    public DrawDialog(Context context,
                      BracketLayout tournament,
                      Stage round) {
        super(context);
        this.context  = context;
        this.tournament = tournament;
        this.round = round;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before every findViewById below, which can only find views of this layout once
        // it is set.
        setContentView(R.layout.ct_custom_draw_quarter_layout_team_select_item);

        // Close and cancel both dismiss without writing anything.
        findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
               dismiss();
            }
        });

        findViewById(R.id.apply).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // The stage written is read from the bracket's current page at the moment of the
                // tap; round is used only to find the previous stage's results.
                Stage stage = tournament.getListener().getCurrentPage().getGroupInfo();
                MatchSlot[] slots = tournament.getRepository().getMatchesByRound(stage.getId());
                boolean paired = allSlotsFilled();
                if (paired) {
                    // Eight entries, one per leg, in leg order. A stage of eight slots takes them
                    // all; a stage of four single matches takes the first leg of each tie.
                    TeamPair[] pairs = new TeamPair[8];
                    buildPairings(pairs);
                    // Worked example: with four slots, i = 3 reads pairs[3 * 8 / 4] = pairs[6],
                    // the first leg of the fourth tie; with sixteen slots the integer division
                    // gives pairs[i / 2], so each leg would be written twice.
                    for (int i = 0; i < slots.length; i++) {
                        TeamPair pair = pairs[i * pairs.length / slots.length];
                        slots[i].getMatch().setHome(pair.home);
                        slots[i].getMatch().setAway(pair.away);
                    }
                    // The draw is part of the season, so it is saved like the round of 16's, with
                    // the stage's results cleared as a redraw does.
                    for (MatchSlot slot : slots) {
                        // -1 goes into the same four fields pickWinner sums as leg scores and
                        // compares as penalty counts.
                        slot.getMatch().setMatchday(-1);
                        slot.getMatch().setHomeSlot(-1);
                        slot.getMatch().setAwaySlot(-1);
                        slot.getMatch().setHomeGoals(-1);
                        tournament.getRepository().saveMatch(slot);
                    }


                    dismiss();
                } else {
                    // With any position still free nothing is written and the dialog stays open
                    // behind the toast.
                    String message = context.getResources().getString(R.string.unresolvedPairingsCustomDraw);
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each vs_N include holds one tie's home and away position; the child ids repeat in every
        // include, so each is searched inside its own parent.
        View vsSlot = findViewById(R.id.vs_1);
        ImageView vsHome = vsSlot.findViewById(R.id.vsHome);
        ImageView vsAway = vsSlot.findViewById(R.id.vsAway);

        View vsSlot1 = findViewById(R.id.vs_2);
        ImageView vsHome1 = vsSlot1.findViewById(R.id.vsHome);
        ImageView vsAway1 = vsSlot1.findViewById(R.id.vsAway);

        View vsSlot2 = findViewById(R.id.vs_3);
        ImageView vsHome2 = vsSlot2.findViewById(R.id.vsHome);
        ImageView vsAway2 = vsSlot2.findViewById(R.id.vsAway);

        View vsSlot3 = findViewById(R.id.vs_4);
        ImageView vsHome3 = vsSlot3.findViewById(R.id.vsHome);
        ImageView vsAway3 = vsSlot3.findViewById(R.id.vsAway);


        // Add order fixes the position order that findFreeSlot fills and buildPairings pairs;
        // reordering these lines changes who plays whom and who is at home.
        slotViews = new ArrayList<>();
        slotViews.add(vsHome);
        slotViews.add(vsAway);
        slotViews.add(vsHome1);
        slotViews.add(vsAway1);
        slotViews.add(vsHome2);
        slotViews.add(vsAway2);
        slotViews.add(vsHome3);
        slotViews.add(vsAway3);

        // The two icon ids are static and shared by all TeamSlot rows, so they are set before any
        // row exists or any tap can reach fillSlot or clearSlot; getIdentifier yields 0 when no
        // drawable has that name.
        int id = context.getResources().getIdentifier("arrow_right", "drawable", context.getPackageName());
        TeamSlot.arrowIconId = id;
        TeamSlot.undoIconId = context.getResources().getIdentifier("undo", "drawable", context.getPackageName());


        slots = new ArrayList<>();

        // The previous stage is the one whose id is one lower. It must return at least sixteen
        // slots, or the indexing below throws ArrayIndexOutOfBoundsException.
        long previousRoundId = round.getId() - 1L;
        MatchSlot[] previousSlots = tournament.getRepository().getMatchesByRound(previousRoundId);

        // Slots are read in consecutive pairs as first and second leg, so slots 0 and 1 decide
        // winner1 and slots 14 and 15 decide winner8.
        Team winner1 = pickWinner(previousSlots[0], previousSlots[1]);
        Team winner2 = pickWinner(previousSlots[2], previousSlots[3]);
        Team winner3 = pickWinner(previousSlots[4], previousSlots[5]);
        Team winner4 = pickWinner(previousSlots[6], previousSlots[7]);
        Team winner5 = pickWinner(previousSlots[8], previousSlots[9]);
        Team winner6 = pickWinner(previousSlots[10], previousSlots[11]);
        Team winner7 = pickWinner(previousSlots[12], previousSlots[13]);
        Team winner8 = pickWinner(previousSlots[14], previousSlots[15]);


        // In each of the eight blocks, setTeam must precede bindTeam and setNameView, which both
        // read the team, and setTeamIcon must precede bindTeam, which writes the icon.
        // setAddButton must run before any tap, since fillSlot and clearSlot change that button's
        // image.
        TeamSlot team = new TeamSlot();

        team.setTeam(winner1);
        View r16_team1 = findViewById(R.id.r16_team1);
        ImageView icon = r16_team1.findViewById(R.id.team);
        TextView name = r16_team1.findViewById(R.id.teamName);
        team.setTeamIcon(icon);
        team.bindTeam(context);
        team.setNameView(name);
        ImageView addTeam = r16_team1.findViewById(R.id.add_team);
        team.setAddButton(addTeam);
        // The lambda captures this row, so a tap toggles only its own team.
        addTeam.setOnClickListener((v) -> {
            onSlotClick1(team, v);
        });
        slots.add(team);


        // Same wiring for the second winner in row r16_team2; the blocks differ only in the
        // winner, the row id and the click handler.
        TeamSlot team2 = new TeamSlot();

        team2.setTeam(winner2);
        View r16_team2 = findViewById(R.id.r16_team2);
        ImageView icon2 = r16_team2.findViewById(R.id.team);
        TextView name2 = r16_team2.findViewById(R.id.teamName);
        team2.setTeamIcon(icon2);
        team2.bindTeam(context);
        team2.setNameView(name2);
        ImageView addTeam2 = r16_team2.findViewById(R.id.add_team);
        team2.setAddButton(addTeam2);
        addTeam2.setOnClickListener((v) -> {
            onSlotClick2(team2, v);
        });
        slots.add(team2);

        TeamSlot team3 = new TeamSlot();

        team3.setTeam(winner3);
        View r16_team3 = findViewById(R.id.r16_team3);
        ImageView icon3 = r16_team3.findViewById(R.id.team);
        TextView name3 = r16_team3.findViewById(R.id.teamName);
        team3.setTeamIcon(icon3);
        team3.bindTeam(context);
        team3.setNameView(name3);
        ImageView addTeam3 = r16_team3.findViewById(R.id.add_team);
        team3.setAddButton(addTeam3);
        addTeam3.setOnClickListener((v) -> {
            onSlotClick3(team3, v);
        });
        slots.add(team3);


        TeamSlot team4 = new TeamSlot();

        team4.setTeam(winner4);
        View r16_team4 = findViewById(R.id.r16_team4);
        ImageView icon4 = r16_team4.findViewById(R.id.team);
        TextView name4 = r16_team4.findViewById(R.id.teamName);
        team4.setTeamIcon(icon4);
        team4.bindTeam(context);
        team4.setNameView(name4);
        ImageView addTeam4 = r16_team4.findViewById(R.id.add_team);
        team4.setAddButton(addTeam4);
        addTeam4.setOnClickListener((v) -> {
            onSlotClick4(team4, v);
        });
        slots.add(team4);

        TeamSlot team5 = new TeamSlot();

        team5.setTeam(winner5);
        View r16_team5 = findViewById(R.id.r16_team5);
        ImageView icon5 = r16_team5.findViewById(R.id.team);
        TextView name5 = r16_team5.findViewById(R.id.teamName);
        team5.setTeamIcon(icon5);
        team5.bindTeam(context);
        team5.setNameView(name5);
        ImageView addTeam5 = r16_team5.findViewById(R.id.add_team);
        team5.setAddButton(addTeam5);
        addTeam5.setOnClickListener((v) -> {
            onSlotClick5(team5, v);
        });
        slots.add(team5);


        TeamSlot team6 = new TeamSlot();

        team6.setTeam(winner6);
        View r16_team6 = findViewById(R.id.r16_team6);
        ImageView icon6 = r16_team6.findViewById(R.id.team);
        TextView name6 = r16_team6.findViewById(R.id.teamName);
        team6.setTeamIcon(icon6);
        team6.bindTeam(context);
        team6.setNameView(name6);
        ImageView addTeam6 = r16_team6.findViewById(R.id.add_team);
        team6.setAddButton(addTeam6);
        addTeam6.setOnClickListener((v) -> {
            onSlotClick6(team6, v);
        });
        slots.add(team6);

        TeamSlot team7 = new TeamSlot();

        team7.setTeam(winner7);
        View r16_team7 = findViewById(R.id.r16_team7);
        ImageView icon7 = r16_team7.findViewById(R.id.team);
        TextView name7 = r16_team7.findViewById(R.id.teamName);
        team7.setTeamIcon(icon7);
        team7.bindTeam(context);
        team7.setNameView(name7);
        ImageView addTeam7 = r16_team7.findViewById(R.id.add_team);
        team7.setAddButton(addTeam7);
        addTeam7.setOnClickListener((v) -> {
            onSlotClick7(team7, v);
        });
        slots.add(team7);


        TeamSlot team8 = new TeamSlot();

        team8.setTeam(winner8);
        View r16_team8 = findViewById(R.id.r16_team8);
        ImageView icon8 = r16_team8.findViewById(R.id.team);
        TextView name8 = r16_team8.findViewById(R.id.teamName);
        team8.setTeamIcon(icon8);
        team8.bindTeam(context);
        team8.setNameView(name8);
        ImageView addTeam8 = r16_team8.findViewById(R.id.add_team);
        team8.setAddButton(addTeam8);
        addTeam8.setOnClickListener((v) -> {
            onSlotClick8(team8, v);
        });
        // slots now holds the rows in winner order, one to eight.
        slots.add(team8);

    }

    /**
     * Scans in slotViews order and returns the first position not yet activated, or null once all
     * eight are taken. Example: with both positions of vs_1 taken, the home view of vs_2 comes
     * back.
     */
    private ImageView findFreeSlot() {
        for (int i = 0; i < slotViews.size(); i++) {
            if (!slotViews.get(i).isActivated()) return slotViews.get(i);
        }

        return null;
    }

    /**
     * One team row of the dialog together with the draw position it occupies. fillSlot moves the
     * team's icon into slotImage and turns the add button into the undo icon, and clearSlot
     * reverses both; selected is true from a fillSlot until the next clearSlot.
     */
    public static class TeamSlot {
        Team team;
        boolean selected;
        ImageView teamIcon;
        ImageView slotImage;
        int iconResId;
        /**
         * Shared by every row and set in onCreate; both are 0 until then.
         */
        static int arrowIconId;
        static int undoIconId;
        TextView nameView;
        /**
         * The team's id as text, set by bindTeam and copied onto the draw position so
         * buildPairings can find the team again.
         */
        String tag;
        ImageView addButton;

        public Team getTeam() {
            return team;
        }
        public boolean isSelected() {
            return selected;
        }

        public void setAddButton(ImageView addButton) {
            this.addButton = addButton;
        }

        public void setSlotImage(ImageView slotImage) {
            this.slotImage = slotImage;
        }

        /**
         * Needs team and teamIcon set first. Example: a team with id 12 gets tag "12". Its icon
         * name is resolved to a drawable id, which is kept so clearSlot can restore the icon
         * later.
         */
        public void bindTeam(Context context) {
            tag = String.valueOf(team.getId());
            int id = context.getResources()
                    .getIdentifier(team.getResIcon(), "drawable", context.getPackageName());
            this.iconResId = id;

            teamIcon.setImageResource(id);
        }

        /**
         * Needs the slotImage given to an earlier fillSlot. Deactivating it makes findFreeSlot
         * offer that position again. Its tag is left as it was, but Apply reads tags only once
         * every position is activated, and by then fillSlot has rewritten each of them.
         */
        public void clearSlot() {
            slotImage.setImageResource(0);
            slotImage.setActivated(false);
            selected = false;
            teamIcon.setImageResource(iconResId);
            addButton.setImageResource(arrowIconId);
        }

        public void setTeamIcon(ImageView teamIcon) {
            this.teamIcon = teamIcon;
        }
        /**
         * Needs setSlotImage and setAddButton first. The activation and the tag set here are what
         * allSlotsFilled and buildPairings later read from the position.
         */
        public void fillSlot() {

            slotImage.setImageResource(iconResId);
            slotImage.setActivated(true);
            slotImage.setTag(tag);
            selected = true;
            teamIcon.setImageResource(0);
            addButton.setImageResource(undoIconId);
        }

        public void setTeam(Team team) {
            this.team = team;
        }

        /**
         * Needs setTeam first, since the name is copied into the view at once.
         */
        public void setNameView(TextView nameView) {
            this.nameView = nameView;
            nameView.setText(this.team.getName());
        }
    }

    /**
     * One leg of a tie: the team at home and the visiting team.
     */
    public static class TeamPair {
        Team home;
        Team away;
    }

    // Winner of a two-legged tie, decided as the layout decides it for the automatic draw; an
    // undecided tie falls back to aggregate goals, then the second leg's penalties.
    private Team pickWinner(MatchSlot firstLeg,
                            MatchSlot secondLeg) {
        // buildResult returns the model's TeamSlot type, not this dialog's nested TeamSlot; a null
        // result means the layout did not decide the tie, and the sums below take over.
        app.match.model.TeamSlot decided = tournament.buildResult(new MatchSlot[] {firstLeg, secondLeg});
        if (decided != null) return decided.getTeam();

        // homeTotal is firstLeg's home team's aggregate, because that team is away in secondLeg.
        // Example: 2-1 then 1-1 gives homeTotal = 2+1 = 3 and awayTotal = 1+1 = 2, so firstLeg's
        // home team wins.
        int homeTotal = firstLeg.getMatch().getMatchday() + secondLeg.getMatch().getHomeSlot();
        int awayTotal = firstLeg.getMatch().getHomeSlot() + secondLeg.getMatch().getMatchday();

        Team winner;
        if (homeTotal == awayTotal) {

            // Equal penalty counts, including 0-0, go to secondLeg's away team.
            if (secondLeg.getMatch().getAwaySlot() > secondLeg.getMatch().getHomeGoals()) {
                winner = secondLeg.getMatch().getHome();
            } else {
                winner = secondLeg.getMatch().getAway();
            }
        } else {

            // Example: 0-1 then 2-0 gives homeTotal = 0+0 = 0 and awayTotal = 1+2 = 3, so
            // firstLeg's away team goes through.
            if (homeTotal > awayTotal) {
                winner = firstLeg.getMatch().getHome();
            } else {
                winner = firstLeg.getMatch().getAway();
            }
        }

        return winner;
    }

    /**
     * Toggles this row: the first tap puts the team in the lowest free position, and the next tap
     * empties that position again. Example: tapping teams 3, 1 and 3 leaves team 1 alone in vs_1's
     * away position, so the next pick fills vs_1's home position.
     */
    private void onSlotClick1(DrawDialog.TeamSlot team, View v) {


        ImageView img = findFreeSlot();
        if (img != null && !team.isSelected()) {
            team.setSlotImage(img);
            team.fillSlot();
        } else {
            team.clearSlot();
        }
    }

    /**
     * onSlotClick2 to onSlotClick8 repeat onSlotClick1 line for line; each row's lambda calls its
     * own copy.
     */
    private void onSlotClick2(DrawDialog.TeamSlot team, View v) {


        ImageView img = findFreeSlot();
        if (img != null && !team.isSelected()) {
            team.setSlotImage(img);
            team.fillSlot();
        } else {
            team.clearSlot();
        }
    }


    private void onSlotClick3(DrawDialog.TeamSlot team, View v) {


        ImageView img = findFreeSlot();
        if (img != null && !team.isSelected()) {
            team.setSlotImage(img);
            team.fillSlot();
        } else {
            team.clearSlot();
        }
    }


    private void onSlotClick4(DrawDialog.TeamSlot team, View v) {


        ImageView img = findFreeSlot();
        if (img != null && !team.isSelected()) {
            team.setSlotImage(img);
            team.fillSlot();
        } else {
            team.clearSlot();
        }
    }


    private void onSlotClick5(DrawDialog.TeamSlot team, View v) {


        ImageView img = findFreeSlot();
        if (img != null && !team.isSelected()) {
            team.setSlotImage(img);
            team.fillSlot();
        } else {
            team.clearSlot();
        }
    }


    private void onSlotClick6(DrawDialog.TeamSlot team, View v) {


        ImageView img = findFreeSlot();
        if (img != null && !team.isSelected()) {
            team.setSlotImage(img);
            team.fillSlot();
        } else {
            team.clearSlot();
        }
    }


    private void onSlotClick7(DrawDialog.TeamSlot team, View v) {


        ImageView img = findFreeSlot();
        if (img != null && !team.isSelected()) {
            team.setSlotImage(img);
            team.fillSlot();
        } else {
            team.clearSlot();
        }
    }


    private void onSlotClick8(DrawDialog.TeamSlot team, View v) {


        ImageView img = findFreeSlot();
        if (img != null && !team.isSelected()) {
            team.setSlotImage(img);
            team.fillSlot();
        } else {
            team.clearSlot();
        }
    }

    /**
     * True only when every one of the eight positions is activated. Apply checks this before
     * buildPairings reads the positions' tags, because a position never taken has no tag.
     */
    private boolean allSlotsFilled() {
        for (int i = 0; i < slotViews.size(); i++) {
            if (!slotViews.get(i).isActivated()) return false;
        }
        return true;
    }

    // Each drawn pairing yields two legs, the second with home and away swapped.
    private void buildPairings(TeamPair[] pairs) {

        // Positions 0 and 1 make the first tie: the team in position 0 is home in the first leg
        // and away in the return leg.
        TeamPair tPair1 = new TeamPair();
        // Each tag is the team id written by fillSlot, turned back into a team through the rows in
        // slots.
        tPair1.home = findTeamByTag(slotViews.get(0).getTag().toString());
        tPair1.away = findTeamByTag(slotViews.get(1).getTag().toString());

        TeamPair _tPair1 = new TeamPair();
        _tPair1.home = tPair1.away;
        _tPair1.away = tPair1.home;

        TeamPair tPair2 = new TeamPair();
        tPair2.home = findTeamByTag(slotViews.get(2).getTag().toString());
        tPair2.away = findTeamByTag(slotViews.get(3).getTag().toString());

        TeamPair _tPair2 = new TeamPair();
        _tPair2.home = tPair2.away;
        _tPair2.away = tPair2.home;


        TeamPair tPair3 = new TeamPair();
        tPair3.home = findTeamByTag(slotViews.get(4).getTag().toString());
        tPair3.away = findTeamByTag(slotViews.get(5).getTag().toString());

        TeamPair _tPair3 = new TeamPair();
        _tPair3.home = tPair3.away;
        _tPair3.away = tPair3.home;


        TeamPair tPair4 = new TeamPair();
        tPair4.home = findTeamByTag(slotViews.get(6).getTag().toString());
        tPair4.away = findTeamByTag(slotViews.get(7).getTag().toString());

        TeamPair _tPair4 = new TeamPair();
        _tPair4.home = tPair4.away;
        _tPair4.away = tPair4.home;

        // Stored in leg order, first leg then return leg for each tie, which the index mapping in
        // Apply relies on; pairs needs room for eight entries.
        pairs[0] = tPair1;
        pairs[1] = _tPair1;

        pairs[2] = tPair2;
        pairs[3] = _tPair2;

        pairs[4] = tPair3;
        pairs[5] = _tPair3;

        pairs[6] = tPair4;
        pairs[7] = _tPair4;
    }

    /**
     * Compares the id as text, ignoring case, and returns the first row whose id matches, or null
     * if none does; two rows with the same id always resolve to the first.
     */
    private Team findTeamByTag(String tag) {
        for (int i = 0; i < slots.size(); i++) {
            if (String.valueOf(slots.get(i).getTeam().getId()).equalsIgnoreCase(tag)) {
                return slots.get(i).getTeam();
            }
        }
        return null;
    }
}

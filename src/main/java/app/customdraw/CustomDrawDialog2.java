/*
 * A dialog for drawing four fixtures by hand. The top two seedings of each of the first four
 * standings sections fill eight team rows. Tapping a row's action icon moves that team's logo into
 * the first free fixture slot. Tapping it again takes the logo back. The eight slot views (home
 * and away of four fixtures) and the eight TeamSlot objects are built in onCreate and then shared
 * by every handler. A slot view's activated flag marks it as taken, and its tag carries the team
 * id. Apply turns the filled slots into team pairs and writes them into the current stage's
 * matches, or shows a toast if any slot is still empty.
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

import app.forecast.ForecastManager;

import java.util.ArrayList;
import java.util.List;

import app.match.model.MatchSlot;
import app.match.model.Section;
import app.match.model.Seeding;
import app.match.model.Stage;
import app.match.model.Team;

public class CustomDrawDialog2 extends BaseDialog {

    private String[] logoNames = {
            "logo_ajax",
            "logo_arsenal"
    };


    /**
     * Used to dismiss nothing itself; it resolves drawables and strings and shows the toast when
     * apply is pressed too early.
     */
    private Context context;
    /**
     * Source of both the current stage (through its presenter) and the standings and match slots
     * (through its provider).
     */
    private StandingsManager session;

    public CustomDrawDialog2(Context context, StandingsManager base_session) {
        super(context);
        this.context = context;
        this.session = base_session;
    }

    /**
     * Eight fixture slot views in fixed order: home 1, away 1, home 2, away 2 and so on. Index 2k
     * and 2k+1 always form fixture k+1, which buildSwappedPairs relies on.
     */
    private ArrayList<ImageView> slotViews;

    /**
     * Linear scan that returns the lowest-index slot view whose activated flag is off, or null
     * when all eight are taken. Because freed slots are reused in list order, gaps are refilled
     * first. For example, with slots 0, 1 and 2 filled, clearing slot 1 means the next team goes
     * to slot 1 (away of fixture 1), not slot 3.
     */
    private ImageView findFreeSlotView()
    {
        ImageView freeSlotView;
        for (int i = 0; i < slotViews.size(); i++)
        {
            //slot is free when it is not activated
            if (slotViews.get(i).isActivated() == false)
            {
                freeSlotView = slotViews.get(i);
                return freeSlotView;
            }
        }
        return null;
    }

    /**
     * Toggles one team row. An unplaced team takes the first free slot view. Any other case falls
     * to clearSlot, which is reached when the team is already placed or when no slot view is free.
     */
    private void onTeamSlot1Clicked(TeamSlot teamSlot1, View v) {
        ImageView freeImage = findFreeSlotView();
        if (freeImage != null && !teamSlot1.isSelected()) {
            // The slot view must be attached before fillSlot, since fillSlot writes the logo,
            // activated flag and tag onto it.
            teamSlot1.setSlotView(freeImage);
            teamSlot1.fillSlot();
        }
        else {
            teamSlot1.clearSlot();
        }
    }

    /**
     * Same toggle as the first row, bound to the second team row's TeamSlot.
     */
    private void onTeamSlot2Clicked(TeamSlot teamSlot2, View v) {
        ImageView freeImage = findFreeSlotView();
        if (freeImage != null && !teamSlot2.isSelected()) {
            teamSlot2.setSlotView(freeImage);
            teamSlot2.fillSlot();
        }
        else {
            teamSlot2.clearSlot();
        }
    }

    /**
     * Same toggle for the third row. The parameter name differs from the row number but refers to
     * the TeamSlot passed in by the third row's listener.
     */
    private void onTeamSlot3Clicked(TeamSlot teamSlot2, View v) {
        ImageView freeImage = findFreeSlotView();
        if (freeImage != null && !teamSlot2.isSelected()) {
            teamSlot2.setSlotView(freeImage);
            teamSlot2.fillSlot();
        }
        else {
            teamSlot2.clearSlot();
        }
    }

    /**
     * Handlers for rows four to eight repeat this toggle unchanged, each getting its own TeamSlot
     * from its listener.
     */
    private void onTeamSlot4Clicked(TeamSlot teamSlot, View v) {
        ImageView freeImage = findFreeSlotView();
        if (freeImage != null && !teamSlot.isSelected()) {
            teamSlot.setSlotView(freeImage);
            teamSlot.fillSlot();
        }
        else {
            teamSlot.clearSlot();
        }
    }

    private void onTeamSlot5Clicked(TeamSlot teamSlot, View v) {
        ImageView freeImage = findFreeSlotView();
        if (freeImage != null && !teamSlot.isSelected()) {
            teamSlot.setSlotView(freeImage);
            teamSlot.fillSlot();
        }
        else {
            teamSlot.clearSlot();
        }
    }

    private void onTeamSlot6Clicked(TeamSlot teamSlot, View v) {
        ImageView freeImage = findFreeSlotView();
        if (freeImage != null && !teamSlot.isSelected()) {
            teamSlot.setSlotView(freeImage);
            teamSlot.fillSlot();
        }
        else {
            teamSlot.clearSlot();
        }
    }

    private void onTeamSlot7Clicked(TeamSlot teamSlot, View v) {
        ImageView freeImage = findFreeSlotView();
        if (freeImage != null && !teamSlot.isSelected()) {
            teamSlot.setSlotView(freeImage);
            teamSlot.fillSlot();
        }
        else {
            teamSlot.clearSlot();
        }
    }

    private void onTeamSlot8Clicked(TeamSlot teamSlot, View v) {
        ImageView freeImage = findFreeSlotView();
        if (freeImage != null && !teamSlot.isSelected()) {
            teamSlot.setSlotView(freeImage);
            teamSlot.fillSlot();
        }
        else {
            teamSlot.clearSlot();
        }
    }

    /**
     * Returns true only when every slot view's activated flag is on. The first free slot stops the
     * scan. After onCreate the list always holds eight views, so an empty list cannot make this
     * pass.
     */
    private boolean areAllSlotsFilled(){
        boolean allSlotsFlled = true;
        for (int i = 0; i < slotViews.size(); i++)
        {
            //A slot that is not activated is still free
            if (slotViews.get(i).isActivated() == false) {
                allSlotsFlled = false;
                break;
            }
        }
        return allSlotsFlled;
    }

    /**
     * Fills the caller's array, which must have room for eight entries. For each fixture k (slot
     * views 2k and 2k+1), it writes the pair as placed at index 2k and the same two teams with
     * sides reversed at 2k+1. For example, teams with ids 5 and 9 in slots 0 and 1 give pair (5,
     * 9) at index 0 and (9, 5) at index 1. Only valid after areAllSlotsFilled, so that every tag
     * comes from a fillSlot call.
     */
    private void buildSwappedPairs(TeamPair[] teamPairs){

        TeamPair teamPair1 = new TeamPair();
        // The tag was set by fillSlot to the team id as text. A cleared slot keeps its old tag but
        // is no longer activated, so the fill check above guarantees the tag is current.
        teamPair1.first = findTeamByTag(slotViews.get(0).getTag().toString());
        teamPair1.second = findTeamByTag(slotViews.get(1).getTag().toString());

        TeamPair teamPair1b = new TeamPair();
        teamPair1b.first = teamPair1.second;
        teamPair1b.second = teamPair1.first;

        TeamPair teamPair2 = new TeamPair();
        teamPair2.first = findTeamByTag(slotViews.get(2).getTag().toString());
        teamPair2.second = findTeamByTag(slotViews.get(3).getTag().toString());

        TeamPair teamPair2b = new TeamPair();
        teamPair2b.first = teamPair2.second;
        teamPair2b.second = teamPair2.first;

        TeamPair teamPair3 = new TeamPair();
        teamPair3.first = findTeamByTag(slotViews.get(4).getTag().toString());
        teamPair3.second = findTeamByTag(slotViews.get(5).getTag().toString());

        TeamPair teamPair3b = new TeamPair();
        teamPair3b.first = teamPair3.second;
        teamPair3b.second = teamPair3.first;

        TeamPair teamPair4 = new TeamPair();
        teamPair4.first = findTeamByTag(slotViews.get(6).getTag().toString());
        teamPair4.second = findTeamByTag(slotViews.get(7).getTag().toString());

        TeamPair teamPair4b = new TeamPair();
        teamPair4b.first = teamPair4.second;
        teamPair4b.second = teamPair4.first;

        teamPairs[0] = teamPair1;
        teamPairs[1] = teamPair1b;
        teamPairs[2] = teamPair2;
        teamPairs[3] = teamPair2b;
        teamPairs[4] = teamPair3;
        teamPairs[5] = teamPair3b;
        teamPairs[6] = teamPair4;
        teamPairs[7] = teamPair4b;
    }

    private ArrayList<TeamSlot> teamSlots;
    /**
     * Maps a slot view's tag back to a Team by comparing the tag with each row's team id, written
     * as a string and compared ignoring case. The first match wins, and null is returned when no
     * row's team has that id.
     */
    private Team findTeamByTag(String tag){

        for (int i = 0; i < teamSlots.size(); i++)
        {
            if (String.valueOf(teamSlots.get(i).getTeam().getId()).equalsIgnoreCase(tag)) {
                return teamSlots.get(i).getTeam();
            }
        }
        return null;
    }

    /**
     * A home-and-away pairing. first becomes the home team and second the away team when the pair
     * is applied.
     */
    public static class TeamPair{
        Team first;
        Team second;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_custom_draw_quarter_layout_team_select_item);

        findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Apply handler. The stage and its match slots are looked up on every press, before the
        // fill check, so they reflect the page that is current at that moment.
        findViewById(R.id.apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Make sure all slots are filled before moving on

                Stage stage = session.getPresenter().getCurrentPage().getMatchGroup();
                MatchSlot[] stageSlots  = session.getProvider().getMatchesByRound(stage.getId());

                if (areAllSlotsFilled()) {
                    // The second name points to the same array, so the pairs built into it are the
                    // ones read in the loop below.
                    TeamPair[] team_pairs_swapped = new TeamPair[8];
                    TeamPair[] team_pairs_swapped_list = team_pairs_swapped;
                    buildSwappedPairs(team_pairs_swapped_list);
                    //Process all done and ready for saving
                    for (int i = 0; i < stageSlots.length; i++){
                        stageSlots[i].getMatch().setHome(team_pairs_swapped_list[i].first); // home
                        stageSlots[i].getMatch().setAway(team_pairs_swapped_list[i].second); // visitor
                    }
                    // The dialog closes only after a successful write. When a slot is empty, the
                    // dialog stays open so the user can finish.
                    CustomDrawDialog2.this.dismiss();
                }
                else
                {
                    // Only reached when at least one slot view is still free, so nothing has been
                    // written to the stage.
                    String message = "";
                    message = message + context.getResources().getString(R.string.unresolvedPairingsCustomDraw);
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }
        });


        ForecastManager provider = session.getProvider();
        View view_vs_1 = findViewById(R.id.vs_1);
        ImageView home_1 = view_vs_1.findViewById(R.id.vsHome);
        ImageView away_1 = view_vs_1.findViewById(R.id.vsAway);

        View view_vs_2 = findViewById(R.id.vs_2);
        ImageView home_2 = view_vs_2.findViewById(R.id.vsHome);
        ImageView away_2 = view_vs_2.findViewById(R.id.vsAway);

        View view_vs_3 = findViewById(R.id.vs_3);
        ImageView home_3 = view_vs_3.findViewById(R.id.vsHome);
        ImageView away_3 = view_vs_3.findViewById(R.id.vsAway);

        View view_vs_4 = findViewById(R.id.vs_4);
        ImageView home_4 = view_vs_4.findViewById(R.id.vsHome);
        ImageView away_4 = view_vs_4.findViewById(R.id.vsAway);

        // The order of these adds fixes which slot index belongs to which fixture and side.
        // Reordering them would change both the fill order and the pairs that buildSwappedPairs
        // produces.
        slotViews = new ArrayList<ImageView>();
        slotViews.add(home_1);
        slotViews.add(away_1);
        slotViews.add(home_2);
        slotViews.add(away_2);
        slotViews.add(home_3);
        slotViews.add(away_3);
        slotViews.add(home_4);
        slotViews.add(away_4);

        // Stored statically so every TeamSlot can switch its action icon. These must be set before
        // any row is clicked, since fillSlot and clearSlot read them.
        TeamSlot.arrowRightResId = context.getResources().getIdentifier("arrow_right", "drawable", context.getPackageName());
        TeamSlot.undoResId = context.getResources().getIdentifier("undo", "drawable", context.getPackageName());

        teamSlots = new ArrayList<TeamSlot>();
        // Assumes at least four sections, each with at least two seedings. Rows take the first and
        // second seeding of sections 0 to 3 in turn.
        List<Section> sectionList = provider.getStandings();
        Seeding seedA1 = sectionList.get(0).getSeedings().get(0);
        Seeding seedA2 = sectionList.get(0).getSeedings().get(1);
        Seeding seedB1 = sectionList.get(1).getSeedings().get(0);
        Seeding seedB2 = sectionList.get(1).getSeedings().get(1);
        Seeding seedC1 = sectionList.get(2).getSeedings().get(0);
        Seeding seedC2 = sectionList.get(2).getSeedings().get(1);
        Seeding seedD1 = sectionList.get(3).getSeedings().get(0);
        Seeding seedD2 = sectionList.get(3).getSeedings().get(1);

        /* Team Slot 1 */
        {
            // Setup order matters. setTeam must come first because bindLogo and setNameView read
            // the team, and setLogoView must come before bindLogo, which draws into that view.
            TeamSlot teamSlot1 = new TeamSlot();
            teamSlot1.setTeam(seedA1.getTeam());
            View team_slot_1 = findViewById(R.id.r16_team1);
            ImageView team_slot_1_image = team_slot_1.findViewById(R.id.team);
            TextView team_slot_1_teamName = team_slot_1.findViewById(R.id.teamName);
            teamSlot1.setLogoView(team_slot_1_image);
            // Also stores the team id as the tag that fillSlot later writes onto a slot view.
            teamSlot1.bindLogo(context);
            teamSlot1.setNameView(team_slot_1_teamName);
            ImageView a1_add_team = team_slot_1.findViewById(R.id.add_team);
            teamSlot1.setActionView(a1_add_team);
            // The lambda captures this row's TeamSlot, so each listener toggles only its own team.
            a1_add_team.setOnClickListener(view -> {
                onTeamSlot1Clicked(teamSlot1, view);
            });

            // Row order in teamSlots matches the seeding order above. findTeamByTag searches it by
            // id, so the order affects only which row is found first.
            teamSlots.add(teamSlot1);
        }

        /* Team Slot 2 */
        {
            TeamSlot teamSlot2 = new TeamSlot();
            teamSlot2.setTeam(seedA2.getTeam());
            View team_slot_2 = findViewById(R.id.r16_team2);
            ImageView team_slot_2_image = team_slot_2.findViewById(R.id.team);
            TextView team_slot_2_teamName = team_slot_2.findViewById(R.id.teamName);
            teamSlot2.setLogoView(team_slot_2_image);
            teamSlot2.bindLogo(context);
            teamSlot2.setNameView(team_slot_2_teamName);
            ImageView a2_add_team = team_slot_2.findViewById(R.id.add_team);
            teamSlot2.setActionView(a2_add_team);
            a2_add_team.setOnClickListener(view -> {
                onTeamSlot2Clicked(teamSlot2, view);
            });

            teamSlots.add(teamSlot2);
        }



        /* Team Slot 3 */
        {
            // Rows three to eight repeat the first row's setup with the next seeding and the next
            // row view in the layout.
            TeamSlot teamSlot3 = new TeamSlot();
            teamSlot3.setTeam(seedB1.getTeam());
            View team_slot_3 = findViewById(R.id.r16_team3);
            ImageView team_slot_3_image = team_slot_3.findViewById(R.id.team);
            TextView team_slot_3_teamName = team_slot_3.findViewById(R.id.teamName);
            teamSlot3.setLogoView(team_slot_3_image);
            teamSlot3.bindLogo(context);
            teamSlot3.setNameView(team_slot_3_teamName);
            ImageView b1_add_team = team_slot_3.findViewById(R.id.add_team);
            teamSlot3.setActionView(b1_add_team);
            b1_add_team.setOnClickListener(view -> {
                onTeamSlot3Clicked(teamSlot3, view);
            });

            teamSlots.add(teamSlot3);
        }

        /* Team Slot 4 */
        {
            TeamSlot teamSlot4 = new TeamSlot();
            teamSlot4.setTeam(seedB2.getTeam());
            View team_slot_4 = findViewById(R.id.r16_team4);
            ImageView team_slot_4_image = team_slot_4.findViewById(R.id.team);
            TextView team_slot_4_teamName = team_slot_4.findViewById(R.id.teamName);
            teamSlot4.setLogoView(team_slot_4_image);
            teamSlot4.bindLogo(context);
            teamSlot4.setNameView(team_slot_4_teamName);
            ImageView b2_add_team = team_slot_4.findViewById(R.id.add_team);
            teamSlot4.setActionView(b2_add_team);
            b2_add_team.setOnClickListener(view -> {
                onTeamSlot4Clicked(teamSlot4, view);
            });

            teamSlots.add(teamSlot4);
        }

        /* Team Slot 5 */
        {
            TeamSlot teamSlot5 = new TeamSlot();
            teamSlot5.setTeam(seedC1.getTeam());
            View team_slot_5 = findViewById(R.id.r16_team5);
            ImageView team_slot_5_image = team_slot_5.findViewById(R.id.team);
            TextView team_slot_5_teamName = team_slot_5.findViewById(R.id.teamName);
            teamSlot5.setLogoView(team_slot_5_image);
            teamSlot5.bindLogo(context);
            teamSlot5.setNameView(team_slot_5_teamName);
            ImageView c1_add_team = team_slot_5.findViewById(R.id.add_team);
            teamSlot5.setActionView(c1_add_team);
            c1_add_team.setOnClickListener(view -> {
                onTeamSlot5Clicked(teamSlot5, view);
            });

            teamSlots.add(teamSlot5);
        }

        /* Team Slot 6 */
        {
            TeamSlot teamSlot6 = new TeamSlot();
            teamSlot6.setTeam(seedC2.getTeam());
            View team_slot_6 = findViewById(R.id.r16_team6);
            ImageView team_slot_6_image = team_slot_6.findViewById(R.id.team);
            TextView team_slot_6_teamName = team_slot_6.findViewById(R.id.teamName);
            teamSlot6.setLogoView(team_slot_6_image);
            teamSlot6.bindLogo(context);
            teamSlot6.setNameView(team_slot_6_teamName);
            ImageView c2_add_team = team_slot_6.findViewById(R.id.add_team);
            teamSlot6.setActionView(c2_add_team);
            c2_add_team.setOnClickListener(view -> {
                onTeamSlot6Clicked(teamSlot6, view);
            });

            teamSlots.add(teamSlot6);
        }


        /* Team Slot 7 */
        {
            TeamSlot teamSlot7 = new TeamSlot();
            teamSlot7.setTeam(seedD1.getTeam());
            View team_slot_7 = findViewById(R.id.r16_team7);
            ImageView team_slot_7_image = team_slot_7.findViewById(R.id.team);
            TextView team_slot_7_teamName = team_slot_7.findViewById(R.id.teamName);
            teamSlot7.setLogoView(team_slot_7_image);
            teamSlot7.bindLogo(context);
            teamSlot7.setNameView(team_slot_7_teamName);
            ImageView d1_add_team = team_slot_7.findViewById(R.id.add_team);
            teamSlot7.setActionView(d1_add_team);
            d1_add_team.setOnClickListener(view -> {
                onTeamSlot7Clicked(teamSlot7, view);
            });

            teamSlots.add(teamSlot7);
        }


        /* Team Slot 8 */
        {
            TeamSlot teamSlot8 = new TeamSlot();
            teamSlot8.setTeam(seedD2.getTeam());
            View team_slot_8 = findViewById(R.id.r16_team8);
            ImageView team_slot_8_image = team_slot_8.findViewById(R.id.team);
            TextView team_slot_8_teamName = team_slot_8.findViewById(R.id.teamName);
            teamSlot8.setLogoView(team_slot_8_image);
            teamSlot8.bindLogo(context);
            teamSlot8.setNameView(team_slot_8_teamName);
            ImageView d2_add_team = team_slot_8.findViewById(R.id.add_team);
            teamSlot8.setActionView(d2_add_team);
            d2_add_team.setOnClickListener(view -> {
                onTeamSlot8Clicked(teamSlot8, view);
            });

            teamSlots.add(teamSlot8);
        }
    }

    /**
     * Holds one team row's state: the team, its logo and name views, its action icon, and the
     * fixture slot view it currently occupies. The selected flag mirrors whether that slot view
     * shows this team. fillSlot and clearSlot keep both views and the flag in step.
     */
    public static class TeamSlot{
        Team team;

        ImageView logoView;
        TextView nameView;
        ImageView slotView;
        ImageView actionView;
        /**
         * The team id as text, set by bindLogo and written onto the slot view by fillSlot, so
         * findTeamByTag can resolve it later.
         */
        String teamTag;
        boolean selected;
        /**
         * Shared by all rows. The dialog sets these from drawable names in onCreate, and they stay
         * 0 until it does.
         */
        static int arrowRightResId;
        static int undoResId;
        /**
         * Drawable id resolved from the team's icon name. It is reused to put the logo back in the
         * row after a clear.
         */
        int logoResId;

        public TeamSlot(){

        }

        public Team getTeam() {
            return team;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setActionView(ImageView imageView){
            actionView = imageView;
        }

        public void setSlotView(ImageView imageView){
            slotView = imageView;
        }

        /**
         * Looks up the drawable by the name the team supplies. If the name matches nothing, the
         * resolved id is 0, and the row shows no image.
         */
        public void bindLogo(Context ctx) {
            teamTag = String.valueOf(team.getId());
            logoResId = ctx.getResources().getIdentifier(team.getResIcon(), "drawable", ctx.getPackageName());
            logoView.setImageResource(logoResId);
        }

        /**
         * Returns the logo to the row and frees the slot view by clearing its image and activated
         * flag, so findFreeSlotView can hand it out again. The action icon switches back to the
         * arrow. The slot view reference is kept, so it must have been set by an earlier fill.
         */
        public void clearSlot() {
            slotView.setImageResource(0);
            slotView.setActivated(false);
            selected = false;
            logoView.setImageResource(logoResId);
            actionView.setImageResource(arrowRightResId);
        }

        public void setLogoView(ImageView logoView) {
            this.logoView = logoView;
        }

        /**
         * Moves the logo from the row into the slot view and marks the view activated and tagged
         * with the team id. The row's own logo is blanked, and the action icon becomes undo, so
         * the next tap on the same row releases the slot.
         */
        public void fillSlot() {
            slotView.setImageResource(logoResId);
            slotView.setActivated(true);
            slotView.setTag(teamTag);
            selected = true;
            logoView.setImageResource(0);
            actionView.setImageResource(undoResId);
        }

        public void setTeam(Team team) {
            this.team = team;
        }

        /**
         * Needs the team set first, since the name is written as soon as the view is attached.
         */
        public void setNameView(TextView nameView) {
            this.nameView = nameView;
            nameView.setText(team.getName());
        }
    }
}

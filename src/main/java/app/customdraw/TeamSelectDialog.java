/*
 * Dialog for a custom draw. It takes the four teams that won the previous round's two-legged ties
 * and lets the user place each one onto one of four versus views by tapping its add button. On
 * apply it writes the resulting two ties, each as two legs with home and away swapped, into the
 * matches of the current page's stage and saves them. onCreate must run before any click, since it
 * builds versusViews and slots, which the handlers and apply read. Each versus view's activated
 * flag and tag are the shared state: TeamSlot sets them on selection, allSlotsFilled checks them
 * and buildPairings turns the tags back into teams.
 */
package app.customdraw;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mideto.fenix.championsleague.R;

import app.dialog.BaseDialog;

import app.bracket.BracketLayout;
import app.forecast.ForecastRepository;
import app.match.model.MatchSlot;
import app.match.model.Stage;
import app.match.model.Team;

import java.util.ArrayList;

public class TeamSelectDialog extends BaseDialog {
    /**
     * Supplies the repository, the page listener read on apply, and buildResult for deciding ties.
     */
    private BracketLayout league;

    /**
     * The four target views in a fixed order: tie one home, tie one away, tie two home, tie two
     * away. An activated view is filled, and its tag holds the team id as a string.
     */
    private ArrayList<ImageView> versusViews;
    /**
     * One entry per winner, in the order A to D in which onCreate adds them; findTeamByTag
     * searches it.
     */
    private ArrayList<TeamSlot> slots;
    /**
     * Kept for resource lookups and for the toast shown when apply finds an empty view.
     */
    private Context context;
    /**
     * The stage being drawn; onCreate reads the winners from the stage whose id is one less.
     */
    private final Stage round;

    /**
     * Only stores its arguments; versusViews and slots stay null until onCreate runs.
     */
    public TeamSelectDialog(Context context, BracketLayout league, Stage round) {
        super(context);

        this.context = context;
        this.league = league;
        this.round = round;
    }

    /**
     * Toggles a team. If a versus view is still free and this slot is not yet placed, the slot
     * takes the first free view in versusViews order, so the first team picked becomes tie one's
     * home side. Otherwise, when the slot is already placed or all four views are taken, reset
     * undoes the slot.
     */
    private void onAddTeam1Click(TeamSlot slot, View v) {
        ImageView freeSlotView;
        if ((freeSlotView = findFreeSlotView()) != null && !slot.isSelected()) {
            slot.setCheckView(freeSlotView);
            slot.markSelected();
        } else {
            slot.reset();
        }
    }

    /**
     * Same toggle as onAddTeam1Click, bound to the second winner's button.
     */
    private void onAddTeam2Click(TeamSlot slot, View v) {
        ImageView freeSlotView;
        if ((freeSlotView = findFreeSlotView()) != null && !slot.isSelected()) {
            slot.setCheckView(freeSlotView);
            slot.markSelected();
        } else {
            slot.reset();
        }
    }

    /**
     * Same toggle, bound to the third winner's button.
     */
    private void onAddTeam3Click(TeamSlot slot, View v) {
        ImageView freeSlotView;
        if ((freeSlotView = findFreeSlotView()) != null && !slot.isSelected()) {
            slot.setCheckView(freeSlotView);
            slot.markSelected();
        } else {
            slot.reset();
        }
    }

    /**
     * Same toggle, bound to the fourth winner's button.
     */
    private void onAddTeam4Click(TeamSlot slot, View v) {
        ImageView freeSlotView;
        if ((freeSlotView = findFreeSlotView()) != null && !slot.isSelected()) {
            slot.setCheckView(freeSlotView);
            slot.markSelected();
        } else {
            slot.reset();
        }
    }

    /**
     * True only when every versus view is activated, a flag that markSelected sets and reset
     * clears; apply refuses to save until then.
     */
    private boolean allSlotsFilled() {
        for (int i = 0; i < versusViews.size(); i++) {
            if (!versusViews.get(i).isActivated())
                return false;
        }
        return true;
    }

    /**
     * Fills the first four entries of tp. Views 0 and 1 form one tie whose second leg swaps home
     * and away, and views 2 and 3 form the other. For example, tags for teams A, C, B, D give A v
     * C, C v A, B v D, D v B. Every view must be tagged, so call this only after allSlotsFilled
     * returns true.
     */
    private void buildPairings(TeamPair[] tp) {
        TeamPair p1 = new TeamPair();
        p1.home = findTeamByTag(versusViews.get(0).getTag().toString());
        p1.away = findTeamByTag(versusViews.get(1).getTag().toString());
        TeamPair p2 = new TeamPair();
        p2.home = p1.away;
        p2.away = p1.home;
        TeamPair p3 = new TeamPair();
        p3.home = findTeamByTag(versusViews.get(2).getTag().toString());
        p3.away = findTeamByTag(versusViews.get(3).getTag().toString());
        TeamPair p4 = new TeamPair();
        p4.home = p3.away;
        p4.away = p3.home;
        tp[0] = p1;
        tp[1] = p2;
        tp[2] = p3;
        tp[3] = p4;
    }

    /**
     * Maps a versus view tag back to a team by comparing it with each slot's team id written as a
     * string, ignoring case; returns null when no slot matches.
     */
    private Team findTeamByTag(String id) {
        for (int i = 0; i < slots.size(); i++) {
            if ((String.valueOf(slots.get(i).getTeam().getId())).equalsIgnoreCase(id))
                return slots.get(i).getTeam();
        }
        return null;
    }

    /**
     * Returns the first versus view that is not activated, scanning in list order, or null when
     * all four are filled.
     */
    private ImageView findFreeSlotView() {
        for (int i = 0; i < versusViews.size(); i++) {
            if (!versusViews.get(i).isActivated())
                return versusViews.get(i);
        }
        return null;
    }

    /**
     * A tie that the layout decides for the automatic draw goes the same way here. Otherwise this
     * adds the score fields of the two legs crosswise. The leg-one home side goes through when its
     * total is larger, and the leg-one away side when it is smaller. For example, leg one with
     * matchday 2 and homeSlot 1, and leg two with matchday 1 and homeSlot 1, give 3 against 2, so
     * leg one's home team wins.
     */
    private Team pickWinningTeam(MatchSlot firstLeg, MatchSlot secondLeg) {
        // The model class is written fully qualified because the nested TeamSlot below shadows its
        // simple name; a non-null result settles the tie here.
        app.match.model.TeamSlot decided = league.buildResult(new MatchSlot[] {firstLeg, secondLeg});
        if (decided != null) return decided.getTeam();
        int homeTotal = firstLeg.getMatch().getMatchday() + secondLeg.getMatch().getHomeSlot();
        int awayTotal = firstLeg.getMatch().getHomeSlot() + secondLeg.getMatch().getMatchday();
        // Equal totals fall to the second leg's fields: an away slot above its home goals picks
        // leg two's home team, otherwise its away team. For example, 1 against 0 picks leg two's
        // home side.
        if (homeTotal == awayTotal) {
            if (secondLeg.getMatch().getAwaySlot() > secondLeg.getMatch().getHomeGoals())
                return secondLeg.getMatch().getHome();
            else
                return secondLeg.getMatch().getAway();
        } else if (homeTotal > awayTotal)
            return firstLeg.getMatch().getHome();
        else
            return firstLeg.getMatch().getAway();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ct_custom_draw_16semi_layout_team_select_item);
        findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target stage comes from the page currently shown, not from round. Its
                // matches receive the pairs by index, so pairs[i] goes to matches[i].
                Stage stage = league.getListener().getCurrentPage().getGroupInfo();
                ForecastRepository repository = league.getRepository();
                MatchSlot[] matches = repository.getMatchesByRound(stage.getId());
                if (allSlotsFilled()) {
                    // buildPairings fills only the first four entries.
                    TeamPair[] pairs = new TeamPair[8];
                    buildPairings(pairs);
                    for (int i = 0; i < matches.length; i++) {
                        matches[i].getMatch().setHome(pairs[i].home);
                        matches[i].getMatch().setAway(pairs[i].away);
                    }
                    // The draw is part of the season, so it is saved like the round of 16's.
                    for (MatchSlot match : matches) {
                        repository.saveMatch(match);
                    }
                    // The dialog closes only after a complete draw is saved; with any view empty
                    // it stays open and shows the toast instead.
                    dismiss();
                } else {
                    Resources r = context.getResources();
                    String msg = r.getString(R.string.unresolvedPairingsCustomDraw);
                    android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The views and winners are wired here because the click handlers and apply depend on
        // versusViews and slots.
        ForecastRepository repository = league.getRepository();
        View vs1 = findViewById(R.id.vs_1);
        ImageView vs1_homeSlot = vs1.findViewById(R.id.vsHome);
        ImageView vs1_awaySlot = vs1.findViewById(R.id.vsAway);

        View vs2 = findViewById(R.id.vs_2);
        ImageView vs2_homeSlot = vs2.findViewById(R.id.vsHome);
        ImageView vs2_awaySlot = vs2.findViewById(R.id.vsAway);

        // The order of these adds decides which view becomes home or away in buildPairings.
        this.versusViews = new ArrayList<>();
        this.versusViews.add(vs1_homeSlot);
        this.versusViews.add(vs1_awaySlot);
        this.versusViews.add(vs2_homeSlot);
        this.versusViews.add(vs2_awaySlot);

        // icons
        TeamSlot.arrowRightIcon = context.getResources().getIdentifier("arrow_right", "drawable", context.getPackageName());
        TeamSlot.undoIcon = context.getResources().getIdentifier("undo", "drawable", context.getPackageName());

        this.slots = new ArrayList<>();
        // winners of the previous round's two-legged ties
        MatchSlot[] matches = repository.getMatchesByRound(round.getId() - 1);
        Team winnerA = pickWinningTeam(matches[0], matches[1]);
        Team winnerB = pickWinningTeam(matches[2], matches[3]);
        Team winnerC = pickWinningTeam(matches[4], matches[5]);
        Team winnerD = pickWinningTeam(matches[6], matches[7]);

        // Each slot is wired in the same order: first the team, then the logo view, then loadLogo,
        // which needs both, then the name view, which reads the team's name at once.
        TeamSlot r16_slot_1 = new TeamSlot();
        r16_slot_1.setTeam(winnerA);
        View r16_team1 = findViewById(R.id.r16_team1);
        ImageView logo = r16_team1.findViewById(R.id.team);
        TextView name = r16_team1.findViewById(R.id.teamName);
        r16_slot_1.setLogoView(logo);
        r16_slot_1.loadLogo(context);
        r16_slot_1.setNameView(name);
        ImageView btn = r16_team1.findViewById(R.id.add_team);

        r16_slot_1.setAddButton(btn);
        // Each button gets its own handler, bound to its own slot.
        btn.setOnClickListener(view -> onAddTeam1Click(r16_slot_1, view));
        slots.add(r16_slot_1);

        // slot 2
        TeamSlot r16_slot_2 = new TeamSlot();
        r16_slot_2.setTeam(winnerB);
        View r16_team2 = findViewById(R.id.r16_team2);
        logo = r16_team2.findViewById(R.id.team);
        name = r16_team2.findViewById(R.id.teamName);
        r16_slot_2.setLogoView(logo);
        r16_slot_2.loadLogo(context);
        r16_slot_2.setNameView(name);
        btn = r16_team2.findViewById(R.id.add_team);
        r16_slot_2.setAddButton(btn);

        btn.setOnClickListener(view -> onAddTeam2Click(r16_slot_2, view));
        slots.add(r16_slot_2);

        // slot 3
        TeamSlot r16_slot_3 = new TeamSlot();
        r16_slot_3.setTeam(winnerC);
        View r16_team3 = findViewById(R.id.r16_team3);
        logo = r16_team3.findViewById(R.id.team);
        name = r16_team3.findViewById(R.id.teamName);
        r16_slot_3.setLogoView(logo);
        r16_slot_3.loadLogo(context);
        r16_slot_3.setNameView(name);
        btn = r16_team3.findViewById(R.id.add_team);

        r16_slot_3.setAddButton(btn);
        btn.setOnClickListener(view -> onAddTeam3Click(r16_slot_3, view));
        slots.add(r16_slot_3);

        // slot 4
        TeamSlot r16_slot_4 = new TeamSlot();
        r16_slot_4.setTeam(winnerD);
        View r16_team4 = findViewById(R.id.r16_team4);
        logo = r16_team4.findViewById(R.id.team);
        name = r16_team4.findViewById(R.id.teamName);
        r16_slot_4.setLogoView(logo);
        r16_slot_4.loadLogo(context);
        r16_slot_4.setNameView(name);
        btn = r16_team4.findViewById(R.id.add_team);

        r16_slot_4.setAddButton(btn);
        btn.setOnClickListener(view -> onAddTeam4Click(r16_slot_4, view));
        slots.add(r16_slot_4);
    }

    /**
     * Binds one candidate team to its logo, name and add button, and, once selected, to the versus
     * view it occupies.
     */
    public static class TeamSlot {
        /**
         * Set in onCreate: the add button shows arrowRightIcon while the team is free and undoIcon
         * once it is placed.
         */
        static int arrowRightIcon;
        static int undoIcon;
        Team team;
        ImageView logoView;
        TextView nameView;
        ImageView addButtonView;
        ImageView checkView;
        /**
         * The team id as a string; markSelected copies it onto the versus view so that
         * findTeamByTag can map it back.
         */
        String teamTag;
        int logoResId;
        boolean selected;

        public Team getTeam() {
            return team;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setAddButton(ImageView btn) {
            this.addButtonView = btn;
        }

        public void setCheckView(ImageView checkView) {
            this.checkView = checkView;
        }

        /**
         * Needs team and logoView set first. It also sets teamTag, so it must run before
         * markSelected.
         */
        public void loadLogo(Context context) {
            this.teamTag = String.valueOf(team.getId());
            this.logoResId = context.getResources().getIdentifier(team.getResIcon(), "drawable", context.getPackageName());
            this.logoView.setImageResource(this.logoResId);
        }

        /**
         * Undoes markSelected: clears and deactivates the versus view so it counts as free again,
         * and restores the logo on the slot and the arrow on its button. Needs checkView set.
         */
        public void reset() {
            this.checkView.setImageResource(0);
            this.checkView.setActivated(false);
            this.selected = false;
            this.logoView.setImageResource(this.logoResId);
            this.addButtonView.setImageResource(TeamSlot.arrowRightIcon);
        }

        public void setLogoView(ImageView logoView) {
            this.logoView = logoView;
        }

        /**
         * Moves the logo from the slot to the versus view, activates and tags that view, and turns
         * the button into an undo button.
         */
        public void markSelected() {
            this.checkView.setImageResource(this.logoResId);
            this.checkView.setActivated(true);
            this.checkView.setTag(this.teamTag);
            this.selected = true;
            this.logoView.setImageResource(0);
            this.addButtonView.setImageResource(TeamSlot.undoIcon);
        }

        public void setTeam(Team team) {
            this.team = team;
        }

        /**
         * Requires team to be set, since the name is shown immediately.
         */
        public void setNameView(TextView name) {
            this.nameView = name;
            this.nameView.setText(this.team.getName());
        }
    }

    /**
     * One leg of a tie; buildPairings makes two of these per tie, with the sides swapped.
     */
    public static class TeamPair {
        Team home;
        Team away;
    }
}

/*
 * Lets the user build a custom tournament of 32, 16 or 8 teams by tapping group slots and picking
 * a team for each one, then hands the picks to CustomTournamentTableActivity. onCreate wires a
 * radio group that shows the layout for the chosen size, and the bind methods give each slot icon
 * a click handler that opens a TeamNameDialog with a group label, a slot number and an absolute
 * position. When the dialog closes, the slot view's tag names the chosen team and position, and a
 * copy of that team goes into the list for its format, replacing any earlier pick at that
 * position. Apply checks that the list for the selected format is full, serializes it and starts
 * the next screen with the tournament name, the size and the ad flag.
 */
package com.mideto.championsleague.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.mideto.fenix.championsleague.R;

import app.customdraw.TeamNameDialog;
import app.seasons.BaseActivity;

import serialization.TeamListSerializer;

import model.MatchRecord;

import data.ListHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for assembling a custom tournament; the per-format lists below persist only while this
 * activity instance lives.
 */
public class CustomTournamentActivity extends BaseActivity {


    /**
     * Extra names under which Apply passes the serialized team list, the typed tournament name and
     * the size (32, 16 or 8) to CustomTournamentTableActivity.
     */
    public static String TOURNAMENT_KEY = "com.mideto.championsleague.activities.tournament";
    public static String TOURNAMENT_NAME_KEY = "com.mideto.championsleague.activities.tournament_name";
    public static String TOURNAMENT_FORMAT_KEY = "com.mideto.championsleague.activities.tournament_format";
    /**
     * Picks for each tournament size, kept separately so switching the radio selection does not
     * lose teams chosen for another size. putTeamInList keeps at most one entry per position, so a
     * list reaching its size means every position has been filled.
     */
    private List<MatchRecord> teams32;
    private List<MatchRecord> teams16;
    private List<MatchRecord> teams8;
    /**
     * Read from the launching intent under "SIN ANUNCIOS" and forwarded unchanged under the same
     * key when the tournament is started.
     */
    private boolean noAds;

    /**
     * The most recently opened team picker; each slot tap replaces it with a new dialog.
     */
    private TeamNameDialog teamDialog;
    /**
     * Catalogue of selectable teams, filled by ListHelper.initialize in onCreate and handed to
     * every dialog. The dismiss listener indexes into it with the number taken from a slot view's
     * tag.
     */
    private List<MatchRecord> allTeams;

    /**
     * Positions in the 32-team layout run group by group, four per group: position = group index ×
     * 4 + slot. Group E is the fifth group (index 4), so slot 2 gives 4 × 4 + 2 = 18. The last
     * argument is the tournament size, 32.
     */
    private void selectGroupESlot2Of32(String groupName, View view) {
        showTeamDialog(groupName + " E", 2, view, 18, 32);
    }

    private void selectGroupESlot3Of32(String groupName, View view) {
        showTeamDialog(groupName + " E", 3, view, 19, 32);
    }

    private void selectGroupESlot4Of32(String groupName, View view) {
        showTeamDialog(groupName + " E", 4, view, 20, 32);
    }

    /**
     * Group A is the first group, so its positions equal the slot number: slot 3 → 3.
     */
    private void selectGroupASlot3Of32(String groupName, View view) {
        showTeamDialog(groupName + " A", 3, view, 3, 32);
    }

    private void selectGroupFSlot1Of32(String groupName, View view) {
        showTeamDialog(groupName + " F", 1, view, 21, 32);
    }

    private void selectGroupFSlot2Of32(String groupName, View view) {
        showTeamDialog(groupName + " F", 2, view, 22, 32);
    }

    private void selectGroupFSlot3Of32(String groupName, View view) {
        showTeamDialog(groupName + " F", 3, view, 23, 32);
    }

    private void selectGroupFSlot4Of32(String groupName, View view) {
        showTeamDialog(groupName + " F", 4, view, 24, 32);
    }

    private void selectGroupGSlot1Of32(String groupName, View view) {
        showTeamDialog(groupName + " G", 1, view, 25, 32);
    }

    private void selectGroupGSlot2Of32(String groupName, View view) {
        showTeamDialog(groupName + " G", 2, view, 26, 32);
    }

    private void selectGroupGSlot3Of32(String groupName, View view) {
        showTeamDialog(groupName + " G", 3, view, 27, 32);
    }

    private void selectGroupGSlot4Of32(String groupName, View view) {
        showTeamDialog(groupName + " G", 4, view, 28, 32);
    }

    private void selectGroupHSlot1Of32(String groupName, View view) {
        showTeamDialog(groupName + " H", 1, view, 29, 32);
    }

    private void selectGroupHSlot2Of32(String groupName, View view) {
        showTeamDialog(groupName + " H", 2, view, 30, 32);
    }

    private void selectGroupASlot4Of32(String groupName, View view) {
        showTeamDialog(groupName + " A", 4, view, 4, 32);
    }

    private void selectGroupHSlot3Of32(String groupName, View view) {
        showTeamDialog(groupName + " H", 3, view, 31, 32);
    }

    private void selectGroupHSlot4Of32(String groupName, View view) {
        // Last slot of the last group: group H (index 7), slot 4 → 7 × 4 + 4 = 32, the highest
        // position in this format.
        showTeamDialog(groupName + " H", 4, view, 32, 32);
    }

    private void selectGroupBSlot1Of32(String groupName, View view) {
        showTeamDialog(groupName + " B", 1, view, 5, 32);
    }

    private void selectGroupBSlot2Of32(String groupName, View view) {
        showTeamDialog(groupName + " B", 2, view, 6, 32);
    }

    private void selectGroupBSlot3Of32(String groupName, View view) {
        showTeamDialog(groupName + " B", 3, view, 7, 32);
    }

    private void selectGroupBSlot4Of32(String groupName, View view) {
        showTeamDialog(groupName + " B", 4, view, 8, 32);
    }

    private void selectGroupCSlot1Of32(String groupName, View view) {
        showTeamDialog(groupName + " C", 1, view, 9, 32);
    }

    private void selectGroupCSlot2Of32(String groupName, View view) {
        showTeamDialog(groupName + " C", 2, view, 10, 32);
    }


    /**
     * The 8-team layout has two groups, so positions run 1–8; group A slot 1 → 1.
     */
    private void selectGroupASlot1Of8(String groupName, View view) {
        showTeamDialog(groupName + " A", 1, view, 1, 8);
    }

    /**
     * Stores a team by its position rather than by list index. A linear scan finds any entry with
     * the same position and overwrites it in place, so picking a different team for a slot that is
     * already filled keeps the list size unchanged. Only a position not seen before is appended.
     * Example: filling positions 1, 2 and 3, then refilling 2, leaves three entries. The list is
     * never sorted, so entry order follows when each position was first filled.
     */
    private void putTeamInList(List<MatchRecord> teams, MatchRecord team){
        for (int s = 0; s < teams.size(); s++) {
            if(teams.get(s).getPosition() == team.getPosition()){
                teams.set(s, team);
                return;
            }
        }
        teams.add(team);
    }


    private void selectGroupASlot2Of8(String groupName, View view) {
        showTeamDialog(groupName + " A", 2, view, 2, 8);
    }

    private void selectGroupASlot1Of16(String groupName, View view) {
        showTeamDialog(groupName + " A", 1, view, 1, 16);
    }

    private void selectGroupASlot3Of8(String groupName, View view) {
        showTeamDialog(groupName + " A", 3, view, 3, 8);
    }

    private void selectGroupASlot2Of16(String groupName, View view) {
        showTeamDialog(groupName + " A", 2, view, 2, 16);
    }

    private void selectGroupASlot4Of8(String groupName, View view) {
        showTeamDialog(groupName + " A", 4, view, 4, 8);
    }

    private void selectGroupASlot3Of16(String groupName, View view) {
        showTeamDialog(groupName + " A", 3, view, 3, 16);
    }

    /**
     * Group B is the second group of the 8-team layout: 1 × 4 + 1 = 5.
     */
    private void selectGroupBSlot1Of8(String groupName, View view) {
        showTeamDialog(groupName + " B", 1, view, 5, 8);
    }

    private void selectGroupASlot4Of16(String groupName, View view) {
        showTeamDialog(groupName + " A", 4, view, 4, 16);
    }

    private void selectGroupBSlot2Of8(String groupName, View view) {
        showTeamDialog(groupName + " B", 2, view, 6, 8);
    }

    private void selectGroupBSlot1Of16(String groupName, View view) {
        showTeamDialog(groupName + " B", 1, view, 5, 16);
    }

    private void selectGroupBSlot3Of8(String groupName, View view) {
        showTeamDialog(groupName + " B", 3, view, 7, 8);
    }

    private void selectGroupBSlot2Of16(String groupName, View view) {
        showTeamDialog(groupName + " B", 2, view, 6, 16);
    }

    private void selectGroupBSlot4Of8(String groupName, View view) {
        // Last position of the 8-team layout: group B slot 4 → 1 × 4 + 4 = 8.
        showTeamDialog(groupName + " B", 4, view, 8, 8);
    }


    /**
     * Opens the team picker for one slot and registers how its result is stored. groupName is the
     * full label shown to the user (for example the group string plus " C"), slotType is the slot
     * within the group (1–4), selectedIndex is the absolute position and colorIndex receives the
     * tournament size from every caller. The dialog is given the tapped view and allTeams, and the
     * dismiss listener reads its answer back from that view's tag.
     */
    private void showTeamDialog(String groupName, final int slotType, View view, final int selectedIndex, int colorIndex) {
        teamDialog = new TeamNameDialog(CustomTournamentActivity.this, groupName,
                slotType, view, allTeams, selectedIndex, colorIndex);
        teamDialog.show();
        if (teamDialog != null) {
            // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the dialog window take
            // input focus and interact with the soft keyboard. It runs after show(), when the
            // window has been set up.
            teamDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        final View teamView = view;
        teamDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface v) {
                // A null tag means no team has been recorded on this slot view, so nothing is
                // stored. A tag set by an earlier pick stays on the view, so dismissing again
                // without choosing stores that team again at the same position.
                if (teamView.getTag() != null) {
                    // The tag is expected to read "<index>-<position>": the first part indexes
                    // allTeams and the second is the slot's absolute position. Example: "7-18"
                    // stores allTeams entry 7 at position 18. A tag that does not split into two
                    // numeric parts makes parseInt or the array access throw.
                    String[] rawTeamInfo = teamView.getTag().toString().split("-");
                    MatchRecord team = allTeams.get(Integer.parseInt(rawTeamInfo[0]));
                    // The target list is chosen from the catalogue team's own format, not from the
                    // size passed to this method. A team whose format is not 32, 16 or 8 is not
                    // stored anywhere.
                    if(team.getFormat() == 32){
                        // A fresh MatchRecord is built and only name, short name, country, logo,
                        // rating, strength and category are carried over. Setting format and
                        // position on this copy leaves the allTeams entry unchanged, so the same
                        // catalogue team can be placed in several slots or formats.
                        MatchRecord lmrt = new MatchRecord(team.getName(), team.getShortName(), team.getCountry(),
                                team.getLogo(), team.getRating());
                        lmrt.setStrength(team.getStrength());
                        lmrt.setCategory(team.getCategory());
                        lmrt.setFormat(32);
                        lmrt.setPosition(Integer.parseInt(rawTeamInfo[1]));
                        // Replaces any previous pick at this position, so each 32-team position
                        // holds at most one team.
                        putTeamInList(teams32, lmrt);
                    } else if(team.getFormat() == 16){
                        MatchRecord lmrt = new MatchRecord(team.getName(), team.getShortName(), team.getCountry(),
                                team.getLogo(), team.getRating());
                        lmrt.setStrength(team.getStrength());
                        lmrt.setCategory(team.getCategory());
                        lmrt.setFormat(16);
                        lmrt.setPosition(Integer.parseInt(rawTeamInfo[1]));
                        putTeamInList(teams16, lmrt);
                    } else if(team.getFormat() == 8){
                        MatchRecord lmrt = new MatchRecord(team.getName(), team.getShortName(), team.getCountry(),
                                team.getLogo(), team.getRating());
                        lmrt.setStrength(team.getStrength());
                        lmrt.setCategory(team.getCategory());
                        lmrt.setFormat(8);
                        lmrt.setPosition(Integer.parseInt(rawTeamInfo[1]));
                        putTeamInList(teams8, lmrt);
                    }
                }
            }
        });
    }

    private void selectGroupBSlot3Of16(String groupName, View view) {
        showTeamDialog(groupName + " B", 3, view, 7, 16);
    }

    private void selectGroupBSlot4Of16(String groupName, View view) {
        showTeamDialog(groupName + " B", 4, view, 8, 16);
    }

    /**
     * Binds the four groups A–D of the 16-team layout. Every group container reuses the same child
     * ids (ct_group_name, ct_icon_team_name_1..4), so each lookup is scoped to that group's
     * container v rather than to the whole activity.
     */
    private void bindGroupsOf16() {
        Resources resources = getApplicationContext().getResources();
        View v = findViewById(R.id.ct_group_a_16);
        TextView groupName = v.findViewById(R.id.ct_group_name);
        // The localized word for "group" is read once and captured by every click lambda. Each
        // select method then appends the group letter.
        final String groupNameText = resources.getString(R.string.group);
        groupName.setText(groupNameText + " A");
        v.findViewById(R.id.ct_icon_team_name_1)
                .setOnClickListener(view -> selectGroupASlot1Of16(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_2)
                .setOnClickListener(view -> selectGroupASlot2Of16(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_3)
                .setOnClickListener(view -> selectGroupASlot3Of16(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_4)
                .setOnClickListener(view -> selectGroupASlot4Of16(groupNameText, view));

        v = findViewById(R.id.ct_group_b_16);
        groupName = (TextView) v.findViewById(R.id.ct_group_name);
        groupName.setText(groupNameText + " B");
        v.findViewById(R.id.ct_icon_team_name_1)
                .setOnClickListener(view -> selectGroupBSlot1Of16(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_2)
                .setOnClickListener(view -> selectGroupBSlot2Of16(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_3)
                .setOnClickListener(view -> selectGroupBSlot3Of16(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_4)
                .setOnClickListener(view -> selectGroupBSlot4Of16(groupNameText, view));

        v = findViewById(R.id.ct_group_c_16);
        groupName = (TextView) v.findViewById(R.id.ct_group_name);
        groupName.setText(groupNameText + " C");
        v.findViewById(R.id.ct_icon_team_name_1)
                .setOnClickListener(view -> selectGroupCSlot1Of16(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_2)
                .setOnClickListener(view -> selectGroupCSlot2Of16(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_3)
                .setOnClickListener(view -> selectGroupCSlot3Of16(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_4)
                .setOnClickListener(view -> selectGroupCSlot4Of16(groupNameText, view));

        v = findViewById(R.id.ct_group_d_16);
        groupName = (TextView) v.findViewById(R.id.ct_group_name);
        groupName.setText(groupNameText + " D");
        v.findViewById(R.id.ct_icon_team_name_1)
                .setOnClickListener(view -> selectGroupDSlot1Of16(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_2)
                .setOnClickListener(view -> selectGroupDSlot2Of16(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_3)
                .setOnClickListener(view -> selectGroupDSlot3Of16(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_4)
                .setOnClickListener(view -> selectGroupDSlot4Of16(groupNameText, view));
    }

    private void selectGroupCSlot1Of16(String groupName, View view) {
        showTeamDialog(groupName + " C", 1, view, 9, 16);
    }

    /**
     * Binds the two icons in the two-team layout. It sets no group title, and the icons map to
     * positions 1 and 2, labelled as groups A and B.
     */
    private void bindGroupsOf2() {
        Resources resources = getApplicationContext().getResources();
        final String groupNameText = resources.getString(R.string.group);
        View v = findViewById(R.id.custom_tournament_format_layout_2);

        v.findViewById(R.id.ct_icon_team_name_1)
                .setOnClickListener(view -> selectGroupASlot1Of2(groupNameText, view));

        v.findViewById(R.id.ct_icon_team_name_2)
                .setOnClickListener(view -> selectGroupBSlot2Of2(groupNameText, view));
    }

    private void selectGroupCSlot2Of16(String groupName, View view) {
        showTeamDialog(groupName + " C", 2, view, 10, 16);
    }

    private void selectGroupCSlot3Of16(String groupName, View view) {
        showTeamDialog(groupName + " C", 3, view, 11, 16);
    }

    /**
     * Binds groups A and B of the 8-team layout, giving positions 1–8 in the same order as the
     * other formats.
     */
    private void bindGroupsOf8() {
        Resources resources = getApplicationContext().getResources();
        View v = findViewById(R.id.ct_group_a_8);
        TextView groupName = v.findViewById(R.id.ct_group_name);
        final String groupNameText = resources.getString(R.string.group);
        groupName.setText(groupNameText + " A");
        v.findViewById(R.id.ct_icon_team_name_1)
                .setOnClickListener(view -> selectGroupASlot1Of8(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_2)
                .setOnClickListener(view -> selectGroupASlot2Of8(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_3)
                .setOnClickListener(view -> selectGroupASlot3Of8(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_4)
                .setOnClickListener(view -> selectGroupASlot4Of8(groupNameText, view));

        v = findViewById(R.id.ct_group_b_8);
        groupName = (TextView) v.findViewById(R.id.ct_group_name);
        groupName.setText(groupNameText + " B");
        v.findViewById(R.id.ct_icon_team_name_1)
                .setOnClickListener(view -> selectGroupBSlot1Of8(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_2)
                .setOnClickListener(view -> selectGroupBSlot2Of8(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_3)
                .setOnClickListener(view -> selectGroupBSlot3Of8(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_4)
                .setOnClickListener(view -> selectGroupBSlot4Of8(groupNameText, view));

    }

    private void selectGroupCSlot4Of16(String groupName, View view) {
        showTeamDialog(groupName + " C", 4, view, 12, 16);
    }

    private void selectGroupDSlot1Of16(String groupName, View view) {
        showTeamDialog(groupName + " D", 1, view, 13, 16);
    }

    private void selectGroupDSlot2Of16(String groupName, View view) {
        showTeamDialog(groupName + " D", 2, view, 14, 16);
    }

    private void selectGroupDSlot3Of16(String groupName, View view) {
        showTeamDialog(groupName + " D", 3, view, 15, 16);
    }

    /**
     * Last position of the 16-team layout: group D (index 3), slot 4 → 3 × 4 + 4 = 16.
     */
    private void selectGroupDSlot4Of16(String groupName, View view) {
        showTeamDialog(groupName + " D", 4, view, 16, 16);
    }

    /**
     * Positions in the two-team layout equal the slot number, and the size passed on is 2.
     */
    private void selectGroupASlot1Of2(String groupName, View view) {
        showTeamDialog(groupName + " A", 1, view, 1, 2);
    }

    private void selectGroupBSlot2Of2(String groupName, View view) {
        showTeamDialog(groupName + " B", 2, view, 2, 2);
    }

    private void selectGroupASlot1Of32(String groupName, View view) {
        showTeamDialog(groupName + " A", 1, view, 1, 32);
    }

    private void selectGroupASlot2Of32(String groupName, View view) {
        showTeamDialog(groupName + " A", 2, view, 2, 32);
    }

    private void selectGroupCSlot3Of32(String groupName, View view) {
        showTeamDialog(groupName + " C", 3, view, 11, 32);
    }

    private void selectGroupCSlot4Of32(String groupName, View view) {
        showTeamDialog(groupName + " C", 4, view, 12, 32);
    }

    private void selectGroupDSlot1Of32(String groupName, View view) {
        showTeamDialog(groupName + " D", 1, view, 13, 32);
    }

    private void selectGroupDSlot2Of32(String groupName, View view) {
        showTeamDialog(groupName + " D", 2, view, 14, 32);
    }

    private void selectGroupDSlot3Of32(String groupName, View view) {
        showTeamDialog(groupName + " D", 3, view, 15, 32);
    }

    private void selectGroupDSlot4Of32(String groupName, View view) {
        showTeamDialog(groupName + " D", 4, view, 16, 32);
    }

    private void selectGroupESlot1Of32(String groupName, View view) {
        showTeamDialog(groupName + " E", 1, view, 17, 32);
    }

    /**
     * Binds all eight groups A–H of the 32-team layout, four slot icons each, so the 32 handlers
     * cover positions 1 through 32 with no gaps.
     */
    public void bindGroupsOf32() {
        Resources resources = getApplicationContext().getResources();
        View v = findViewById(R.id.ct_group_a);
        TextView groupName = v.findViewById(R.id.ct_group_name);
        final String groupNameText = resources.getString(R.string.group);
        groupName.setText(groupNameText + " A");
        v.findViewById(R.id.ct_icon_team_name_1)
                .setOnClickListener(view -> selectGroupASlot1Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_2)
                .setOnClickListener(view -> selectGroupASlot2Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_3)
                .setOnClickListener(view -> selectGroupASlot3Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_4)
                .setOnClickListener(view -> selectGroupASlot4Of32(groupNameText, view));

        v = findViewById(R.id.ct_group_b);
        groupName = (TextView) v.findViewById(R.id.ct_group_name);
        groupName.setText(groupNameText + " B");
        v.findViewById(R.id.ct_icon_team_name_1)
                .setOnClickListener(view -> selectGroupBSlot1Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_2)
                .setOnClickListener(view -> selectGroupBSlot2Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_3)
                .setOnClickListener(view -> selectGroupBSlot3Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_4)
                .setOnClickListener(view -> selectGroupBSlot4Of32(groupNameText, view));

        v = findViewById(R.id.ct_group_c);
        groupName = (TextView) v.findViewById(R.id.ct_group_name);
        groupName.setText(groupNameText + " C");
        v.findViewById(R.id.ct_icon_team_name_1)
                .setOnClickListener(view -> selectGroupCSlot1Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_2)
                .setOnClickListener(view -> selectGroupCSlot2Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_3)
                .setOnClickListener(view -> selectGroupCSlot3Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_4)
                .setOnClickListener(view -> selectGroupCSlot4Of32(groupNameText, view));

        v = findViewById(R.id.ct_group_d);
        groupName = (TextView) v.findViewById(R.id.ct_group_name);
        groupName.setText(groupNameText + " D");
        v.findViewById(R.id.ct_icon_team_name_1)
                .setOnClickListener(view -> selectGroupDSlot1Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_2)
                .setOnClickListener(view -> selectGroupDSlot2Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_3)
                .setOnClickListener(view -> selectGroupDSlot3Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_4)
                .setOnClickListener(view -> selectGroupDSlot4Of32(groupNameText, view));

        v = findViewById(R.id.ct_group_e);
        groupName = (TextView) v.findViewById(R.id.ct_group_name);
        groupName.setText(groupNameText + " E");
        v.findViewById(R.id.ct_icon_team_name_1)
                .setOnClickListener(view -> selectGroupESlot1Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_2)
                .setOnClickListener(view -> selectGroupESlot2Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_3)
                .setOnClickListener(view -> selectGroupESlot3Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_4)
                .setOnClickListener(view -> selectGroupESlot4Of32(groupNameText, view));

        v = findViewById(R.id.ct_group_f);
        groupName = (TextView) v.findViewById(R.id.ct_group_name);
        groupName.setText(groupNameText + " F");
        v.findViewById(R.id.ct_icon_team_name_1)
                .setOnClickListener(view -> selectGroupFSlot1Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_2)
                .setOnClickListener(view -> selectGroupFSlot2Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_3)
                .setOnClickListener(view -> selectGroupFSlot3Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_4)
                .setOnClickListener(view -> selectGroupFSlot4Of32(groupNameText, view));

        v = findViewById(R.id.ct_group_g);
        groupName = (TextView) v.findViewById(R.id.ct_group_name);
        groupName.setText(groupNameText + " G");
        v.findViewById(R.id.ct_icon_team_name_1)
                .setOnClickListener(view -> selectGroupGSlot1Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_2)
                .setOnClickListener(view -> selectGroupGSlot2Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_3)
                .setOnClickListener(view -> selectGroupGSlot3Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_4)
                .setOnClickListener(view -> selectGroupGSlot4Of32(groupNameText, view));

        v = findViewById(R.id.ct_group_h);
        groupName = (TextView) v.findViewById(R.id.ct_group_name);
        groupName.setText(groupNameText + " H");
        v.findViewById(R.id.ct_icon_team_name_1)
                .setOnClickListener(view -> selectGroupHSlot1Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_2)
                .setOnClickListener(view -> selectGroupHSlot2Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_3)
                .setOnClickListener(view -> selectGroupHSlot3Of32(groupNameText, view));
        v.findViewById(R.id.ct_icon_team_name_4)
                .setOnClickListener(view -> selectGroupHSlot4Of32(groupNameText, view));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_tournament_main);

        // Defaults to true when the launching intent carries no such extra.
        noAds = getIntent().getBooleanExtra("SIN ANUNCIOS", true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.custom_tournament));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The catalogue must be filled before any slot is tapped, because every dialog and dismiss
        // listener reads allTeams.
        allTeams = new ArrayList<>();
        ListHelper.initialize(allTeams);

        final RadioGroup radioGroup = findViewById(R.id.radioGroup_tournamentFormat);

        // All four format layouts start hidden, so no slots are visible until a size is chosen in
        // the radio group.
        final View layout32 = findViewById(R.id.custom_tournament_format_layout_32);
        final View layout16 = findViewById(R.id.custom_tournament_format_layout_16);
        final View layout8 = findViewById(R.id.custom_tournament_format_layout_8);
        final View layout2 = findViewById(R.id.custom_tournament_format_layout_2);
        layout32.setVisibility(View.GONE);
        layout16.setVisibility(View.GONE);
        layout8.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);

        // The pick lists start empty each time the activity is created; putTeamInList fills them
        // as dialogs close.
        teams32 = new ArrayList<>();
        teams16 = new ArrayList<>();
        teams8 = new ArrayList<>();

        // Shows only the layout that matches the checked size and hides the others. Only the three
        // size buttons have cases, and any other id leaves visibility unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tournamentFormat1:
                        layout16.setVisibility(View.GONE);
                        layout8.setVisibility(View.GONE);
                        layout2.setVisibility(View.GONE);
                        layout32.setVisibility(View.VISIBLE);
                        break;
                    case R.id.tournamentFormat2:
                        layout32.setVisibility(View.GONE);
                        layout8.setVisibility(View.GONE);
                        layout2.setVisibility(View.GONE);
                        layout16.setVisibility(View.VISIBLE);
                        break;
                    case R.id.tournamentFormat3:
                        layout32.setVisibility(View.GONE);
                        layout16.setVisibility(View.GONE);
                        layout2.setVisibility(View.GONE);
                        layout8.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Slot handlers are bound for every layout up front, including hidden ones, so a layout
        // works as soon as it becomes visible.
        bindGroupsOf32();
        bindGroupsOf16();
        bindGroupsOf8();
        bindGroupsOf2();

        // Capture button clicks
        Button btnApply = findViewById(R.id.btnCtApplied);

        btnApply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId returns -1 when no button in the group is checked, so
                // Apply refuses to continue until a size is chosen.
                int selectedFormatId = radioGroup.getCheckedRadioButtonId();
                if (selectedFormatId == -1) {
                    Resources resources = getApplicationContext().getResources();
                    String toastText = resources.getString(R.string.enterTournamentFormat);
                    Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
                    return;

                }
                if (selectedFormatId == R.id.tournamentFormat1) {
                    // The size check relies on putTeamInList holding one entry per position. 32
                    // entries therefore mean positions 1–32 are all filled, and any gap shows the
                    // enterAllTeams message instead.
                    if (teams32.size() < 32) {
                        Resources resources = getApplicationContext().getResources();
                        String toastText = resources.getString(R.string.enterAllTeams);
                        Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The whole list becomes one string, so it can travel as a single intent extra
                    // under TOURNAMENT_KEY.
                    TeamListSerializer serializer = new TeamListSerializer();
                    String serializedList = serializer.serialize(teams32);

                    Intent intent = new Intent(CustomTournamentActivity.this, CustomTournamentTableActivity.class);

                    // The name is read from the text field at the moment Apply is pressed. An
                    // empty field is passed on as an empty string.
                    String tournamentName = ((EditText) findViewById(R.id.edNameTournament)).getText().toString();

                    intent.putExtra(TOURNAMENT_KEY, serializedList);
                    intent.putExtra(TOURNAMENT_NAME_KEY, tournamentName);
                    // The format extra is the plain integer size, matching the list that was
                    // serialized.
                    intent.putExtra(TOURNAMENT_FORMAT_KEY, 32);
                    intent.putExtra("SIN ANUNCIOS", noAds);
                    startActivity(intent);
                } else if (selectedFormatId == R.id.tournamentFormat2) {
                    // Same full-list check as the 32-team branch, for positions 1–16.
                    if (teams16.size() < 16) {
                        Resources resources = getApplicationContext().getResources();
                        String toastText = resources.getString(R.string.enterAllTeams);
                        Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    TeamListSerializer serializer = new TeamListSerializer();
                    String serializedList = serializer.serialize(teams16);

                    Intent intent = new Intent(CustomTournamentActivity.this, CustomTournamentTableActivity.class);

                    String tournamentName = ((EditText) findViewById(R.id.edNameTournament)).getText().toString();

                    intent.putExtra(TOURNAMENT_KEY, serializedList);
                    intent.putExtra(TOURNAMENT_NAME_KEY, tournamentName);
                    intent.putExtra(TOURNAMENT_FORMAT_KEY, 16);
                    intent.putExtra("SIN ANUNCIOS", noAds);
                    startActivity(intent);
                } else if (selectedFormatId == R.id.tournamentFormat3) {
                    // Same full-list check for the 8-team format, positions 1–8.
                    if (teams8.size() < 8) {
                        Resources resources = getApplicationContext().getResources();
                        String toastText = resources.getString(R.string.enterAllTeams);
                        Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    TeamListSerializer serializer = new TeamListSerializer();
                    String serializedList = serializer.serialize(teams8);

                    Intent intent = new Intent(CustomTournamentActivity.this, CustomTournamentTableActivity.class);

                    String tournamentName = ((EditText) findViewById(R.id.edNameTournament)).getText().toString();

                    intent.putExtra(TOURNAMENT_KEY, serializedList);
                    intent.putExtra(TOURNAMENT_NAME_KEY, tournamentName);
                    intent.putExtra(TOURNAMENT_FORMAT_KEY, 8);
                    intent.putExtra("SIN ANUNCIOS", noAds);
                    startActivity(intent);
                }
            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow, enabled in onCreate, acts as back. The call still falls through
        // to the superclass so its result is what gets returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Lets the user name one team of a group in a custom tournament. A spinner picks an entry of
 * teams, whose icon becomes the team's icon. Apply writes the typed name into that entry and into
 * one of four icon-and-name pairs inside teamView. The spinner listener and the Apply handler
 * share state only through iconResId and selectedIndex. The MatchRecord objects in teams are
 * changed in place, so whoever else holds them sees the new name, group, colour and id.
 */
package app.customdraw;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.mideto.championsleague.activities.CustomTournamentActivity;
import com.mideto.fenix.championsleague.R;

import adapters.TeamAdapter;
import model.MatchRecord;

import java.util.List;

public class TeamNameDialog extends AppCompatDialog {

    /**
     * Given to the chosen record on Apply and built into teamView's tag.
     */
    private final int teamId;
    private Context context;
    private String groupName;
    /**
     * Which of the four team positions in teamView this dialog fills, 1 to 4; it also ends the
     * title.
     */
    private int slotType;
    private View teamView;
    private List<MatchRecord> teams;
    private int iconResId;
    private String teamName;
    /**
     * selectedIndex and iconResId stay 0 until the spinner reports a selection.
     */
    private int selectedIndex;
    private int colorIndex;

    public TeamNameDialog(CustomTournamentActivity context,
                          String groupName,
                          int slotType,
                          View teamView,
                          List<MatchRecord> teams,
                          int teamId,
                          int colorIndex) {
        super(context);

        this.context = context;
        this.groupName = groupName;
        this.slotType = slotType;
        this.teamView = teamView;
        this.teams = teams;
        this.teamId = teamId;
        this.colorIndex = colorIndex;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tap outside closes the dialog like the close button, changing nothing.
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.custom_tournament_dialog);

        Spinner spnTeamsIcons = findViewById(R.id.spnCtTeamsIcons);
        // Positions the spinner reports are used directly as indexes into teams.
        TeamAdapter adapter = new TeamAdapter(context, 0, teams);
        spnTeamsIcons.setAdapter(adapter);

        spnTeamsIcons.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection only remembers the item; Apply writes the group and colour.
                iconResId = teams.get(position).getIconResId();
                selectedIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btnCtApplied).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                EditText edName = findViewById(R.id.etCtTeamName);
                teamName = edName.getText().toString().trim();
                // A blank or all-space name changes nothing, but the dialog still dismisses.
                // slotType 1 to 4 picks which of the four icon and name views in teamView are
                // written; any other value writes no view.
                if (!teamName.isEmpty()) {
                    teams.get(selectedIndex).setGroupName(groupName);
                    teams.get(selectedIndex).setColorIndex(colorIndex);
                }
                // The four branches differ only in the view ids they write: ivCtTeamIcon and
                // tvTCTeamName for 1, with suffix 2, 3 or 4 for the others.
                if (slotType == 1 && !teamName.isEmpty()) {

                    ImageView teamIcon = teamView.findViewById(R.id.ivCtTeamIcon);
                    teamIcon.setImageResource(iconResId);

                    TextView teamName2 = teamView.findViewById(R.id.tvTCTeamName);
                    teamName2.setText(teamName);

                    teams.get(selectedIndex).setName(teamName);
                    // The tag joins list index and team id with a dash; index 2 and id 5 give
                    // "2-5".
                    teamView.setTag(selectedIndex + "-" + teamId);
                    // Name, group, colour and id all go to the same selected record, so a second
                    // Apply with another selection writes a second record.
                    teams.get(selectedIndex).setId(teamId);
                }
                if (slotType == 2 && !teamName.isEmpty()) {

                    ImageView teamIcon = teamView.findViewById(R.id.ivCtTeamIcon2);
                    teamIcon.setImageResource(iconResId);

                    TextView teamName2 = teamView.findViewById(R.id.tvTCTeamName2);
                    teamName2.setText(teamName);

                    teams.get(selectedIndex).setName(teamName);
                    teamView.setTag(selectedIndex + "-" + teamId);
                    teams.get(selectedIndex).setId(teamId);
                }

                if (slotType == 3 && !teamName.isEmpty()) {

                    ImageView teamIcon = teamView.findViewById(R.id.ivCtTeamIcon3);
                    teamIcon.setImageResource(iconResId);

                    TextView teamName2 = teamView.findViewById(R.id.tvTCTeamName3);
                    teamName2.setText(teamName);

                    teams.get(selectedIndex).setName(teamName);
                    teamView.setTag(selectedIndex + "-" + teamId);
                    teams.get(selectedIndex).setId(teamId);
                }

                if (slotType == 4 && !teamName.isEmpty()) {

                    ImageView teamIcon = teamView.findViewById(R.id.ivCtTeamIcon4);
                    teamIcon.setImageResource(iconResId);

                    TextView teamName2 = teamView.findViewById(R.id.tvTCTeamName4);
                    teamName2.setText(teamName);

                    teams.get(selectedIndex).setName(teamName);
                    teamView.setTag(selectedIndex + "-" + teamId);
                    teams.get(selectedIndex).setId(teamId);
                }

                dismiss();
            }
        });

        // The title is groupName, a dash, the team label from resources and slotType. For group
        // "A" and slot 3 it reads "A - ", then the label, then " 3".
        String team = context.getResources().getString(R.string.team);

        TextView tvTeamName = findViewById(R.id.ct_teamPosition);
        tvTeamName.setText(groupName + " - " + team + " " + slotType);
    }
}

/*
 * Drives the lobby and the custom tournament setup screen through clicks, and checks the intents
 * they start and what those intents carry. The lobby test reads started intents in click order
 * from the shadow activity. The setup tests fill team slots through pick, which opens the team
 * dialog, selects an offered team, names it and applies, idling the main looper between steps so
 * posted work runs. The last test decodes the team list the setup screen sends as JSON and opens
 * the custom table screen with that same intent, so the hand-off is checked end to end.
 */
package app.seasons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mideto.championsleague.activities.CustomTournamentActivity;
import com.mideto.championsleague.activities.CustomTournamentTableActivity;
import com.mideto.fenix.championsleague.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import model.MatchRecord;

@RunWith(RobolectricTestRunner.class)
public class LobbyAndSetupTest {

    /**
     * Runs every task queued on the main looper, so dialog shows, spinner selection callbacks and
     * view updates have happened before the next step reads them.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lobbyRowsOpenSeasonsAndTheCustomTournament() {
        // setupActivity takes the lobby through create, start and resume, so its rows are laid out
        // and respond to clicks.
        SeasonActivity lobby = Robolectric.setupActivity(SeasonActivity.class);
        lobby.findViewById(R.id.season_3).performClick();
        // getNextStartedActivity pops the oldest unread started intent, so each click is matched
        // with the intent it produced.
        Intent season = Shadows.shadowOf(lobby).getNextStartedActivity();
        assertEquals(SeasonTableActivity.class.getName(), season.getComponent().getClassName());
        assertEquals(3, season.getIntExtra("com.mideto.tables.SEASON", 0));
        // The default of true means this passes only when the row sends the flag and sends it as
        // false.
        assertFalse(season.getBooleanExtra("SIN ANUNCIOS", true));

        lobby.findViewById(R.id.custom_tournament).performClick();
        Intent custom = Shadows.shadowOf(lobby).getNextStartedActivity();
        assertEquals(CustomTournamentActivity.class.getName(), custom.getComponent().getClassName());
        // For the custom row only the presence of the flag is checked, not its value.
        assertTrue(custom.hasExtra("SIN ANUNCIOS"));
    }

    /** Picks the offered team at index for a slot, as a user does in the team dialog. */
    private static void pick(View slot, int index, String name) {
        // Clicking the slot posts the dialog, and idle lets it show before getLatestDialog reads
        // it.
        slot.performClick();
        idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner icons = dialog.findViewById(R.id.spnCtTeamsIcons);
        // The index follows the spinner's offered order; the idle after it lets the selection
        // listener run before the name is typed over.
        icons.setSelection(index);
        idle();
        ((EditText) dialog.findViewById(R.id.etCtTeamName)).setText(name);
        // Apply works from the spinner choice and name text as they stand at this moment.
        dialog.findViewById(R.id.btnCtApplied).performClick();
        idle();
    }

    @Test
    public void teamPickerFillsTheSlot() {
        // No intent extras are passed, so the screen starts with no format chosen.
        CustomTournamentActivity setup = Robolectric.buildActivity(CustomTournamentActivity.class).setup().get();
        ((RadioButton) setup.findViewById(R.id.tournamentFormat3)).setChecked(true);
        View slot = setup.findViewById(R.id.ct_group_a_8).findViewById(R.id.ct_icon_team_name_2);
        // A name made only of spaces is applied first; the null tag shows that the slot was left
        // empty.
        pick(slot, 4, "   ");
        assertNull(slot.getTag());
        // Only Apply gives a team the slot's group; the ones passed over in the list keep none.
        Spinner icons = ShadowDialog.getLatestDialog().findViewById(R.id.spnCtTeamsIcons);
        MatchRecord offered = (MatchRecord) icons.getItemAtPosition(4);
        assertNull(offered.getGroupLabel());
        assertNull(((MatchRecord) icons.getItemAtPosition(0)).getGroupLabel());
        pick(slot, 4, "Harbour FC");
        assertNotNull(offered.getGroupLabel());
        assertEquals("Harbour FC", ((TextView) slot.findViewById(R.id.tvTCTeamName2)).getText().toString());
        assertNotNull(((ImageView) slot.findViewById(R.id.ivCtTeamIcon2)).getDrawable());
        // A valid apply tags the slot; offered index 4 in slot 2 gives "4-2".
        assertEquals("4-2", slot.getTag());
    }

    @Test
    public void eightPickedTeamsOpenTheCustomScreenInTheirGroups() {
        CustomTournamentActivity setup = Robolectric.buildActivity(CustomTournamentActivity.class,
                new Intent().putExtra("SIN ANUNCIOS", false)).setup().get();
        // Apply is pressed before any format is chosen, so the format check is the first one it
        // meets.
        setup.findViewById(R.id.btnCtApplied).performClick();
        assertEquals(setup.getString(R.string.enterTournamentFormat), ShadowToast.getTextOfLatestToast());

        ((RadioButton) setup.findViewById(R.id.tournamentFormat3)).setChecked(true);
        // Both group containers hold the same four slot ids, so i % 4 picks the slot and i < 4
        // picks the group: i = 5 goes to group B, slot 2, with offered team 5 named "Club 6".
        int[] slots = {R.id.ct_icon_team_name_1, R.id.ct_icon_team_name_2, R.id.ct_icon_team_name_3, R.id.ct_icon_team_name_4};
        for (int i = 0; i < 8; i++) {
            View group = setup.findViewById(i < 4 ? R.id.ct_group_a_8 : R.id.ct_group_b_8);
            pick(group.findViewById(slots[i % 4]), i, "Club " + (i + 1));
            // At i == 6 seven slots are filled, one short of eight, so Apply must refuse with
            // enterAllTeams.
            if (i == 6) {
                setup.findViewById(R.id.btnCtApplied).performClick();
                assertEquals(setup.getString(R.string.enterAllTeams), ShadowToast.getTextOfLatestToast());
            }
        }
        ((EditText) setup.findViewById(R.id.edNameTournament)).setText("Spring Cup");
        setup.findViewById(R.id.btnCtApplied).performClick();
        Intent intent = Shadows.shadowOf(setup).getNextStartedActivity();
        assertEquals(CustomTournamentTableActivity.class.getName(), intent.getComponent().getClassName());
        // Radio button 3 sends 8 under TOURNAMENT_FORMAT_KEY, which is the number of teams.
        assertEquals(8, intent.getIntExtra(CustomTournamentActivity.TOURNAMENT_FORMAT_KEY, 0));
        assertEquals("Spring Cup", intent.getStringExtra(CustomTournamentActivity.TOURNAMENT_NAME_KEY));
        // The anonymous TypeToken subclass keeps the List<MatchRecord> element type for Gson,
        // which a plain List.class would lose.
        List<MatchRecord> teams = new Gson().fromJson(intent.getStringExtra(CustomTournamentActivity.TOURNAMENT_KEY),
                new TypeToken<List<MatchRecord>>() {}.getType());
        assertEquals(8, teams.size());

        // The setup screen's own intent is reused, so what it writes is read back by the table
        // screen.
        CustomTournamentTableActivity screen = Robolectric.buildActivity(CustomTournamentTableActivity.class, intent).setup().get();
        idle();
        ViewGroup root = screen.findViewById(android.R.id.content);
        // The second group's table is found by the tag "TableView1", since the tags count from 0.
        // Its rows must include every team placed in group B, Club 5 to Club 8, in any order.
        app.table.view.TableView groupB = root.findViewWithTag("TableView1");
        List<String> names = new java.util.ArrayList<>();
        for (app.match.model.Seeding seeding : groupB.getTableRows()) {
            names.add(seeding.getTeam().getName());
        }
        assertTrue(names.containsAll(List.of("Club 5", "Club 6", "Club 7", "Club 8")));
    }
}

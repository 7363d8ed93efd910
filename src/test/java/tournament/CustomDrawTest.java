/*
 * Tests the custom draw end to end: a list of offered teams is cut into groups of four, serialized
 * and read back with Gson, handed to DrawGenerator to build a tournament, and then read through
 * GroupStore. The helpers picked and draw are static, so they can be called from outside this
 * class too; draw always uses tournament id 1 and gives the generator entries, draw size and
 * competition before generateDraw runs.
 */
package tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.match.model.Group;
import app.match.model.Match;
import app.match.model.Stage;
import app.match.model.Tournament;
import app.store.GroupStore;
import data.ListHelper;
import model.MatchRecord;
import serialization.TeamListSerializer;

@RunWith(RobolectricTestRunner.class)
public class CustomDrawTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Picks the first count offered teams into groups of four, as the team dialog does. */
    public static List<MatchRecord> picked(int count) {
        List<MatchRecord> offered = new ArrayList<>();
        // Fills the offered list, which must then hold at least count teams for get(i) to succeed.
        ListHelper.initialize(offered);
        List<MatchRecord> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MatchRecord team = offered.get(i);
            // Four teams per letter: i 0 to 3 give Group A and i 7 gives Group B; a count above 32
            // runs past H and throws StringIndexOutOfBoundsException.
            team.setGroupName("Group " + "ABCDEFGH".charAt(i / 4));
            // Every picked team gets count as its colour index, not its own position.
            team.setColorIndex(count);
            // Ids start at 1, so the eighth team, i 7, has id 8.
            team.setId(i + 1);
            picked.add(team);
        }
        return picked;
    }

    static DrawGenerator draw(Context context, int count) {
        DrawGenerator generator = new DrawGenerator(context);
        generator.setEntries(picked(count));
        generator.setDrawSize(count);
        Tournament tournament = new Tournament();
        tournament.setId(1);
        generator.setCompetition(tournament);
        generator.generateDraw(tournament);
        return generator;
    }

    private static List<Long> stageIds(DrawGenerator generator) {
        List<Long> ids = new ArrayList<>();
        for (Stage stage : generator.getCompetition().getStages()) {
            ids.add(stage.getId());
        }
        return ids;
    }

    @Test
    public void pickedTeamsSurviveTheJsonTrip() {
        String json = new TeamListSerializer().serialize(picked(8));
        List<MatchRecord> back = new Gson().fromJson(json, new TypeToken<List<MatchRecord>>() {}.getType());
        // The eighth team, which picked placed in Group B, must keep its name, icon, group,
        // position, id and format through the round trip.
        MatchRecord last = back.get(7);
        assertEquals("Blue Bears", last.getName());
        assertEquals("team_8", last.getResIcon());
        assertEquals("Group B", last.getGroupLabel());
        assertEquals(8, last.getPosition());
        assertEquals(8, last.getId());
        assertEquals(8, last.getFormat());
    }

    @Test
    public void drawGeneratorBuildsGroupsAndEmptyKnockoutRounds() {
        DrawGenerator generator = draw(context, 32);
        Tournament tournament = generator.getCompetition();
        // 32 teams make eight groups of four, and each group has 12 matches, which is every one of
        // its 6 pairs played twice.
        assertEquals(8, tournament.getGroups().size());
        for (Group group : tournament.getGroups()) {
            assertEquals(4, group.getTeams().size());
            assertEquals(12, group.getMatches().size());
        }
        assertEquals("Red Lions", tournament.getGroups().get(0).getTeams().get(0).getName());
        assertEquals("Orange Bears", tournament.getGroups().get(7).getTeams().get(3).getName());
        assertNotNull(tournament.getGroups().get(7).getTeams().get(3).getBitmap());
        // One group stage plus four knockout rounds, with ids 1 to 5.
        assertEquals(List.of(1L, 2L, 3L, 4L, 5L), stageIds(generator));
        // The group stage holds all 8 x 12 = 96 group matches; each knockout round halves, from 16
        // down to 1.
        int[] sizes = {96, 16, 8, 4, 1};
        for (int i = 0; i < 5; i++) {
            Stage stage = tournament.getStages().get(i);
            assertEquals(sizes[i], stage.getMatches().size());
            if (i > 0) {
                Match first = stage.getMatches().get(0);
                // Knockout matches are created without teams.
                assertTrue(first.getHome() == null && first.getAway() == null);
            }
        }
        assertEquals("Round of 16", tournament.getStages().get(1).getName());
        assertEquals(8, generator.getRoundById(2).getMatches().get(15).getPairing());
        // The generator's flat match list is every stage's matches together: 125.
        assertEquals(96 + 16 + 8 + 4 + 1, generator.getMatches().size());

        // Round ids stay fixed, so a smaller draw drops the early knockout ids: 16 teams skip id
        // 2, and 8 teams skip ids 2 and 3.
        assertEquals(List.of(1L, 3L, 4L, 5L), stageIds(draw(context, 16)));
        assertEquals(List.of(1L, 4L, 5L), stageIds(draw(context, 8)));
    }

    @Test
    public void groupStoreGivesStandingsByGroupId() {
        GroupStore store = new GroupStore(context, draw(context, 32));
        // Group ids run 1 to 8 for a 32-team draw, and each standing lists all four teams.
        for (long id = 1; id <= 8; id++) {
            assertEquals(4, store.findStandingById(id).getSeedings().size());
        }
    }
}

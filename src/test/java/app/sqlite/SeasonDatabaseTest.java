/*
 * Reads the bundled season data through DatabaseHelper, CompetitionManager and the DAOs. It checks
 * counts, names and links for seasons 1 and 2, the null answers for an unknown season, and the
 * fields of a table row. Each test opens a writable database from the application context. close
 * shuts the DaoFactory instance for that database before closing the database itself.
 */
package app.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.datasource.DataAccessException;
import app.match.model.Group;
import app.match.model.Match;
import app.match.model.Seeding;
import app.match.model.Stage;
import app.match.model.Team;
import app.match.model.Tournament;
import app.sqlite.dao.DaoFactory;
import app.sqlite.dao.ForecastDao;
import tournament.CompetitionManager;

@RunWith(RobolectricTestRunner.class)
public class SeasonDatabaseTest {
    private Context context;
    private SQLiteDatabase database;

    @Before
    public void open() {
        context = RuntimeEnvironment.getApplication();
        database = new DatabaseHelper(context).getWritableDatabase();
    }

    @After
    public void close() {
        DaoFactory.getInstance(database).close();
        database.close();
    }

    /**
     * Only the id is filled in and the competition is set before loadCompetition, so everything
     * else in the Tournament comes from the database.
     */
    private CompetitionManager load(int season) {
        CompetitionManager manager = new CompetitionManager(context, database);
        Tournament tournament = new Tournament();
        tournament.setId(season);
        manager.setCompetition(tournament);
        manager.loadCompetition(tournament);
        return manager;
    }

    /**
     * Finds a stage by its id rather than by list position; an absent id fails the test with the
     * id in the message.
     */
    private static Stage stage(Tournament tournament, long id) {
        for (Stage stage : tournament.getStages()) {
            if (stage.getId() == id) {
                return stage;
            }
        }
        throw new AssertionError("no stage " + id);
    }

    @Test
    public void seasonOneLoadsTeamsGroupsStagesAndMatches() {
        Tournament season = load(1).getCompetition();
        // Season 1 has 32 teams in 8 groups of 4, and each group plays every pair twice: 4·3 = 12
        // matches, so 8·12 = 96 in stage 1.
        assertEquals(32, season.getTeams().size());
        for (Team team : season.getTeams()) {
            assertNotNull(team.getName());
            assertNotNull(team.getBitmap());
        }
        assertEquals("Red Lions", season.getTeams().get(0).getName());
        assertEquals(8, season.getGroups().size());
        for (Group group : season.getGroups()) {
            assertEquals(4, group.getTeams().size());
            assertEquals(4, group.getSection().getSeedings().size());
            assertEquals(12, group.getMatches().size());
            assertNotNull(group.getSection().getSeedings().get(0).getTeam());
        }
        assertEquals(5, season.getStages().size());
        assertEquals("Round of 16", stage(season, 2).getName());
        assertEquals(96, stage(season, 1).getMatches().size());
        assertEquals(16, stage(season, 2).getMatches().size());
        assertEquals(1, stage(season, 5).getMatches().size());
        for (Stage stage : season.getStages()) {
            for (Match match : stage.getMatches()) {
                assertEquals(stage, match.getStage());
                assertEquals("Capital City", match.getCity().getName());
                assertEquals("National Stadium", match.getStadium().getName());
                // Only group-stage matches, in stage 1, load with both sides set; knockout matches
                // start with their sides open until a draw fills them.
                assertEquals(stage.getId() == 1, match.getHome() != null && match.getAway() != null);
                // Every match loads with matchday -1 here, which is also the value a restart
                // restores in the screen tests.
                assertEquals(-1, match.getMatchday());
            }
        }
        // Within the first round-of-16 pair only the second match reports finished, while the
        // first does not.
        assertTrue(stage(season, 2).getMatches().get(1).isFinished());
        assertTrue(!stage(season, 2).getMatches().get(0).isFinished());
    }

    @Test
    public void seasonTwoHasSingleMatchRounds() {
        Tournament season = load(2).getCompetition();
        // Season 2 uses stage ids 7 to 10, with 16, 4, 2 and 1 matches; every match from stage 8
        // on reports finished.
        assertEquals(16, stage(season, 7).getMatches().size());
        assertEquals(4, stage(season, 8).getMatches().size());
        assertEquals(2, stage(season, 9).getMatches().size());
        assertEquals(1, stage(season, 10).getMatches().size());
        for (long id = 8; id <= 10; id++) {
            for (Match match : stage(season, id).getMatches()) {
                assertTrue(match.isFinished());
            }
        }
    }

    @Test
    public void missingSeasonAndUnsetCompetition() throws Exception {
        DaoFactory daos = DaoFactory.getInstance(database);
        // For the unknown competition 99, the team and configuration DAOs return null instead of
        // throwing.
        assertNull(daos.getTeamDao().getTeamsByCompetition(99));
        assertNull(daos.getConfigurationDao().get(99));
        try {
            // A ForecastDao built with a null second argument throws DataAccessException from
            // getForecast; fail() catches the case where it returns normally.
            new ForecastDao(database, null).getForecast(1);
            fail();
        } catch (DataAccessException expected) {
        }
    }

    @Test
    public void tableRowsReadPlayedPointsAndDifference() throws Exception {
        // The bind values follow the placeholders: mp 3, w 2, d 1, l 0, gf 5, ga 3, gd 2, pts 7,
        // for team 2 in competition 1. They agree with each other: 2·3 + 1 = 7 points and 5 − 3 =
        // 2 goal difference.
        database.execSQL("UPDATE table_row SET mp = ?, w = ?, d = ?, l = ?, gf = ?, ga = ?, gd = ?, pts = ? WHERE team = ? AND competition = ?",
                new Object[] {3, 2, 1, 0, 5, 3, 2, 7, 2, 1});
        Tournament season = load(1).getCompetition();
        List<Seeding> rows = DaoFactory.getInstance(database).getTableRowDao().getTableRows(season.getGroups().get(0), season);
        // After the update, team 2's row is the second one of the first group's table.
        Seeding second = rows.get(1);
        assertEquals(2L, second.getTeamId());
        assertEquals(3, second.getPlayed());
        assertEquals(7, second.getPoints());
        assertEquals(2, second.getGoalDiff());
        assertEquals(1, second.getDraws());
    }
}

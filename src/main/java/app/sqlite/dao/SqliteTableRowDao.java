/*
 * Loads the league table rows of one party within one competition, ordered by pos, and maps each
 * row to a Seeding. getTableRows reads both ids from the model objects, and queryTableRows runs
 * the SQL and iterates the cursor. readTableRow copies the counts and identifiers from the current
 * row.
 */
package app.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.match.model.Group;
import app.match.model.Seeding;
import app.match.model.Tournament;
import app.datasource.DataAccessException;
import app.datasource.TableRowDao;

public class SqliteTableRowDao implements TableRowDao {
	private SQLiteDatabase database;

	public SqliteTableRowDao(SQLiteDatabase database) {
	        this.database = database;
	}

    /**
     * Every value is read by column name from the row under the cursor; the cursor is not moved
     * here.
     */
    private Seeding readTableRow(Cursor cursor) {

        Seeding tableRow = new Seeding(null);

        long team = cursor.getLong(
        		cursor.getColumnIndex("team"));
        long party = cursor.getLong(
        		cursor.getColumnIndex("party"));
        long competition = cursor.getLong(
            		cursor.getColumnIndex("competition"));

        // team_party_identifier is stored as the draw index, and pos is stored as the seed. The
        // seed therefore carries the same value the query sorts by.
        tableRow.setDrawIndex(cursor.getInt(cursor.getColumnIndex(
                		"team_party_identifier")));

        tableRow.setId(cursor.getInt(cursor.getColumnIndex(
                		"_id")));

        tableRow.setTeamId(team);

        tableRow.setParty(party);

        tableRow.setCompetition(competition);

        tableRow.setPlayed(cursor.getInt(cursor.getColumnIndex(
                		"mp")));

        tableRow.setWins(cursor.getInt(cursor.getColumnIndex(
                		"w")));

        tableRow.setDraws(cursor.getInt(cursor.getColumnIndex(
                		"d")));

        tableRow.setLosses(cursor.getInt(cursor.getColumnIndex(
                		"l")));

        tableRow.setGoalsFor(cursor.getInt(cursor.getColumnIndex(
                		"gf")));

        tableRow.setGoalsAgainst(cursor.getInt(cursor.getColumnIndex(
                		"ga")));

        tableRow.setGoalDiff(cursor.getInt(cursor.getColumnIndex(
                		"gd")));

        tableRow.setPoints(cursor.getInt(cursor.getColumnIndex(
                		"pts")));

        tableRow.setSeed(cursor.getInt(cursor.getColumnIndex(
                		"pos")));

        return tableRow;
    }

    // Returns null when the query yields no rows.
    private List<Seeding> queryTableRows(String sql) throws DataAccessException {

        List<Seeding> tableRows = null;
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(sql, null);
            cursor.moveToFirst();

            // With no rows the list stays null. With 4 rows it is sized 4 and filled in ascending
            // pos order.
            if (cursor.getCount() > 0) {
                tableRows = new ArrayList<Seeding>(cursor.getCount());

                for (int i = 0; i < cursor.getCount(); i++) {
                tableRows.add(readTableRow(cursor));
                cursor.moveToNext();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new DataAccessException("");
        }

        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return tableRows;
    }

	@Override
	public List<Seeding> getTableRows(Group party, Tournament competition)
			throws DataAccessException {

		// party.getId() and competition.getId() run before the try in queryTableRows, so a null
		// argument throws NullPointerException rather than DataAccessException. For party 2 and
		// competition 9 the query ends "WHERE s.party = 2 AND s.competition = 9 ORDER BY pos ASC".
		String sql = "SELECT * FROM table_row s  WHERE s.party = "
				+ party.getId() + " AND s.competition = " + 
				competition.getId() + " ORDER BY pos ASC";

	    return queryTableRows(sql);
	}
}

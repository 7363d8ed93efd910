/*
 * Loads page rows for one competition from SQLite and turns each row into a Ranking.
 * getPagesByCompetition builds the SQL, queryPages runs it and walks the cursor, and readPage maps
 * the current row column by column.
 */
package app.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.match.model.Ranking;
import app.datasource.DataAccessException;
import app.datasource.MatchLoader;

public class SqlitePageDao implements MatchLoader {

	private SQLiteDatabase database;

	public SqlitePageDao(SQLiteDatabase database) {
	        this.database = database;
	}

    /**
     * Reads the row the cursor points at and does not move the cursor. Columns are found by name,
     * so table column order does not matter.
     */
    private Ranking readPage(Cursor cursor) {

        Ranking page = new Ranking();

        page.setRank(cursor.getInt(
                cursor.getColumnIndex("_id")));

        page.setTeamId(cursor.getLong(
                cursor.getColumnIndex("competition")));

        page.setPlayed(cursor.getInt(
                cursor.getColumnIndex("type")));

        page.setTiebreak(cursor.getLong(
                cursor.getColumnIndex("stage")));

        page.setScore(cursor.getLong(
                cursor.getColumnIndex("party")));

        // Only a stored value of exactly 1 gives true; 0 or any other number gives false.
        page.setQualified(cursor.getInt(
                cursor.getColumnIndex("draw_active")) == 1);

        page.setPosition(cursor.getInt(
                cursor.getColumnIndex("pos")));

        return page;
    }

    // Returns null when the query yields no rows.
    private List<Ranking> queryPages(String sql) throws DataAccessException {

        List<Ranking> pages = null;
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(sql, null);
            // Positions the cursor on the first row so the loop reads before advancing. For 3 rows
            // the loop reads rows 0, 1 and 2.
            cursor.moveToFirst();

            if (cursor.getCount() > 0) {
                pages = new ArrayList<Ranking>(cursor.getCount());

                for (int i = 0; i < cursor.getCount(); i++) {
                pages.add(readPage(cursor));
                cursor.moveToNext();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The original exception is only printed. The DataAccessException carries an empty
            // message and no cause.
            throw new DataAccessException("");
        }

        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return pages;
    }

	@Override
	public List<Ranking> getPagesByCompetition(long competitionId)
			throws DataAccessException {

		String sql = "SELECT * FROM page pa  WHERE pa.competition = " + 
				competitionId;

	    return queryPages(sql);
	}

}

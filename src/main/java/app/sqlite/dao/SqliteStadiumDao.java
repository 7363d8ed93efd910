/*
 * Lists the stadiums linked to a competition through the stadium_competition table and maps each
 * result row to a Stadium with its id, name and resName. getStadiumsByCompetition builds the
 * query, and queryStadiums runs it, closes the cursor and converts failures to
 * DataAccessException.
 */
package app.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.match.model.Stadium;
import app.datasource.DataAccessException;
import app.datasource.StadiumDao;

public class SqliteStadiumDao implements StadiumDao {

	private SQLiteDatabase database;

	public SqliteStadiumDao(SQLiteDatabase database) {
	        this.database = database;
	}

    private Stadium readStadium(Cursor cursor) {
        Stadium stadium = new Stadium();

        stadium.setId(cursor.getInt(
                cursor.getColumnIndex("_id")));

        stadium.setName(cursor.getString(
                cursor.getColumnIndex("name")));

        stadium.setResName(cursor.getString(
                cursor.getColumnIndex("resName")));

        return stadium;
    }

    // Returns null when the query yields no rows.
    private List<Stadium> queryStadiums(String sql) throws DataAccessException {
        List<Stadium> stadiums = null;
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(sql, null);
            cursor.moveToFirst();

            if (cursor.getCount() > 0) {
                stadiums = new ArrayList<Stadium>(cursor.getCount());

                for (int i = 0; i < cursor.getCount(); i++) {
                stadiums.add(readStadium(cursor));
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

        return stadiums;
    }

	@Override
	public List<Stadium> getStadiumsByCompetition(long competitionId)
			throws DataAccessException {

		// The WHERE test on st.competition discards stadiums without a matching link, so this LEFT
		// JOIN returns only linked stadiums. A stadium linked twice to the same competition
		// appears twice. For competitionId 5 the query ends "WHERE st.competition = 5".
		String sql = "SELECT s._id, s.name, s.resName FROM stadium s LEFT JOIN stadium_competition st ON st.stadium = s._id WHERE st.competition = " 
				+ competitionId;

	    return queryStadiums(sql);
	}
}

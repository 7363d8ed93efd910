/*
 * Lists the stages linked to a competition through stage_competition and turns each row into a
 * Stage with id, name and resName. getStagesByCompetition builds the SQL, queryStages runs it and
 * walks the cursor, and readStage maps one row.
 */
package app.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.match.model.Stage;
import app.datasource.DataAccessException;
import app.datasource.StageDao;

public class SqliteStageDao implements StageDao {

	private SQLiteDatabase database;

	public SqliteStageDao(SQLiteDatabase database) {
	        this.database = database;
	}

    /**
     * Columns are found by name, so the select list order (resName before name) does not affect
     * the mapping.
     */
    private Stage readStage(Cursor cursor) {
        Stage stage = new Stage();

        stage.setId(cursor.getInt(
                cursor.getColumnIndex("_id")));

        stage.setName(cursor.getString(
                cursor.getColumnIndex("name")));

        stage.setResName(cursor.getString(
                cursor.getColumnIndex("resName")));

        return stage;
    }

    // Returns null when the query yields no rows.
    private List<Stage> queryStages(String sql) throws DataAccessException {
        List<Stage> stages = null;
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(sql, null);
            cursor.moveToFirst();

            if (cursor.getCount() > 0) {
                stages = new ArrayList<Stage>(cursor.getCount());

                for (int i = 0; i < cursor.getCount(); i++) {
                stages.add(readStage(cursor));
                cursor.moveToNext();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The cause is printed, not attached to the thrown exception.
            throw new DataAccessException("");
        }

        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return stages;
    }

	@Override
	public List<Stage> getStagesByCompetition(long competitionId)
			throws DataAccessException {

		// Filtering on st.competition in WHERE drops stages that have no link row. A stage linked
		// twice comes back twice.
		String sql = "SELECT s._id, s.resName, s.name FROM stage s LEFT JOIN stage_competition st ON st.stage = s._id WHERE st.competition = " + 
				competitionId;

	    return queryStages(sql);
	}
}

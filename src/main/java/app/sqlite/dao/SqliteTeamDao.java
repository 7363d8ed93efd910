/*
 * Lists the teams linked to a competition through team_competition and maps each row to a Team
 * with its id, names, icons and federation number. getTeamsByCompetition builds the SQL,
 * queryTeams runs it and iterates, and readTeam maps the row at the cursor.
 */
package app.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.datasource.TeamDao;

import java.util.ArrayList;
import java.util.List;

import app.match.model.Team;
import app.datasource.DataAccessException;

public class SqliteTeamDao implements TeamDao {

    private SQLiteDatabase database;

    public SqliteTeamDao(SQLiteDatabase database) {
            this.database = database;
    }

    /**
     * Reads six columns by name. The select list in getTeamsByCompetition names each of them
     * explicitly.
     */
    private Team readTeam(Cursor cursor) {
        Team team = new Team();

        team.setId(cursor.getInt(
                cursor.getColumnIndex("_id")));

        team.setName(cursor.getString(
                cursor.getColumnIndex("name")));

        team.setResName(cursor.getString(
                cursor.getColumnIndex("resName")));

        team.setIcon(cursor.getString(
                cursor.getColumnIndex("icon")));

        team.setResIcon(cursor.getString(
                cursor.getColumnIndex("resIcon")));

        team.setFederation(cursor.getInt(
                cursor.getColumnIndex("federation")));

        return team;
    }

    // Returns null when the query yields no rows.
    private List<Team> queryTeams(String sql) throws DataAccessException {

        List<Team> teams = null;
        Cursor cursor = null;

        try {
            cursor = database.rawQuery(sql, null);
            // moveToFirst, followed by a loop of getCount steps, reads each row once and advances
            // after each read.
            cursor.moveToFirst();

            if (cursor.getCount() > 0) {
                teams = new ArrayList<Team>(cursor.getCount());

                for (int i = 0; i < cursor.getCount(); i++) {
                    teams.add(readTeam(cursor));
                    cursor.moveToNext();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Failures reach the caller only as DataAccessException with an empty message. The
            // printed stack trace is the sole record of the cause.
            throw new DataAccessException("");
        }

        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return teams;
    }

	@Override
	public List<Team> getTeamsByCompetition(long competitionId)
			throws DataAccessException {

		// Only teams with a team_competition row for this id pass the WHERE test. A duplicate link
		// yields the team twice.
		String sql = "SELECT  te._id, te.name, te.resName, te.icon, te.resIcon, te.federation FROM team te LEFT JOIN team_competition tc ON tc.team = te._id WHERE tc.competition = " + 
				competitionId;

	    return queryTeams(sql);
	}
}

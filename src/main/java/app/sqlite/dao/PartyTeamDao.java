/*
 * Loads the party_team link rows for one party within one competition and returns each as a
 * Bounds. queryPartyTeams runs the query and walks the cursor, and readPartyTeam copies one row.
 */
package app.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.match.model.Bounds;
import app.datasource.DataAccessException;
import app.datasource.PartyTeamDataSource;

public class PartyTeamDao
  implements PartyTeamDataSource
{
  private SQLiteDatabase database;
  
  public PartyTeamDao(SQLiteDatabase database)
  {
    this.database = database;
  }
  
  /**
   * The four id columns _id, party, team and competition go into the Bounds left, top, right and
   * bottom, in that order.
   */
  private Bounds readPartyTeam(Cursor cursor)
  {
    Bounds bounds = new Bounds();
    bounds.setLeft(cursor.getLong(cursor.getColumnIndex("_id")));
    bounds.setTop(cursor.getLong(cursor.getColumnIndex("party")));
    bounds.setRight(cursor.getLong(cursor.getColumnIndex("team")));
    bounds.setBottom(cursor.getLong(cursor.getColumnIndex("competition")));
    return bounds;
  }
  
  private List<Bounds> queryPartyTeams(String sql)
    throws DataAccessException
  {
    List<Bounds> boundsList = null;
    Cursor cursor = null;
    try
    {
      cursor = this.database.rawQuery(sql, null);
      cursor.moveToFirst();
      if (cursor.getCount() > 0)
      {
        boundsList = new ArrayList<>(cursor.getCount());
        for (int i = 0; i < cursor.getCount(); i++)
        {
          boundsList.add(readPartyTeam(cursor));
          cursor.moveToNext();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw new DataAccessException("");
    }
    finally
    {
      if (cursor != null) {
        cursor.close();
      }
    }
    return boundsList;
  }
  
  /**
   * Both ids are concatenated into the SQL, so a null id turns into the literal null, which
   * matches no row and makes the method return null. An empty result also gives null, not an empty
   * list.
   */
  @Override
  public List<Bounds> getPartyTeams(Long partyId, Long competitionId)
    throws DataAccessException
  {
    return queryPartyTeams("SELECT * FROM party_team gt  WHERE gt.party = " + partyId + " AND gt.competition = " + competitionId);
  }
}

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
  
  public PartyTeamDao(SQLiteDatabase paramSQLiteDatabase)
  {
    this.database = paramSQLiteDatabase;
  }
  
  /**
   * Maps _id, party, team and competition onto left, top, right and bottom, in that order.
   */
  private Bounds readPartyTeam(Cursor paramCursor)
  {
    Bounds localBounds = new Bounds();
    localBounds.setLeft(paramCursor.getLong(paramCursor.getColumnIndex("_id")));
    localBounds.setTop(paramCursor.getLong(paramCursor.getColumnIndex("party")));
    localBounds.setRight(paramCursor.getLong(paramCursor.getColumnIndex("team")));
    localBounds.setBottom(paramCursor.getLong(paramCursor.getColumnIndex("competition")));
    return localBounds;
  }
  
  /**
   * Returns null rather than an empty list when nothing matches. Every exception is rethrown as
   * DataAccessException, and the cursor is closed in all cases.
   */
  private List<Bounds> queryPartyTeams(String paramString)
    throws DataAccessException
  {
    List<Bounds> localList = null;
    Cursor localCursor = null;
    try
    {
      localCursor = this.database.rawQuery(paramString, null);
      localCursor.moveToFirst();
      if (localCursor.getCount() > 0)
      {
        localList = new ArrayList<>(localCursor.getCount());
        for (int i = 0; i < localCursor.getCount(); i++)
        {
          localList.add(readPartyTeam(localCursor));
          localCursor.moveToNext();
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      throw new DataAccessException("");
    }
    finally
    {
      if (localCursor != null) {
        localCursor.close();
      }
    }
    return localList;
  }
  
  @Override
  public List<Bounds> getPartyTeams(Long paramLong1, Long paramLong2)
    throws DataAccessException
  {
    // A null argument is concatenated as "null", and "= null" is never true in SQL. The result is
    // then null (no rows) rather than an error.
    return queryPartyTeams("SELECT * FROM party_team gt  WHERE gt.party = " + paramLong1 + " AND gt.competition = " + paramLong2);
  }
}

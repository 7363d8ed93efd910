package app.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.match.model.Group;
import app.datasource.DataAccessException;
import app.datasource.PartyDataSource;

public class PartyDao
  implements PartyDataSource
{
  private SQLiteDatabase database;
  
  public PartyDao(SQLiteDatabase paramSQLiteDatabase)
  {
    this.database = paramSQLiteDatabase;
  }
  
  private Group readParty(Cursor paramCursor)
  {
    Group localParty = new Group();
    localParty.setId(paramCursor.getInt(paramCursor.getColumnIndex("_id")));
    localParty.setName(paramCursor.getString(paramCursor.getColumnIndex("name")));
    localParty.setResName(paramCursor.getString(paramCursor.getColumnIndex("resName")));
    return localParty;
  }
  
  /**
   * Returns null when nothing matches. Any exception becomes DataAccessException with an empty
   * message, and the cursor is closed either way.
   */
  private List<Group> queryParties(String paramString)
    throws DataAccessException
  {
    List<Group> localList = null;
    Cursor localCursor = null;
    try
    {
      localCursor = this.database.rawQuery(paramString, null);
      localCursor.moveToFirst();
      if (localCursor.getCount() > 0)
      {
        localList = new ArrayList<>();
        for (int i = 0; i < localCursor.getCount(); i++)
        {
          localList.add(readParty(localCursor));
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
  public List<Group> getPartiesByCompetition(long paramLong)
    throws DataAccessException
  {
    // The WHERE test on gt.competition drops parties with no link row, since their joined
    // competition is NULL. Only parties linked to this competition are returned.
    return queryParties("SELECT g._id, g. resName, g.name FROM party g LEFT JOIN party_competition gt ON gt.party = g._id WHERE gt.competition = " + paramLong);
  }
}

package app.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.match.model.AdSlot;
import app.datasource.AdPageDataSource;
import app.datasource.DataAccessException;

public class AdPageDao
  implements AdPageDataSource
{
  private SQLiteDatabase database;
  
  public AdPageDao(SQLiteDatabase paramSQLiteDatabase)
  {
    this.database = paramSQLiteDatabase;
  }
  
  /**
   * Columns are looked up by name, so their order in the result does not matter, but every named
   * column must be present in it.
   */
  private AdSlot readAdPage(Cursor paramCursor)
  {
    AdSlot localAdSlot = new AdSlot();
    localAdSlot.setId(paramCursor.getLong(paramCursor.getColumnIndex("_id")));
    localAdSlot.setPage(paramCursor.getLong(paramCursor.getColumnIndex("page")));
    localAdSlot.setAdPosition(paramCursor.getInt(paramCursor.getColumnIndex("ad_position")));
    localAdSlot.setRank(paramCursor.getInt(paramCursor.getColumnIndex("ad_type")));
    localAdSlot.setLabel(paramCursor.getString(paramCursor.getColumnIndex("ad_unit_id")));
    localAdSlot.setCompetition(paramCursor.getLong(paramCursor.getColumnIndex("competition")));
    return localAdSlot;
  }
  
  /**
   * Returns null, not an empty list, when no row matches. Any failure is rethrown as
   * DataAccessException with an empty message.
   */
  private List<AdSlot> queryAdPages(String paramString)
    throws DataAccessException
  {
    List<AdSlot> localList = null;
    Cursor localCursor = null;
    try
    {
      localCursor = this.database.rawQuery(paramString, null);
      // The cursor starts on the first row. Each pass reads the current row and then advances, so
      // each row is read exactly once.
      localCursor.moveToFirst();
      if (localCursor.getCount() > 0)
      {
        localList = new ArrayList<>(localCursor.getCount());
        for (int i = 0; i < localCursor.getCount(); i++)
        {
          localList.add(readAdPage(localCursor));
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
      // Runs on success and failure alike, so the cursor is closed before any exception leaves.
      if (localCursor != null) {
        localCursor.close();
      }
    }
    return localList;
  }
  
  @Override
  public List<AdSlot> getAdPagesByCompetition(long paramLong)
    throws DataAccessException
  {
    return queryAdPages("SELECT * FROM ad_page WHERE competition = " + paramLong);
  }
}

/*
 * Loads the ad_page rows of one competition from an SQLite database into AdSlot objects.
 * getAdPagesByCompetition builds the query, queryAdPages runs it and walks the cursor, and
 * readAdPage copies each row by column name.
 */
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
  
  public AdPageDao(SQLiteDatabase database)
  {
    this.database = database;
  }
  
  /**
   * Reads only the row the cursor is on and does not move the cursor, so the caller must advance
   * it. The ad_type column goes into setRank and ad_unit_id into setLabel.
   */
  private AdSlot readAdPage(Cursor cursor)
  {
    AdSlot adSlot = new AdSlot();
    adSlot.setId(cursor.getLong(cursor.getColumnIndex("_id")));
    adSlot.setPage(cursor.getLong(cursor.getColumnIndex("page")));
    adSlot.setAdPosition(cursor.getInt(cursor.getColumnIndex("ad_position")));
    adSlot.setRank(cursor.getInt(cursor.getColumnIndex("ad_type")));
    adSlot.setLabel(cursor.getString(cursor.getColumnIndex("ad_unit_id")));
    adSlot.setCompetition(cursor.getLong(cursor.getColumnIndex("competition")));
    return adSlot;
  }
  
  /**
   * Returns null, not an empty list, when no rows match. Any failure, including a missing column,
   * is printed and rethrown as a DataAccessException with an empty message. The cursor is closed
   * on both paths.
   */
  private List<AdSlot> queryAdPages(String sql)
    throws DataAccessException
  {
    List<AdSlot> adSlots = null;
    Cursor cursor = null;
    try
    {
      cursor = this.database.rawQuery(sql, null);
      cursor.moveToFirst();
      if (cursor.getCount() > 0)
      {
        adSlots = new ArrayList<>(cursor.getCount());
        for (int i = 0; i < cursor.getCount(); i++)
        {
          adSlots.add(readAdPage(cursor));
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
    return adSlots;
  }
  
  @Override
  public List<AdSlot> getAdPagesByCompetition(long competitionId)
    throws DataAccessException
  {
    return queryAdPages("SELECT * FROM ad_page WHERE competition = " + competitionId);
  }
}

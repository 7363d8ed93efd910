package app.sqlite.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.match.model.Placement;
import app.datasource.ConfigurationDataSource;
import app.datasource.DataAccessException;

public class ConfigurationDao
  implements ConfigurationDataSource
{
  private SQLiteDatabase database;
  
  public ConfigurationDao(SQLiteDatabase paramSQLiteDatabase)
  {
    this.database = paramSQLiteDatabase;
  }
  
  private Placement readConfiguration(Cursor paramCursor)
  {
    Placement localPlacement = new Placement();
    localPlacement.setId(paramCursor.getInt(paramCursor.getColumnIndex("_id")));
    // "mode" feeds row and "competition" feeds column. update writes them back the same way, so
    // the two must change together.
    localPlacement.setRow(paramCursor.getInt(paramCursor.getColumnIndex("mode")));
    localPlacement.setColumn(paramCursor.getInt(paramCursor.getColumnIndex("competition")));
    return localPlacement;
  }
  
  /**
   * Returns null when no configuration row has this id. Only SQLException is wrapped here; other
   * runtime exceptions pass through unchanged.
   */
  @Override
  public Placement get(Integer paramInteger)
    throws DataAccessException
  {
    String str = "SELECT * FROM configuration WHERE _id = " + paramInteger;
    Cursor localCursor = null;
    Placement localPlacement = null;
    try
    {
      localCursor = this.database.rawQuery(str, null);
      localCursor.moveToFirst();
      if (localCursor.getCount() > 0) {
        localPlacement = readConfiguration(localCursor);
      }
      return localPlacement;
    }
    catch (SQLException localSQLException)
    {
      throw new DataAccessException("SQL string is invalid", localSQLException);
    }
    finally
    {
      // This runs after the return value is chosen. A failure while closing replaces that result
      // with a DataAccessException.
      if (localCursor != null) {
        try
        {
          localCursor.close();
        }
        catch (Exception localException)
        {
          throw new DataAccessException("SQL string is invalid");
        }
      }
    }
  }
  
  /**
   * Returns the number of rows changed, 0 when no row has this id. _id only selects the row and is
   * never written.
   */
  @Override
  public int update(Placement paramConfiguration)
  {
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("mode", Integer.valueOf(paramConfiguration.getRow()));
    localContentValues.put("competition", Integer.valueOf(paramConfiguration.getColumn()));
    return this.database.update("configuration", localContentValues, "_id=" + paramConfiguration.getId(), null);
  }
}

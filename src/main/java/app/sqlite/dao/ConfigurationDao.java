/*
 * Reads and updates single rows of the configuration table, mapping the mode and competition
 * columns to a Placement's row and column. get and update use the same column pairing, so a
 * Placement read by get can be written back by update unchanged.
 */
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
  
  public ConfigurationDao(SQLiteDatabase database)
  {
    this.database = database;
  }
  
  private Placement readConfiguration(Cursor cursor)
  {
    Placement placement = new Placement();
    placement.setId(cursor.getInt(cursor.getColumnIndex("_id")));
    placement.setRow(cursor.getInt(cursor.getColumnIndex("mode")));
    placement.setColumn(cursor.getInt(cursor.getColumnIndex("competition")));
    return placement;
  }
  
  /**
   * Returns only the first matching row, or null when none match. A null id becomes the literal
   * null in the SQL, which matches no row.
   */
  @Override
  public Placement get(Integer id)
    throws DataAccessException
  {
    String sql = "SELECT * FROM configuration WHERE _id = " + id;
    Cursor cursor = null;
    Placement placement = null;
    try
    {
      cursor = this.database.rawQuery(sql, null);
      cursor.moveToFirst();
      if (cursor.getCount() > 0) {
        placement = readConfiguration(cursor);
      }
      return placement;
    }
    catch (SQLException e)
    {
      throw new DataAccessException("SQL string is invalid", e);
    }
    finally
    {
      // An exception from close is rethrown as a DataAccessException and replaces whatever the try
      // block was returning or throwing.
      if (cursor != null) {
        try
        {
          cursor.close();
        }
        catch (Exception e)
        {
          throw new DataAccessException("SQL string is invalid");
        }
      }
    }
  }
  
  /**
   * Returns the number of rows changed, which is 0 when no row has that id. SQL errors raised here
   * are not caught.
   */
  @Override
  public int update(Placement configuration)
  {
    ContentValues values = new ContentValues();
    values.put("mode", configuration.getRow());
    values.put("competition", configuration.getColumn());
    return this.database.update("configuration", values, "_id=" + configuration.getId(), null);
  }
}

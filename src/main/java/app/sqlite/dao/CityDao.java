/*
 * Loads the cities linked to a competition through the city_competition table and maps each row to
 * a City with id, name and resName. queryCities runs the SQL and walks the cursor, and readCity
 * reads one row by column name.
 */
package app.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.match.model.City;
import app.datasource.CityDataSource;
import app.datasource.DataAccessException;

public class CityDao
  implements CityDataSource
{
  private SQLiteDatabase database;
  
  public CityDao(SQLiteDatabase database)
  {
    this.database = database;
  }
  
  private City readCity(Cursor cursor)
  {
    City city = new City();
    city.setId(cursor.getInt(cursor.getColumnIndex("_id")));
    city.setName(cursor.getString(cursor.getColumnIndex("name")));
    city.setResName(cursor.getString(cursor.getColumnIndex("resName")));
    return city;
  }
  
  /**
   * Works like the other query helpers here: it returns null when no rows match, and turns any
   * exception into a DataAccessException with an empty message after closing the cursor.
   */
  private List<City> queryCities(String sql)
    throws DataAccessException
  {
    List<City> cities = null;
    Cursor cursor = null;
    try
    {
      cursor = this.database.rawQuery(sql, null);
      cursor.moveToFirst();
      if (cursor.getCount() > 0)
      {
        cities = new ArrayList<>(cursor.getCount());
        for (int i = 0; i < cursor.getCount(); i++)
        {
          cities.add(readCity(cursor));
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
    return cities;
  }
  
  @Override
  public List<City> getCitiesByCompetition(long competitionId)
    throws DataAccessException
  {
    // The WHERE test on st.competition drops cities that have no link row, so the LEFT JOIN acts
    // as an inner join. A city with two link rows for the same competition comes back twice.
    return queryCities("SELECT s. _id, s.name, s.resName FROM city s LEFT JOIN city_competition st ON st.city = s._id WHERE st.competition = " + competitionId);
  }
}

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
  
  public CityDao(SQLiteDatabase paramSQLiteDatabase)
  {
    this.database = paramSQLiteDatabase;
  }
  
  private City readCity(Cursor paramCursor)
  {
    City localCity = new City();
    localCity.setId(paramCursor.getInt(paramCursor.getColumnIndex("_id")));
    localCity.setName(paramCursor.getString(paramCursor.getColumnIndex("name")));
    localCity.setResName(paramCursor.getString(paramCursor.getColumnIndex("resName")));
    return localCity;
  }
  
  /**
   * Returns null when nothing matches. Any exception becomes DataAccessException with an empty
   * message, and the cursor is closed either way.
   */
  private List<City> queryCities(String paramString)
    throws DataAccessException
  {
    List<City> localList = null;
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
          localList.add(readCity(localCursor));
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
  public List<City> getCitiesByCompetition(long paramLong)
    throws DataAccessException
  {
    // The WHERE test on st.competition drops cities with no link row, because their joined
    // competition is NULL. Only cities tied to this competition come back.
    return queryCities("SELECT s. _id, s.name, s.resName FROM city s LEFT JOIN city_competition st ON st.city = s._id WHERE st.competition = " + paramLong);
  }
}

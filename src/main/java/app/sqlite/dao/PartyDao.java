/*
 * Loads the groups linked to a competition through the party_competition table; readParty maps
 * each row to a Group with id, name and resName.
 */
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
  
  public PartyDao(SQLiteDatabase database)
  {
    this.database = database;
  }
  
  private Group readParty(Cursor cursor)
  {
    Group party = new Group();
    party.setId(cursor.getInt(cursor.getColumnIndex("_id")));
    party.setName(cursor.getString(cursor.getColumnIndex("name")));
    party.setResName(cursor.getString(cursor.getColumnIndex("resName")));
    return party;
  }
  
  /**
   * The list starts without a size hint. Otherwise it works like the other query helpers: it
   * returns null when empty, throws a DataAccessException with an empty message on any error, and
   * always closes the cursor.
   */
  private List<Group> queryParties(String sql)
    throws DataAccessException
  {
    List<Group> groups = null;
    Cursor cursor = null;
    try
    {
      cursor = this.database.rawQuery(sql, null);
      cursor.moveToFirst();
      if (cursor.getCount() > 0)
      {
        groups = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++)
        {
          groups.add(readParty(cursor));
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
    return groups;
  }
  
  @Override
  public List<Group> getPartiesByCompetition(long competitionId)
    throws DataAccessException
  {
    // Filtering on gt.competition drops groups that have no link row, so the LEFT JOIN behaves as
    // an inner join. Several link rows for one group and competition give repeats.
    return queryParties("SELECT g._id, g. resName, g.name FROM party g LEFT JOIN party_competition gt ON gt.party = g._id WHERE gt.competition = " + competitionId);
  }
}

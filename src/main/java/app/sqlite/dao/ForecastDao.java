/*
 * Reads and updates forecast rows, each held as a MatchSlot wrapping a Match. getForecast turns
 * the first row for a match into a MatchSlot through readForecast. readForecast resolves team,
 * group, city, stadium and stage ids against lists held by the competition from setCompetition, so
 * setCompetition must be called first. update goes the other way: toContentValues flattens the
 * slot, using -1 throughout to mark an absent value, and the row is updated by its _id.
 */
package app.sqlite.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.bracket4.BracketUtils;
import app.bracket4.RoundFinder;
import app.match.model.City;
import app.match.model.Match;
import app.match.model.MatchSlot;
import app.match.model.Stadium;
import app.match.model.Team;
import app.match.model.Tournament;
import app.datasource.DataAccessException;
import app.datasource.ForecastDataSource;

public class ForecastDao
  implements ForecastDataSource
{
  /**
   * Source of the lookup lists used by readForecast; it stays null until setCompetition is called.
   */
  private Tournament competition;
  private SQLiteDatabase database;
  private ForecastDataSource delegate;
  
  public ForecastDao(SQLiteDatabase database, ForecastDataSource delegate)
  {
    this.database = database;
    this.delegate = delegate;
  }
  
  /**
   * Id columns are turned into objects by the find helpers; what comes back for an id missing from
   * a list depends on those helpers. Every slot read here gets a link id of 1.
   */
  private MatchSlot readForecast(Cursor cursor)
  {
    MatchSlot forecast = new MatchSlot();
    forecast.setLinkId(1L);
    Match match = new Match();
    List teams = this.competition.getTeams();
    List cities = this.competition.getCities();
    List stadiums = this.competition.getStadiums();
    List groups = this.competition.getGroups();
    List stages = this.competition.getStages();
    forecast.setId(cursor.getInt(cursor.getColumnIndex("_id")));
    match.setId(cursor.getInt(cursor.getColumnIndex("match")));
    match.setHome(Team.findById(cursor.getLong(cursor.getColumnIndex("home")), teams));
    match.setAway(Team.findById(cursor.getLong(cursor.getColumnIndex("away")), teams));
    // These four integer columns land in Match fields with other names. toContentValues writes
    // each field back to the same column, so reading a row and then updating it keeps each value
    // in its place.
    match.setMatchday(cursor.getInt(cursor.getColumnIndex("g_home")));
    match.setHomeSlot(cursor.getInt(cursor.getColumnIndex("g_away")));
    match.setAwaySlot(cursor.getInt(cursor.getColumnIndex("p_home")));
    match.setHomeGoals(cursor.getInt(cursor.getColumnIndex("p_away")));
    match.setTimestamp(cursor.getLong(cursor.getColumnIndex("time")));
    match.setGroup(BracketUtils.findGroupById(cursor.getLong(cursor.getColumnIndex("party")), groups));
    match.setCity(City.findById(cursor.getLong(cursor.getColumnIndex("city")), cities));
    match.setStadium(Stadium.findById(cursor.getLong(cursor.getColumnIndex("stadium")), stadiums));
    match.setStage(RoundFinder.findRoundById(cursor.getLong(cursor.getColumnIndex("stage")), stages));
    match.setPairing(cursor.getInt(cursor.getColumnIndex("pairing")));
    forecast.setXPos(cursor.getInt(cursor.getColumnIndex("home_winner_pairing")));
    forecast.setYPos(cursor.getInt(cursor.getColumnIndex("away_winner_pairing")));
    forecast.setMatch(match);
    return forecast;
  }
  
  /**
   * A -1 field is handled in three ways: home and away become SQL NULL, the putNullableLong
   * columns are left out so the update keeps the stored value, and the putNullableInt columns
   * become NULL. For example, a match with no stage keeps stageId at -1, so the stage column is
   * not touched, while a match with no home team clears home.
   */
  private ContentValues toContentValues(MatchSlot forecast)
  {
    ContentValues values = new ContentValues();
    Match match = forecast.getMatch();
    long id = forecast.getId();
    Team home = match.getHome();
    long homeId;
    if (home != null) {
      homeId = home.getId();
    } else {
      homeId = -1L;
    }
    Team away = match.getAway();
    long awayId;
    if (away != null) {
      awayId = away.getId();
    } else {
      awayId = -1L;
    }
    int j = match.getMatchday();
    int k = match.getHomeSlot();
    int m = match.getAwaySlot();
    int n = match.getHomeGoals();
    long time = match.getTimestamp();
    long competitionId;
    if (match.getTournament() != null) {
      competitionId = match.getTournament().getId();
    } else {
      competitionId = -1L;
    }
    long stageId = -1L;
    if (match.getStage() != null) {
      stageId = match.getStage().getId();
    }
    long groupId = -1L;
    if (match.getGroup() != null) {
      groupId = match.getGroup().getId();
    }
    long cityId = -1L;
    if (match.getCity() != null) {
      cityId = match.getCity().getId();
    }
    long stadiumId = -1L;
    if (match.getStadium() != null) {
      stadiumId = match.getStadium().getId();
    }
    int homeWinnerPairing = forecast.getXPos();
    int awayWinnerPairing = forecast.getYPos();
    int pairing = match.getPairing();
    // An id of -1 leaves _id out of the values, so the update never rewrites the key to -1.
    putNullableLong(values, "_id", id);
    if (homeId != -1L) {
      values.put("home", homeId);
    } else {
      values.putNull("home");
    }
    if (awayId != -1L) {
      values.put("away", awayId);
    } else {
      values.putNull("away");
    }
    putInt(values, "g_home", j);
    putInt(values, "g_away", k);
    putInt(values, "p_home", m);
    putInt(values, "p_away", n);
    putNullableLong(values, "time", time);
    putNullableLong(values, "competition", competitionId);
    putNullableLong(values, "stage", stageId);
    putNullableLong(values, "party", groupId);
    putNullableLong(values, "city", cityId);
    putNullableLong(values, "stadium", stadiumId);
    putNullableInt(values, "pairing", pairing);
    putNullableInt(values, "home_winner_pairing", homeWinnerPairing);
    putNullableInt(values, "away_winner_pairing", awayWinnerPairing);
    return values;
  }
  
  /**
   * Both branches store the value, so the column is set even when it is -1; only putNullableInt
   * turns -1 into NULL.
   */
  private void putInt(ContentValues values, String key, int value)
  {
    if (value != -1) {
      values.put(key, value);
    } else {
      values.put(key, -1);
    }
  }
  
  private void putNullableInt(ContentValues values, String key, int value)
  {
    if (value != -1) {
      values.put(key, value);
    } else {
      values.putNull(key);
    }
  }
  
  // -1 means "no value": the column is left out entirely
  private void putNullableLong(ContentValues values, String key, long value)
  {
    if (value != -1L) {
      values.put(key, value);
    }
  }
  
  @Override
  public void setCompetition(Tournament competition)
  {
    this.competition = competition;
  }
  
  /**
   * Only the first row for the match is read, and no row gives null. Any failure is printed and
   * rethrown as a DataAccessException with an empty message.
   */
  @Override
  public MatchSlot getForecast(long matchId)
    throws DataAccessException
  {
    String sql = "SELECT * FROM forecast WHERE match = " + matchId;
    Cursor cursor = null;
    MatchSlot slot = null;
    try
    {
      cursor = this.database.rawQuery(sql, null);
      cursor.moveToFirst();
      if (cursor.getCount() > 0) {
        slot = readForecast(cursor);
      }
      return slot;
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
  }
  
  /**
   * Returns the number of rows updated, or -1 when the slot or the database is null. The match
   * inside the slot must not be null, because toContentValues reads it at once.
   */
  @Override
  public int update(MatchSlot forecast)
  {
    if ((forecast != null) && (this.database != null))
    {
      ContentValues values = toContentValues(forecast);
      return this.database.update("forecast", values, "_id=" + forecast.getId(), null);
    }
    return -1;
  }
}

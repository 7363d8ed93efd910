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

/**
 * setCompetition must be called before any read, because rows are resolved against the
 * competition's teams, cities, stadiums, groups and stages.
 */
public class ForecastDao
  implements ForecastDataSource
{
  private Tournament competition;
  private SQLiteDatabase database;
  private ForecastDataSource delegate;
  
  public ForecastDao(SQLiteDatabase paramSQLiteDatabase, ForecastDataSource paramForecastDataSource)
  {
    this.database = paramSQLiteDatabase;
    this.delegate = paramForecastDataSource;
  }
  
  private MatchSlot readForecast(Cursor paramCursor)
  {
    MatchSlot localForecast = new MatchSlot();
    // Every forecast read here gets user id 1, whatever the row holds.
    localForecast.setLinkId(1L);
    Match localMatch = new Match();
    // Throws NullPointerException if setCompetition has not been called.
    List localList1 = this.competition.getTeams();
    List localList2 = this.competition.getCities();
    List localList3 = this.competition.getStadiums();
    List localList4 = this.competition.getGroups();
    List localList5 = this.competition.getStages();
    localForecast.setId(paramCursor.getInt(paramCursor.getColumnIndex("_id")));
    localMatch.setId(paramCursor.getInt(paramCursor.getColumnIndex("match")));
    localMatch.setHome(Team.findById(paramCursor.getLong(paramCursor.getColumnIndex("home")), localList1));
    localMatch.setAway(Team.findById(paramCursor.getLong(paramCursor.getColumnIndex("away")), localList1));
    // These column-to-setter pairs mirror toContentValues: g_home/matchday, g_away/home slot,
    // p_home/away slot, p_away/home goals. Change both places together.
    localMatch.setMatchday(paramCursor.getInt(paramCursor.getColumnIndex("g_home")));
    localMatch.setHomeSlot(paramCursor.getInt(paramCursor.getColumnIndex("g_away")));
    localMatch.setAwaySlot(paramCursor.getInt(paramCursor.getColumnIndex("p_home")));
    localMatch.setHomeGoals(paramCursor.getInt(paramCursor.getColumnIndex("p_away")));
    localMatch.setTimestamp(paramCursor.getLong(paramCursor.getColumnIndex("time")));
    localMatch.setGroup(BracketUtils.findGroupById(paramCursor.getLong(paramCursor.getColumnIndex("party")), localList4));
    localMatch.setCity(City.findById(paramCursor.getLong(paramCursor.getColumnIndex("city")), localList2));
    localMatch.setStadium(Stadium.findById(paramCursor.getLong(paramCursor.getColumnIndex("stadium")), localList3));
    localMatch.setStage(RoundFinder.findRoundById(paramCursor.getLong(paramCursor.getColumnIndex("stage")), localList5));
    localMatch.setPairing(paramCursor.getInt(paramCursor.getColumnIndex("pairing")));
    localForecast.setXPos(paramCursor.getInt(paramCursor.getColumnIndex("home_winner_pairing")));
    localForecast.setYPos(paramCursor.getInt(paramCursor.getColumnIndex("away_winner_pairing")));
    localForecast.setMatch(localMatch);
    return localForecast;
  }
  
  private ContentValues toContentValues(MatchSlot paramForecast)
  {
    ContentValues localContentValues = new ContentValues();
    Match localMatch = paramForecast.getMatch();
    long l0 = paramForecast.getId();
    Team localTeam1 = localMatch.getHome();
    long l1;
    // A missing team becomes -1 and is written as SQL NULL, not left out.
    if (localTeam1 != null) {
      l1 = localTeam1.getId();
    } else {
      l1 = -1L;
    }
    Team localTeam2 = localMatch.getAway();
    long l2;
    if (localTeam2 != null) {
      l2 = localTeam2.getId();
    } else {
      l2 = -1L;
    }
    int j = localMatch.getMatchday();
    int k = localMatch.getHomeSlot();
    int m = localMatch.getAwaySlot();
    int n = localMatch.getHomeGoals();
    long l3 = localMatch.getTimestamp();
    long l4;
    // When absent, tournament, stage, group, city and stadium stay -1. putNullableLong then omits
    // those columns, so an update keeps the values already stored.
    if (localMatch.getTournament() != null) {
      l4 = localMatch.getTournament().getId();
    } else {
      l4 = -1L;
    }
    long l5 = -1L;
    if (localMatch.getStage() != null) {
      l5 = localMatch.getStage().getId();
    }
    long l6 = -1L;
    if (localMatch.getGroup() != null) {
      l6 = localMatch.getGroup().getId();
    }
    long l7 = -1L;
    if (localMatch.getCity() != null) {
      l7 = localMatch.getCity().getId();
    }
    long l8 = -1L;
    if (localMatch.getStadium() != null) {
      l8 = localMatch.getStadium().getId();
    }
    int i1 = paramForecast.getXPos();
    int i2 = paramForecast.getYPos();
    int i3 = localMatch.getPairing();
    // If the id is -1, _id is omitted. The row is still chosen by the id in update's WHERE clause.
    putNullableLong(localContentValues, "_id", l0);
    if (l1 != -1L) {
      localContentValues.put("home", Long.valueOf(l1));
    } else {
      localContentValues.putNull("home");
    }
    if (l2 != -1L) {
      localContentValues.put("away", Long.valueOf(l2));
    } else {
      localContentValues.putNull("away");
    }
    // putInt keeps -1 as -1, so these four columns never become NULL.
    putInt(localContentValues, "g_home", j);
    putInt(localContentValues, "g_away", k);
    putInt(localContentValues, "p_home", m);
    putInt(localContentValues, "p_away", n);
    putNullableLong(localContentValues, "time", l3);
    putNullableLong(localContentValues, "competition", l4);
    putNullableLong(localContentValues, "stage", l5);
    putNullableLong(localContentValues, "party", l6);
    putNullableLong(localContentValues, "city", l7);
    putNullableLong(localContentValues, "stadium", l8);
    // These three go through putNullableInt, where -1 is written as NULL. For example, pairing -1
    // clears the stored pairing.
    putNullableInt(localContentValues, "pairing", i3);
    putNullableInt(localContentValues, "home_winner_pairing", i1);
    putNullableInt(localContentValues, "away_winner_pairing", i2);
    return localContentValues;
  }
  
  private void putInt(ContentValues paramContentValues, String paramString, int paramInt)
  {
    // Both branches store the given value, so -1 stays an integer, unlike in putNullableInt.
    if (paramInt != -1) {
      paramContentValues.put(paramString, Integer.valueOf(paramInt));
    } else {
      paramContentValues.put(paramString, Integer.valueOf(-1));
    }
  }
  
  private void putNullableInt(ContentValues paramContentValues, String paramString, int paramInt)
  {
    if (paramInt != -1) {
      paramContentValues.put(paramString, Integer.valueOf(paramInt));
    } else {
      paramContentValues.putNull(paramString);
    }
  }
  
  // -1 means "no value": the column is left out entirely
  private void putNullableLong(ContentValues paramContentValues, String paramString, long paramLong)
  {
    if (paramLong != -1L) {
      paramContentValues.put(paramString, Long.valueOf(paramLong));
    }
  }
  
  @Override
  public void setCompetition(Tournament paramCompetition)
  {
    this.competition = paramCompetition;
  }
  
  @Override
  public MatchSlot getForecast(long paramLong)
    throws DataAccessException
  {
    // Matches by match id, not forecast id. If several rows match, only the first is read.
    String str = "SELECT * FROM forecast WHERE match = " + paramLong;
    Cursor localCursor = null;
    MatchSlot localMatchSlot = null;
    try
    {
      localCursor = this.database.rawQuery(str, null);
      localCursor.moveToFirst();
      if (localCursor.getCount() > 0) {
        localMatchSlot = readForecast(localCursor);
      }
      return localMatchSlot;
    }
    catch (Exception localException)
    {
      // Any failure, including an unset competition, becomes DataAccessException with an empty
      // message. The cursor is still closed.
      localException.printStackTrace();
      throw new DataAccessException("");
    }
    finally
    {
      if (localCursor != null) {
        localCursor.close();
      }
    }
  }
  
  @Override
  public int update(MatchSlot paramForecast)
  {
    // Returns -1 if the forecast or the database is null. Otherwise it returns the number of rows
    // updated, which is 0 when no row has this id.
    if ((paramForecast != null) && (this.database != null))
    {
      ContentValues localContentValues = toContentValues(paramForecast);
      return this.database.update("forecast", localContentValues, "_id=" + paramForecast.getId(), null);
    }
    return -1;
  }
}

package app.sqlite.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.bracket4.BracketUtils;
import app.bracket4.RoundFinder;
import app.match.model.City;
import app.match.model.Match;
import app.match.model.Stadium;
import app.match.model.Team;
import app.match.model.Tournament;
import app.datasource.CompetitionPartyTeamDao;
import app.datasource.DataAccessException;

public class MatchDao
  implements CompetitionPartyTeamDao
{
  private Tournament competition;
  
  private SQLiteDatabase database;
  
  public MatchDao(SQLiteDatabase paramSQLiteDatabase)
  {
    this.database = paramSQLiteDatabase;
  }
  
  /**
   * setCompetition must be called first. Team, city, stadium, group and stage ids are resolved
   * against that competition's lists.
   */
  private Match readMatch(Cursor paramCursor)
  {
    Match localMatch = new Match();
    List localList1 = this.competition.getTeams();
    List localList2 = this.competition.getCities();
    List localList3 = this.competition.getStadiums();
    List localList4 = this.competition.getGroups();
    List localList5 = this.competition.getStages();
    localMatch.setId(paramCursor.getInt(paramCursor.getColumnIndex("_id")));
    localMatch.setHome(Team.findById(paramCursor.getLong(paramCursor.getColumnIndex("home")), localList1));
    localMatch.setAway(Team.findById(paramCursor.getLong(paramCursor.getColumnIndex("away")), localList1));
    localMatch.setMatchday(paramCursor.getInt(paramCursor.getColumnIndex("g_home")));
    localMatch.setHomeSlot(paramCursor.getInt(paramCursor.getColumnIndex("g_away")));
    localMatch.setAwaySlot(paramCursor.getInt(paramCursor.getColumnIndex("p_home")));
    localMatch.setHomeGoals(paramCursor.getInt(paramCursor.getColumnIndex("p_away")));
    // the time column holds seconds since the epoch; 0 means no date
    long l = paramCursor.getLong(paramCursor.getColumnIndex("time"));
    // The timestamp keeps the raw seconds cast to int. The Date takes milliseconds, so 1000 s
    // becomes 1,000,000 ms.
    localMatch.setTimestamp((int) l);
    // A stored 0 gives a null date rather than the epoch.
    localMatch.setDate(l != 0L ? new Date(1000L * l) : null);
    localMatch.setGroup(BracketUtils.findGroupById(paramCursor.getLong(paramCursor.getColumnIndex("party")), localList4));
    localMatch.setCity(City.findById(paramCursor.getLong(paramCursor.getColumnIndex("city")), localList2));
    localMatch.setStadium(Stadium.findById(paramCursor.getLong(paramCursor.getColumnIndex("stadium")), localList3));
    localMatch.setStage(RoundFinder.findRoundById(paramCursor.getLong(paramCursor.getColumnIndex("stage")), localList5));
    localMatch.setPairing(paramCursor.getInt(paramCursor.getColumnIndex("pairing")));
    // Only the value 1 counts as finished; any other stored number gives false.
    localMatch.setFinished(paramCursor.getInt(paramCursor.getColumnIndex("penalties")) == 1);
    localMatch.setRound(paramCursor.getInt(paramCursor.getColumnIndex("number")));
    localMatch.setAwayGoals(paramCursor.getInt(paramCursor.getColumnIndex("path")));
    localMatch.setHomeRank(paramCursor.getInt(paramCursor.getColumnIndex("home_party_identifier")));
    localMatch.setAwayRank(paramCursor.getInt(paramCursor.getColumnIndex("away_party_identifier")));
    localMatch.setDuration(paramCursor.getInt(paramCursor.getColumnIndex("home_stage_identifier")));
    localMatch.setAttendance(paramCursor.getInt(paramCursor.getColumnIndex("away_stage_identifier")));
    // Rows without a matchId column make getColumnIndex return -1, and the read throws. The error
    // is logged and the note stays unset, so the row still loads.
    try
    {
      localMatch.setNote(paramCursor.getString(paramCursor.getColumnIndex("matchId")));
    }
    catch (Exception localException)
    {
      Log.e("MatchDAOImp", "the records do not have the matchId column");
    }
    return localMatch;
  }
  
  /**
   * Returns null when nothing matches. Any exception, including an unset competition, becomes
   * DataAccessException with an empty message, and the cursor is closed either way.
   */
  private List<Match> queryMatches(String paramString)
    throws DataAccessException
  {
    List<Match> localList = null;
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
          localList.add(readMatch(localCursor));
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
  
  public void setCompetition(Tournament paramCompetition)
  {
    this.competition = paramCompetition;
  }
  
  @Override
  public List<Match> getMatchesByCompetition(Tournament paramTournament)
    throws DataAccessException
  {
    // paramTournament must not be null. Lookups use the competition given to setCompetition, not
    // this argument.
    return queryMatches("SELECT * FROM match WHERE competition = " + paramTournament.getId());
  }
  
}

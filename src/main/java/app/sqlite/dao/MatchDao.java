/*
 * Loads the matches of one competition from the match table. getMatchesByCompetition queries by
 * the tournament's id, queryMatches walks the cursor, and readMatch maps each row to a Match.
 * readMatch resolves team, group, city, stadium and stage ids against lists from the competition
 * passed to setCompetition, so that call must come before any query.
 */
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
  /**
   * Supplies the lookup lists for readMatch. If it is still null, readMatch throws and
   * queryMatches reports a DataAccessException.
   */
  private Tournament competition;
  
  private SQLiteDatabase database;
  
  public MatchDao(SQLiteDatabase database)
  {
    this.database = database;
  }
  
  private Match readMatch(Cursor cursor)
  {
    Match match = new Match();
    List teams = this.competition.getTeams();
    List cities = this.competition.getCities();
    List stadiums = this.competition.getStadiums();
    List groups = this.competition.getGroups();
    List stages = this.competition.getStages();
    match.setId(cursor.getInt(cursor.getColumnIndex("_id")));
    match.setHome(Team.findById(cursor.getLong(cursor.getColumnIndex("home")), teams));
    match.setAway(Team.findById(cursor.getLong(cursor.getColumnIndex("away")), teams));
    match.setMatchday(cursor.getInt(cursor.getColumnIndex("g_home")));
    match.setHomeSlot(cursor.getInt(cursor.getColumnIndex("g_away")));
    match.setAwaySlot(cursor.getInt(cursor.getColumnIndex("p_home")));
    match.setHomeGoals(cursor.getInt(cursor.getColumnIndex("p_away")));
    // the time column holds seconds since the epoch; 0 means no date
    long time = cursor.getLong(cursor.getColumnIndex("time"));
    // The seconds are narrowed to int for the timestamp, while the Date is built from the full
    // long: a time of 1500000000 gives a Date 1500000000000 ms after the epoch.
    match.setTimestamp((int) time);
    match.setDate(time != 0L ? new Date(1000L * time) : null);
    match.setGroup(BracketUtils.findGroupById(cursor.getLong(cursor.getColumnIndex("party")), groups));
    match.setCity(City.findById(cursor.getLong(cursor.getColumnIndex("city")), cities));
    match.setStadium(Stadium.findById(cursor.getLong(cursor.getColumnIndex("stadium")), stadiums));
    match.setStage(RoundFinder.findRoundById(cursor.getLong(cursor.getColumnIndex("stage")), stages));
    match.setPairing(cursor.getInt(cursor.getColumnIndex("pairing")));
    // Only a stored 1 marks the match finished; 0 or any other value leaves it false.
    match.setFinished(cursor.getInt(cursor.getColumnIndex("penalties")) == 1);
    match.setRound(cursor.getInt(cursor.getColumnIndex("number")));
    match.setAwayGoals(cursor.getInt(cursor.getColumnIndex("path")));
    match.setHomeRank(cursor.getInt(cursor.getColumnIndex("home_party_identifier")));
    match.setAwayRank(cursor.getInt(cursor.getColumnIndex("away_party_identifier")));
    match.setDuration(cursor.getInt(cursor.getColumnIndex("home_stage_identifier")));
    match.setAttendance(cursor.getInt(cursor.getColumnIndex("away_stage_identifier")));
    // getColumnIndex gives -1 when the rows have no matchId column, and reading index -1 throws.
    // Catching that here logs the gap and leaves the note unset instead of failing the whole
    // query.
    try
    {
      match.setNote(cursor.getString(cursor.getColumnIndex("matchId")));
    }
    catch (Exception e)
    {
      Log.e("MatchDAOImp", "the records do not have the matchId column");
    }
    return match;
  }
  
  /**
   * Returns null rather than an empty list when nothing matches. Any error is printed and rethrown
   * as a DataAccessException with an empty message, and the cursor is closed in every case.
   */
  private List<Match> queryMatches(String sql)
    throws DataAccessException
  {
    List<Match> matches = null;
    Cursor cursor = null;
    try
    {
      cursor = this.database.rawQuery(sql, null);
      cursor.moveToFirst();
      if (cursor.getCount() > 0)
      {
        matches = new ArrayList<>(cursor.getCount());
        for (int i = 0; i < cursor.getCount(); i++)
        {
          matches.add(readMatch(cursor));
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
    return matches;
  }
  
  public void setCompetition(Tournament competition)
  {
    this.competition = competition;
  }
  
  @Override
  public List<Match> getMatchesByCompetition(Tournament tournament)
    throws DataAccessException
  {
    // tournament must not be null. Lookups use the competition given to setCompetition, not
    // this argument.
    return queryMatches("SELECT * FROM match WHERE competition = " + tournament.getId());
  }
  
}

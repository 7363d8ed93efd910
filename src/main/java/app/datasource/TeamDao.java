/*
 * Fetches teams by competition id; a failed query throws DataAccessException.
 */
package app.datasource;

import java.util.List;

import app.match.model.Team;

/** Reads a competition's teams; null when there are none. */
public interface TeamDao {
    List<Team> getTeamsByCompetition(long competitionId) throws DataAccessException;
}

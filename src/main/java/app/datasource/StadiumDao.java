/*
 * Fetches stadiums by competition id; a failed query throws DataAccessException.
 */
package app.datasource;

import java.util.List;

import app.match.model.Stadium;

/** Reads a competition's stadiums; null when there are none. */
public interface StadiumDao {
    List<Stadium> getStadiumsByCompetition(long competitionId) throws DataAccessException;
}

/*
 * Fetches ranking pages by competition id; a failed query throws DataAccessException.
 */
package app.datasource;

import java.util.List;

import app.match.model.Ranking;

/** Reads the pages of a competition; null when there are none. */
public interface MatchLoader {
    List<Ranking> getPagesByCompetition(long competitionId) throws DataAccessException;
}

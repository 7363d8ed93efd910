/*
 * Fetches groups by competition id; a failed query throws DataAccessException.
 */
package app.datasource;

import java.util.List;

import app.match.model.Group;

/** Reads a competition's groups; null when there are none. */
public interface PartyDataSource {
    List<Group> getPartiesByCompetition(long competitionId) throws DataAccessException;
}

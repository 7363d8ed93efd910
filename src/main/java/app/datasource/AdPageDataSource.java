/*
 * Fetches ad slots by competition id; a failed query throws the checked DataAccessException.
 */
package app.datasource;

import java.util.List;

import app.match.model.AdSlot;

/** Reads the ad slots of a competition's pages; null when there are none. */
public interface AdPageDataSource {
    List<AdSlot> getAdPagesByCompetition(long competitionId) throws DataAccessException;
}

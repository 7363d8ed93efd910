/*
 * Looks cities up by competition id and reports a failed query as DataAccessException.
 */
package app.datasource;

import java.util.List;

import app.match.model.City;

/** Reads a competition's cities; null when there are none. */
public interface CityDataSource {
    List<City> getCitiesByCompetition(long competitionId) throws DataAccessException;
}

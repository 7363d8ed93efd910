/*
 * get looks a row up by a boxed Integer id, and update returns an int result.
 */
package app.datasource;

import app.match.model.Placement;

/** Reads and updates a season's configuration row. */
public interface ConfigurationDataSource {
    Placement get(Integer id) throws DataAccessException;

    int update(Placement configuration);
}

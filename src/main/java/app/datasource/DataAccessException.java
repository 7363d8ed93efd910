/*
 * A checked exception, so callers must catch or declare it; the two-argument form keeps the
 * underlying cause.
 */
package app.datasource;

/** Thrown by the DAOs when a query fails. */
public class DataAccessException extends Exception {
    public DataAccessException(String message) {
        super(message);
    }

    public DataAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}

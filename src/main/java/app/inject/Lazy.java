/*
 * A Provider under another name that adds no methods of its own.
 */
package app.inject;

import javax.inject.Provider;

public interface Lazy<T> extends Provider<T> {
}

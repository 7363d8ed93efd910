package app.inject;

import provider.Provider;

public interface Lazy<T> extends Provider<T> {
}

/*
 * Wraps a Provider so its value is computed once and then returned to every caller on any thread.
 * of wraps a delegate unless it is already a DoubleCheck. get reads the volatile instance without
 * locking and synchronizes only while the sentinel is still stored.
 */
package app.inject;

import com.google.common.base.Preconditions;

import javax.inject.Provider;

/** Double-check idiom for lazily initializing provided objects. */
public final class DoubleCheck<T> implements Provider<T> {
  /**
   * A private sentinel object marks that no value is stored yet, so a provider that returns null
   * still has its null cached.
   */
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider<T> provider;
  private volatile Object instance = UNINITIALIZED;

  private DoubleCheck(Provider<T> provider) {
    this.provider = provider;
  }

  /** Returns a {@link Provider} that caches the value from the given delegate provider. */
  public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
    Preconditions.checkNotNull(delegate);
    if (delegate instanceof DoubleCheck) {
      /* The delegate already caches its value, so it is not wrapped again. */
      return delegate;
    }
    return new DoubleCheck<T>(delegate);
  }

  /** Returns currentInstance, throwing if a recursive call already stored a different instance. */
  public static Object checkCircularResult(Object previousInstance, Object currentInstance) {
    if (previousInstance != UNINITIALIZED && previousInstance != currentInstance) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning "
          + "different results: " + previousInstance + " & " + currentInstance + ". This is likely "
          + "due to a circular dependency.");
    }
    return currentInstance;
  }

  @Override
  public T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        // Read again under the lock, because another thread may have stored the value between the
        // first check and taking the monitor.
        if (result == UNINITIALIZED) {
          result = provider.get();
          // Since monitors are reentrant, provider.get() may call this get again on the same
          // thread and store a value first. checkCircularResult keeps that value if it is
          // identical and throws if it differs.
          instance = checkCircularResult(instance, result);
          /* Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible for GC. */
          provider = null;
        }
      }
    }
    @SuppressWarnings("unchecked")
    T typedResult = (T) result;
    return typedResult;
  }
}

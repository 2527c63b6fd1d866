package injection.core;

import dagger.Lazy;
import javax.inject.Provider;

/** A {@link Provider} implementation that memoizes the result of another {@link Provider} using double-check idiom. */
public final class DoubleCheckProvider implements Provider, Lazy {
    /**
     * Sentinel that no provider can return, so a null result still counts as stored and is not
     * fetched again.
     */
    private static final Object UNINITIALIZED = new Object();

    /**
     * Volatile so the unlocked first read in get() sees a value fully written by another thread.
     */
    private volatile Object value = UNINITIALIZED;
    private volatile Provider provider;

    private DoubleCheckProvider(Provider provider) {
        this.provider = provider;
    }

    /**
     * Returns a {@link Lazy} that memoizes the result of {@code provider}. If {@code provider} is already a {@link Lazy}, it is returned.
     */
    public static Lazy lazy(Provider provider) {
        // An existing Lazy is already memoized and is returned as is; anything else is
        // null-checked and then wrapped.
        if (provider instanceof Lazy) {
            return (Lazy) provider;
        }
        return new DoubleCheckProvider((Provider) Preconditions.requireObject(provider));
    }

    /**
     * Returns a {@link Provider} that caches the value from the given delegate provider. If {@code provider} is already a
     * {@link DoubleCheckProvider}, it is returned.
     */
    public static Provider provider(Provider provider) {
        // The null check runs before the instanceof test, so null fails with NullPointerException
        // instead of being passed through.
        Preconditions.requireObject(provider);
        // Caching providers are not nested; return the original provider.
        if (provider instanceof DoubleCheckProvider) {
            return provider;
        }
        return new DoubleCheckProvider(provider);
    }

    /** Fails if a recursive call already stored a different instance. */
    private static Object checkReentrant(Object currentInstance, Object newInstance) {
        // reentrant call
        if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: " +
                    currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }

    /** Returns the cached instance, creating it from the delegate {@link Provider} on first use. */
    @Override
    public Object get() {
        var instance = this.value;
        if (instance == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock because another thread may have stored the value between
                // the first check and taking the monitor.
                instance = this.value;
                if (instance == UNINITIALIZED) {
                    instance = provider.get();
                    // provider.get() can call back into get() on this object from the same thread,
                    // since the monitor is reentrant, and store a value first. Storing a different
                    // one is then rejected.
                    this.value = checkReentrant(value, instance);
                    // The delegate is not needed any more.
                    provider = null;
                }
            }
        }
        return instance;
    }

}

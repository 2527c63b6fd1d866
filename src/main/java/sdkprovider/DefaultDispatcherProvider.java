/*
 * Dagger factory that yields the Default coroutine dispatcher from a CoroutineDispatchers
 * instance. create() only wraps the constructor, and get() runs the static provide method again on
 * each call, so no result is cached here.
 */
package sdkprovider;

import kotlin.coroutines.CoroutineContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultDispatcherProvider implements Factory<CoroutineContext> {

    private final CoroutineDispatchers provider;

    public DefaultDispatcherProvider(final CoroutineDispatchers provider) {
        this.provider = provider;
    }

    public static DefaultDispatcherProvider create(final CoroutineDispatchers provider) {
        return new DefaultDispatcherProvider(provider);
    }

    /**
     * The value from Preconditions.checkNotNullFromProvides is cast to CoroutineContext, so it must keep that type.
     */
    public static CoroutineContext provideDefaultDispatcher(final CoroutineDispatchers provider) {
        // checkNotNullFromProvides throws NullPointerException when the dispatcher is null, so
        // get() never returns null.
        Object instance = Preconditions.checkNotNullFromProvides(provider.getDefaultDispatcher());
        return (CoroutineContext) instance;
    }

    @Override
    public CoroutineContext get() {
        return provideDefaultDispatcher(provider);
    }
}

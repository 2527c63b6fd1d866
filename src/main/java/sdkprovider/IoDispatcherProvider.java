/*
 * Dagger factory for the IO coroutine dispatcher, built the same way as the Default one: create()
 * wraps the constructor, and get() calls the static provideIoDispatcher on every call.
 */
package sdkprovider;

import kotlin.coroutines.CoroutineContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IoDispatcherProvider implements Factory<CoroutineContext> {

    private final CoroutineDispatchers provider;

    public IoDispatcherProvider(final CoroutineDispatchers provider) {
        this.provider = provider;
    }

    public static IoDispatcherProvider create(final CoroutineDispatchers provider) {
        return new IoDispatcherProvider(provider);
    }

    /**
     * The value from Preconditions.checkNotNullFromProvides is cast to CoroutineContext, so it must keep that type.
     */
    public static CoroutineContext provideIoDispatcher(final CoroutineDispatchers provider) {
        // A null dispatcher makes checkNotNullFromProvides throw NullPointerException here, so
        // null is never handed back to Dagger.
        Object instance = Preconditions.checkNotNullFromProvides(provider.getIoDispatcher());
        return (CoroutineContext) instance;
    }

    @Override
    public CoroutineContext get() {
        return provideIoDispatcher(provider);
    }
}

package sdkprovider;

import kotlin.coroutines.CoroutineContext;

import zi0.e_2;
import zi0.j_2;

/**
 * Supplies the default coroutine context from CoroutineDispatchers each time get() is called.
 */
public final class DefaultDispatcherProvider implements e_2<CoroutineContext> {

    private final CoroutineDispatchers provider;

    public DefaultDispatcherProvider(final CoroutineDispatchers provider) {
        this.provider = provider;
    }

    public static DefaultDispatcherProvider create(final CoroutineDispatchers provider) {
        return new DefaultDispatcherProvider(provider);
    }

    /**
     * The value from j_2.d is cast to CoroutineContext, so it must keep that type.
     */
    public static CoroutineContext provideDefaultDispatcher(final CoroutineDispatchers provider) {
        Object instance = j_2.d(provider.getDefaultDispatcher());
        return (CoroutineContext) instance;
    }

    @Override
    public CoroutineContext get() {
        return provideDefaultDispatcher(provider);
    }
}

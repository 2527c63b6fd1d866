package sdkprovider;

import kotlin.coroutines.CoroutineContext;

import zi0.e_2;
import zi0.j_2;

/**
 * Supplies the IO coroutine context from CoroutineDispatchers each time get() is called.
 */
public final class IoDispatcherProvider implements e_2<CoroutineContext> {

    private final CoroutineDispatchers provider;

    public IoDispatcherProvider(final CoroutineDispatchers provider) {
        this.provider = provider;
    }

    public static IoDispatcherProvider create(final CoroutineDispatchers provider) {
        return new IoDispatcherProvider(provider);
    }

    /**
     * The value from j_2.d is cast to CoroutineContext, so it must keep that type.
     */
    public static CoroutineContext provideIoDispatcher(final CoroutineDispatchers provider) {
        Object instance = j_2.d(provider.getIoDispatcher());
        return (CoroutineContext) instance;
    }

    @Override
    public CoroutineContext get() {
        return provideIoDispatcher(provider);
    }
}

package sdkprovider;

import iq0.p0_2;

import kotlin.coroutines.CoroutineContext;

/**
 * Groups the coroutine contexts the SDK uses for IO work and for default work.
 */
public final class CoroutineDispatchers {

    public final CoroutineContext getIoDispatcher() {
        return p0_2.b();
    }

    public final CoroutineContext getDefaultDispatcher() {
        return p0_2.c();
    }
}

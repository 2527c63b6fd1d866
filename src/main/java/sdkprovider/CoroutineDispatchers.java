/*
 * Exposes kotlinx Dispatchers.IO and Dispatchers.Default as CoroutineContext values, and holds no
 * state of its own.
 */
package sdkprovider;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineDispatchers {

    public final CoroutineContext getIoDispatcher() {
        return Dispatchers.getIO();
    }

    public final CoroutineContext getDefaultDispatcher() {
        return Dispatchers.getDefault();
    }
}

/*
 * Keeps the given resolvers and a cache made from the storage manager.
 */
package app.resolvers

import app.lock.AuthViewModel
import app.lock.MemoizedCache

class SamResolverHolder(
    storageManager: AuthViewModel,
    private val samWithReceiverResolvers: Iterable<SamWithReceiverResolver?>,
) : SamResolvers {
    /**
     * Built once, at construction.
     */
    private val resolverCache: MemoizedCache<Name?, SamConstructorDescriptor?>? = storageManager.createCache()
}

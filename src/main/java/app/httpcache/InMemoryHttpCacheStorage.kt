/*
 * Holds the same per-URL in-memory cache as the suspending storage, but for CachedResponse behind
 * the non-suspending HttpCacheStorage API. Each URL maps to a set of responses. find picks the
 * response whose vary keys match exactly, and store puts a new response in place of an equal one.
 */
package app.httpcache

import app.httpcache.model.CachedResponse
import collections.KeyedCache
import collections.SetFactory
import io.ktor.client.plugins.cache.storage.HttpCacheStorage
import io.ktor.http.Url

class InMemoryHttpCacheStorage : HttpCacheStorage() {

    private fun emptyEntries(): MutableSet<CachedResponse> = SetFactory.createKeySet()

    private fun newEntries(): MutableSet<CachedResponse> = SetFactory.createKeySet()

    private val entries = KeyedCache<Url, MutableSet<CachedResponse>>()

    override fun findByUrl(url: Url): Set<CachedResponse> = entries[url] ?: emptySet()

    /**
     * This matches only when all requested vary key values are equal and both maps have the same
     * size. On a miss for the URL, getOrPut leaves an empty set registered under it.
     */
    override fun find(url: Url, varyKeys: Map<String, String>): CachedResponse? =
        entries.getOrPut(url) {
            emptyEntries()
        }.find {
            if (varyKeys.isNotEmpty()) {
                for (entry in varyKeys) {
                    val currentValue = it.varyKeys[entry.key]
                    if (currentValue != entry.value) return@find false
                }
            }
            varyKeys.size == it.varyKeys.size
        }

    override fun store(url: Url, value: CachedResponse) {
        val responses = entries.getOrPut(url) {
            newEntries()
        }

        // A failed add means an equal response is already stored. Removing it first makes the set
        // keep the newer value.
        if (!responses.add(value)) {
            responses.remove(value)
            responses.add(value)
        }
    }
}

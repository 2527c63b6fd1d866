/*
 * Keeps cached HTTP responses in memory, as one set of responses per URL, behind the suspending
 * cache storage contract. store adds a response to its URL's set and replaces any equal one. find
 * returns the first response in that set whose vary keys exactly match the request's. findAll
 * returns the whole set, or an empty set for an unknown URL.
 */
package app.httpcache

import collections.KeyedCache
import collections.SetFactory
import io.ktor.client.plugins.cache.storage.CacheStorage
import io.ktor.http.Url

class InMemoryCacheStorage() : CacheStorage {
    private val entries = KeyedCache<Url, MutableSet<StoredResponse>>()

    private fun emptyEntries(): MutableSet<StoredResponse> = SetFactory.createKeySet()

    private fun newEntries(): MutableSet<StoredResponse> = SetFactory.createKeySet()

    override suspend fun findAll(url: Url): Set<StoredResponse> =
        entries[url] ?: emptySet()


    /**
     * A response matches only if every requested vary key has the same value in it and both maps
     * have the same size. For example, {Accept=json} matches an entry {Accept=json} but not
     * {Accept=json, Lang=en}, and an empty map matches only entries with no vary keys.
     */
    override suspend fun find(url: Url, varyKeys: Map<String, String>): StoredResponse? {
        // getOrPut stores an empty set for a URL it has not seen, so even a lookup that finds
        // nothing adds a key.
        return entries.getOrPut(url) {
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
    }

    override suspend fun store(url: Url, response: StoredResponse) {
        val responses = entries.getOrPut(url) {
            newEntries()
        }

        // add returns false when an equal response is already present and leaves the existing
        // element in place, so removing it and adding again puts the new instance in its stead.
        if (!responses.add(response)) {
            responses.remove(response)
            responses.add(response)
        }
   }
}

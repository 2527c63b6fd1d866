/*
 * Checks the single-version fetchers and the hybrid fetcher against stub ConfigSources. Each
 * fetcher asks its source for a GetTranslationFeature with its language and version, then returns
 * either a pair of V1 and V2 maps or the source's error.
 */
package app.lookup

import app.babel.db.BabelVersion
import app.localization.ConfigSource
import app.localization.GetTranslationFeature
import arrow.core.Either
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.ApiError
import result.NetworkError

class VersionFetcherTest {

    /**
     * Every source the test builds shares this list, so it records requests across fetchers in
     * call order.
     */
    private val asked = mutableListOf<GetTranslationFeature>()

    private fun source(answer: Either<ApiError, Map<String, String>>) = object : ConfigSource {
        override suspend fun fetchConfig(f: GetTranslationFeature): Either<ApiError, Map<String, String>> {
            asked += f
            return answer
        }
    }

    @Test
    fun eachFetcherAsksItsOwnVersionAndFillsOnlyItsSlot() = runBlocking {
        val texts = mapOf("hello" to "Hallo")
        val v1 = Version1Fetcher().fetch(source(Either.Right(texts)), "de")
        val v2 = Version2Fetcher().fetch(source(Either.Right(texts)), "de")

        // V1 comes first only because the Version1Fetcher call runs first.
        assertEquals(listOf(GetTranslationFeature("de", BabelVersion.V1), GetTranslationFeature("de", BabelVersion.V2)), asked)
        // The pair's first slot holds the V1 texts and its second the V2 texts, and the slot a
        // fetcher doesn't ask for stays empty.
        assertEquals(Either.Right(Pair(texts, emptyMap<Any, Any>())), v1)
        assertEquals(Either.Right(Pair(emptyMap<Any, Any>(), texts)), v2)
    }

    @Test
    fun aFailedFetchPassesThroughUnchanged() = runBlocking {
        assertEquals(Either.Left(NetworkError), Version1Fetcher().fetch(source(Either.Left(NetworkError)), "de"))
    }

    @Test
    fun hybridPairsBothVersionsAndFailsWhenEitherFails() = runBlocking {
        val v1 = mapOf("k" to "one")
        val v2 = mapOf("k" to "two")
        val both = object : ConfigSource {
            override suspend fun fetchConfig(f: GetTranslationFeature): Either<ApiError, Map<String, String>> =
                Either.Right(if (f.translationVersion == BabelVersion.V1) v1 else v2)
        }
        // This source answers V1 but fails V2, so the hybrid result is the error even though V1
        // succeeded.
        val v2Fails = object : ConfigSource {
            override suspend fun fetchConfig(f: GetTranslationFeature): Either<ApiError, Map<String, String>> =
                if (f.translationVersion == BabelVersion.V1) Either.Right(v1) else Either.Left(NetworkError)
        }

        assertEquals(Either.Right(Pair(v1, v2)), HybridFetcher().fetch(both, "de"))
        assertEquals(Either.Left(NetworkError), HybridFetcher().fetch(v2Fails, "de"))
    }
}

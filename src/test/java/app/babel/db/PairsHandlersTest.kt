/*
 * Runs the Babel database's pairs handlers on a database built from the application context. The
 * save handler stores a CacheHit's key-value map for a GetTranslationFeature, and the query
 * handler reads pairs back for a CacheMiss of a feature. Both run inside an arrow either block. A
 * ConfiguredRaiser wraps the block's raise scope, so a handler's failure ends the block as
 * Either.Left.
 */
package app.babel.db

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.cache.CacheHit
import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.localization.GetTranslationFeature
import arrow.core.Either
import arrow.core.raise.either
import dispatch.CardsDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.DataEmpty

@RunWith(RobolectricTestRunner::class)
class PairsHandlersTest {

    private val database = DatabaseDriverFactory(ApplicationProvider.getApplicationContext<Context>())
        .createBabelDatabase().wrapDatabase()

    @Test
    fun savedPairsAreReadBackForTheirLanguageAndVersionOnly() = runBlocking {
        val english = GetTranslationFeature("en", BabelVersion.V2)
        // Saving and both queries share one either block, so a raise anywhere turns the whole
        // result into a Left and fails the comparison with Right.
        val read = either {
            val raiser = ConfiguredRaiser(this, CardsDispatcher)
            database.createPairsSaveHandler().handle(raiser, CacheHit(english, mapOf("title" to "Store", "cta" to "Buy")))
            listOf(
                database.createPairsQueryHandler().handle(raiser, CacheMiss(english)),
                database.createPairsQueryHandler().handle(raiser, CacheMiss(GetTranslationFeature("en", BabelVersion.V1))),
            )
        }
        // The V1 query for the same language returns an empty map instead of raising, which shows
        // that pairs are kept per language and version.
        assertEquals(Either.Right(listOf(mapOf("title" to "Store", "cta" to "Buy"), emptyMap<String, String>())), read)
    }

    @Test
    fun aHitWithoutPairsRaisesDataEmpty() = runBlocking {
        val result = either {
            // A CacheHit whose pairs are null raises DataEmpty rather than saving nothing.
            database.createPairsSaveHandler().handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(GetTranslationFeature("en", BabelVersion.V2), null))
        }
        assertEquals(Either.Left(DataEmpty.INSTANCE), result)
    }
}

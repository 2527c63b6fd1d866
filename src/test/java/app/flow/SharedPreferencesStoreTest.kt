/*
 * Tests SharedPreferencesStore, which keeps JSON-serialized values in SharedPreferences under a
 * key prefix. A CacheHit writes its value and returns it, a CacheMiss reads it back, and
 * handleMiss with a MissRequest removes the entry. Failures are raised through ConfiguredRaiser
 * and come back as the Left side of an Either.
 */
package app.flow

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import app.di2.JsonStringSerializer
import app.fetch.flow.ConfiguredRaiser
import arrow.core.Either
import arrow.core.raise.either
import dispatch.CardsDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Cancellation
import result.DataEmpty

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesStoreTest {

    /**
     * A Robolectric-backed preferences file, so the test can check the raw keys the store writes.
     */
    private val preferences = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("store", Context.MODE_PRIVATE)
    /**
     * The "p_" prefix goes before every cache key, so "theme" is kept as "p_theme".
     */
    private val store = SharedPreferencesStore(preferences, "p_", JsonStringSerializer())

    /**
     * Runs a block in an arrow either scope with a ConfiguredRaiser on CardsDispatcher: a raised
     * error becomes Either.Left, a returned value Either.Right.
     */
    private fun run(block: suspend ConfiguredRaiser.() -> Any?) = runBlocking { either { ConfiguredRaiser(this, CardsDispatcher).block() } }

    @Test
    fun aWrittenValueIsKeptUnderItsPrefixedKeyAndReadBackUntilRemoved() {
        assertEquals(Either.Right("dark"), run { store.handle(this, CacheHit("theme", "dark")) })
        assertEquals(Either.Right("dark"), run { store.handle(this, CacheMiss("theme")) })

        // The result of handleMiss is not checked, only that the prefixed key is gone afterwards.
        run { store.handleMiss(this, MissRequest("theme")) }

        assertEquals(false, preferences.contains("p_theme"))
    }

    @Test
    fun aNullValueIsNotWrittenAndAnUndecodableOneIsCancelled() {
        // A hit with a null value raises DataEmpty instead of writing anything.
        assertEquals(Either.Left(DataEmpty.INSTANCE), run { store.handle(this, CacheHit("theme", null)) })
        // Invalid JSON is written straight under the prefixed key, past the serializer, so the
        // next read fails to decode and is raised as Cancellation.
        preferences.edit().putString("p_broken", "{not json").commit()
        assertEquals(Either.Left(Cancellation), run { store.handle(this, CacheMiss("broken")) })
    }
}

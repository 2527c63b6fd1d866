/*
 * Saves a secret through the save use case and reads it back through the get use case, both
 * wrapping one store over the "crypto" preferences, so what one writes the other reads.
 */
package com.calralia.common.io.security

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.datasource.wrap
import app.di2.JsonStringSerializer
import app.flow.SharedPreferencesStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The key store's saved secret, as KeystoreCryptoFactory wires it: both use cases over one "crypto" store.
@RunWith(RobolectricTestRunner::class)
class KeyUsecaseTest {

    private val preferences = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("crypto", Context.MODE_PRIVATE)
    /**
     * Values are serialized as JSON strings into these preferences, and both use cases below wrap
     * this same store instance.
     */
    private val store = SharedPreferencesStore(preferences, "", JsonStringSerializer())

    @Test
    fun noSecretYetReadsAsNullAndASavedOneIsReadBack() = runBlocking {
        val getKey = createGetKeyUsecase(store.wrap())

        // Before anything is saved, the get use case's run gives null rather than failing.
        assertNull(getKey.run())

        // processString hands back the value it saved, and a later run of the get use case reads
        // that same value.
        assertEquals("c2VjcmV0", createSaveKeyUsecase(store.wrap()).processString("c2VjcmV0"))
        assertEquals("c2VjcmV0", getKey.run())
    }
}

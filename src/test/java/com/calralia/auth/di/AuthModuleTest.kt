/*
 * Exercises the SSO flag use cases that AuthModule provides over one SharedPreferences file named
 * auth. Before anything is written, the getter reports NotFoundError. After that, each value set
 * is read back as Content.
 */
package com.calralia.auth.di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.fetch.flow.FetchState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.NotFoundError

@RunWith(RobolectricTestRunner::class)
class AuthModuleTest {

    private val preferences = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("auth", Context.MODE_PRIVATE)

    @Test
    fun theSsoFlagIsStoredAsJsonTextAndAFlagNeverWrittenCannotBeRead() = runBlocking {
        val read = AuthModule.providesGetIsSsoLoggedInUseCase(preferences)
        assertEquals(FetchState.Error(NotFoundError), read.execute())

        assertEquals(FetchState.Content(true), AuthModule.providesSetIsSsoLoggedInUseCase(preferences).execute(true))
        // The setter stores the flag under SsoLoggedInKey as the text true, not as a Boolean
        // preference.
        assertEquals("true", preferences.getString("SsoLoggedInKey", null))
        assertEquals(FetchState.Content(true), read.execute())
        // A new setter over the same preferences. The getter made earlier sees the change, so it
        // reads the preferences on each execute rather than once.
        AuthModule.providesSetIsSsoLoggedInUseCase(preferences).execute(false)
        assertEquals(FetchState.Content(false), read.execute())
    }
}

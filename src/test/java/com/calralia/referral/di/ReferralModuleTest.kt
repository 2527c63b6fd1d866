/*
 * Checks that the module's read and write use cases share the one preferences file they are built
 * from: nothing reads back before a write, a written code reads back, and writing null clears it.
 */
package com.calralia.referral.di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The referral install code kept in the app's preferences by the module's two use cases.
@RunWith(RobolectricTestRunner::class)
class ReferralModuleTest {

    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("referral", Context.MODE_PRIVATE)
    private val read = ReferralModule.provideGetReferralInstallCodeUseCase(prefs)
    private val write = ReferralModule.provideSetReferralInstallCodeUseCase(prefs)

    @Test
    fun theInstallCodeIsReadBackUntilClearedAndNoneIsStoredAtFirst() = runBlocking {
        assertNull(read())

        write("REF42")
        assertEquals("REF42", read())
        // The raw stored value under "referral_install_code" is the code wrapped in double quotes,
        // so the setter serialises the string instead of storing it as is.
        assertEquals("\"REF42\"", prefs.getString("referral_install_code", null))

        // Null removes the code, so the next read returns null again.
        write(null)
        assertNull(read())
    }
}

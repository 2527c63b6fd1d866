/*
 * Checks ImplPreferenceStorage over the storage's own preference file. clean clears device data
 * such as the device id and the rating-page count, but keeps the chosen language and the first-run
 * flag. List, nullable and object values read back as they were written. The login check passed in
 * always reports a signed-in user.
 */
package com.calralia.util.prefs

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calvania.calralia.shared.model.Language
import com.calvania.calralia.shared.model.Languages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.IsUserLoggedInUseCase

@RunWith(RobolectricTestRunner::class)
class ImplPreferenceStorageTest {

    /**
     * Opens the file under the storage's own PREFS_NAME, so the test and the storage share the
     * same values.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE)

    private val storage = ImplPreferenceStorage(prefs, object : IsUserLoggedInUseCase {
        override suspend fun invoke() = true
    })

    @Test
    fun cleanKeepsTheLanguageAndFirstRunFlagButWipesTheDevice() {
        storage.newLanguageLocaleCode = "de"
        storage.firstTime = false
        storage.deviceID = "device-1"
        storage.rateMyesimsPageShowCount = 3

        storage.clean()

        assertEquals("de", storage.newLanguageLocaleCode)
        assertEquals(false, storage.firstTime)
        assertEquals("", storage.deviceID)
        assertEquals(0, storage.rateMyesimsPageShowCount)
    }

    @Test
    fun cleanLeavesANeverChosenLanguageNotSet() {
        // Robolectric gives each test a fresh application, so no language was ever stored here and
        // clean leaves the LANGUAGE_NOT_SET value.
        storage.clean()

        assertEquals("LANGUAGE_NOT_SET", storage.newLanguageLocaleCode)
    }

    @Test
    fun valuesRoundTripThroughTheirStoredForms() {
        storage.nonPrivilegedEsims = listOf("8901", "8902")
        assertEquals(listOf("8901", "8902"), storage.nonPrivilegedEsims)
        // An empty list reads back empty, not as a list holding one empty string.
        storage.nonPrivilegedEsims = emptyList()
        assertTrue(storage.nonPrivilegedEsims.isEmpty())

        storage.lorneZoStatusValue = 2
        // Setting null after a value clears it, so the nullable int reads back null and not the
        // earlier 2.
        storage.lorneZoStatusValue = null
        assertNull(storage.lorneZoStatusValue)

        val languages = Languages(listOf(Language(1, "fr", "French", "Français")))
        // A Languages value reads back equal, so its stored form keeps every field of each
        // Language.
        storage.languages = languages
        assertEquals(languages, storage.languages)
    }
}

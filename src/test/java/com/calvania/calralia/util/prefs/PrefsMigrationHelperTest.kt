/*
 * Checks PrefsMigrationHelper.checkMigrations against an IPreferenceStorage held in a map and the
 * legacy shared preferences file. At version 1, each legacy key that holds a non-default value is
 * copied to its new storage property and removed from the legacy file, and the version becomes 2.
 * At version 2, nothing moves.
 */
package com.calvania.calralia.util.prefs

import android.content.Context
import appcontext.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

// The older tree's preferences move from the legacy "PREF_NAME" file into the preference storage once.
@RunWith(RobolectricTestRunner::class)
class PrefsMigrationHelperTest {

    /**
     * Holds every property written or read through the proxy. Tests seed it before migrating and
     * inspect it afterwards.
     */
    private val values = mutableMapOf<String, Any?>()

    /** The storage's properties, kept in a map: getX reads "x", setX writes it. */
    private val storage = Proxy.newProxyInstance(
        IPreferenceStorage::class.java.classLoader, arrayOf(IPreferenceStorage::class.java),
    ) { _, method, args ->
        val key = method.name.drop(3).replaceFirstChar { it.lowercase() }
        if (method.name.startsWith("set")) values[key] = args[0] else values[key]
    } as IPreferenceStorage

    /**
     * A getter, not a stored value, so the file is looked up through the AppContext.context set in
     * setUp.
     */
    private val legacy get() = AppContext.context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        // legacy reads through AppContext.context, so it has to be set before each test body runs.
        AppContext.context = RuntimeEnvironment.getApplication()
    }

    @Test
    fun version1MovesEachSetLegacyKeyAndEndsAtVersion2() {
        // Seeding version 1 makes the helper run its migration step.
        values["userPreferencesVersion"] = 1
        // PREFS_RATE_POPUP_STATUS is written at 0, the default that the comment below refers to.
        // commit writes synchronously, so the migration sees all three keys.
        legacy.edit().putLong("PRODUCT_ID_DATE", 1_700_000_000L).putInt("RATE_MYESIMS_PAGE_SHOW_COUNT", 3)
            .putInt("PREFS_RATE_POPUP_STATUS", 0).commit()

        PrefsMigrationHelper(storage).checkMigrations()

        assertEquals(1_700_000_000L, values["eKycProductDate"])
        assertEquals(3, values["rateMyesimsPageShowCount"])
        // A key at its default value is neither copied nor removed.
        assertFalse(values.containsKey("lorneZoStatusValue"))
        assertFalse(legacy.contains("PRODUCT_ID_DATE"))
        assertFalse(legacy.contains("RATE_MYESIMS_PAGE_SHOW_COUNT"))
        // After migrating, the helper writes version 2, which is why running it again moves
        // nothing.
        assertEquals(2, values["userPreferencesVersion"])
    }

    @Test
    fun anotherVersionMovesNothing() {
        values["userPreferencesVersion"] = 2
        // The key really exists in the legacy file. An unchanged value afterwards therefore shows
        // that the version check held the migration back, not that the key was missing.
        legacy.edit().putLong("RATE_POPUP_CLOSE", 99L).commit()

        PrefsMigrationHelper(storage).checkMigrations()

        assertNull(values["lorneZoCloseDate"])
        assertEquals(99L, legacy.getLong("RATE_POPUP_CLOSE", 0L))
        assertEquals(2, values["userPreferencesVersion"])
    }
}

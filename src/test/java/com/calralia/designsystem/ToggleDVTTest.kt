/*
 * Checks ToggleDVT's two tabs: voice starts selected, and clicking data selects it alone, sets
 * selectedTab to 1 and tells the listener once.
 */
package com.calralia.designsystem

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToggleDVTTest {
    /**
     * The application context carries the app theme, so the view's layout inflates with its
     * attributes.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>().apply {
        setTheme(R.style.Theme_Calralia)
    }

    @Test
    fun tappingATabSelectsItAloneAndTellsTheListener() {
        val toggle = ToggleDVT(context)
        val heard = mutableListOf<Int>()
        toggle.setOnToggleChangeListener(object : ToggleDVT.OnToggleChangeListener {
            override fun onToggleChanged(selectedTab: Int) {
                heard += selectedTab
            }
        })
        val voice = toggle.requireViewById<View>(R.id.voice_toggle)
        val data = toggle.requireViewById<View>(R.id.data_toggle)
        assertTrue(voice.isSelected)
        assertFalse(data.isSelected)

        data.performClick()

        assertEquals(1, toggle.selectedTab)
        // One click gives exactly one callback, carrying the data tab's index 1.
        assertEquals(listOf(1), heard)
        assertTrue(data.isSelected)
        assertFalse(voice.isSelected)
    }
}

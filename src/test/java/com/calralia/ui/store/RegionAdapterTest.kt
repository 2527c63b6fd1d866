/*
 * Exercises RegionAdapter without a RecyclerView: for each position it creates a holder against a
 * bare FrameLayout parent and binds it. It then reads each row's name text and clicks a row to
 * check what the click callback receives.
 */
package com.calralia.ui.store

import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.R as AppCompatR
import androidx.test.core.app.ApplicationProvider
import com.calralia.app.databinding.ItemCountryGlobalBinding
import com.calralia.sdk.model.Country
import com.calralia.sdk.model.Image
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Each row of a region's countries shows the country's name and opens that country when tapped.
@RunWith(RobolectricTestRunner::class)
class RegionAdapterTest {

    /**
     * Gives the application context an AppCompat theme before row layouts are inflated with it.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>().apply { setTheme(AppCompatR.style.Theme_AppCompat) }

    @Test
    fun eachRowShowsItsCountryAndReportsItsTap() {
        val countries = listOf(Country(1, "fr", "France", Image("https://x/fr.png"), 4), Country(2, "de", "Germany", Image("https://x/de.png"), 2))
        val clicked = mutableListOf<Country>()
        // The callback appends every country it is given, so the list shows exactly which rows
        // reported taps.
        val adapter = RegionAdapter({ clicked += it }, countries)
        val parent = FrameLayout(context)
        // Passes view type 0 for every row, one created and bound holder per position.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
        }

        assertEquals(listOf("France", "Germany"), rows.map { ItemCountryGlobalBinding.bind(it.itemView).nameText.text.toString() })
        rows[1].itemView.performClick()
        // Tapping the second row reports only its own Country, Germany, and not France.
        assertEquals(listOf(countries[1]), clicked)
    }
}

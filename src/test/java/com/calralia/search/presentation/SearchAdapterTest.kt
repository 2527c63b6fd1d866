/*
 * Binds each result by hand: it creates a view holder per position on a plain FrameLayout parent
 * with view type 0, binds it at once and reads it through the search item binding. The context
 * gets an AppCompat theme before any row is inflated from it. Clearing LocaleHolder's maps leaves
 * the section label at its default text.
 */
package com.calralia.search.presentation

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.R as AppCompatR
import androidx.test.core.app.ApplicationProvider
import app.localization.LocaleHolder
import com.calralia.sdk.model.SearchItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The search results list: each row's title, its section header on the first row only, the gradient of an operator's colours.
@RunWith(RobolectricTestRunner::class)
class SearchAdapterTest {

    /**
     * The row layouts are inflated from this context, and they resolve their theme attributes
     * against the AppCompat theme set here.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>().apply { setTheme(AppCompatR.style.Theme_AppCompat) }

    // The texts below are the defaults, shown while no translations are loaded.
    init { LocaleHolder.maps.clear() }

    @Test
    fun onlyTheFirstRowShowsItsSectionAndColouredOperatorsGetAGradient() {
        val picked = mutableListOf<SearchItemState>()
        val japan = SearchItemState.LocalResult(SearchItem(1, "japan", "Japan", null))
        val asia = SearchItemState.RegionResult(SearchItem(2, "asia", "Asia", null, gradientStart = "#112233", gradientEnd = "#445566"))
        // The click callback records each state it receives, so the test can check which row
        // reported the pick.
        val adapter = SearchAdapter(listOf(japan, asia)) { picked += it }
        val parent = FrameLayout(context)
        // Each holder is created and bound without a RecyclerView, so positions follow the list
        // order directly.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
        }
        val bindings = rows.map { com.calralia.search.databinding.ItemSearchBinding.bind(it.itemView) }

        assertEquals(listOf("Japan", "Asia"), bindings.map { it.nameText.text.toString() })
        // Asia is a different kind of result yet hides its section, so only the first position
        // shows a header.
        assertEquals(listOf(View.VISIBLE, View.GONE), bindings.map { it.tvSection.visibility })
        assertEquals("Local", bindings[0].tvSection.text.toString())
        // Japan has no gradient colours and hides the gradient, while Asia sets both start and end
        // and shows it.
        assertEquals(listOf(View.GONE, View.VISIBLE), bindings.map { it.ivGradient.visibility })

        rows[1].itemView.performClick()
        // Clicking the second row passes exactly the state bound to it.
        assertEquals(listOf<SearchItemState>(asia), picked)
    }
}

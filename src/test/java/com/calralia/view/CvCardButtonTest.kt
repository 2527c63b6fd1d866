package com.calralia.view

import android.content.Context
import android.view.View
import androidx.appcompat.R as AppCompatR
import androidx.test.core.app.ApplicationProvider
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The card button starts behind its shimmer, swaps to the card on showContent, and reports taps to
// whichever listener is set at tap time.
@RunWith(RobolectricTestRunner::class)
class CvCardButtonTest {
    private val context = ApplicationProvider.getApplicationContext<Context>().apply { setTheme(AppCompatR.style.Theme_AppCompat) }

    @Test
    fun loadsThenShowsContentAndReportsTaps() {
        val button = CvCardButton(context)
        val card = button.findViewById<View>(R.id.cardButton)!!
        val shimmer = button.findViewById<View>(R.id.shimmerLayout)!!
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(card.visibility, shimmer.visibility))

        button.showContent()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(card.visibility, shimmer.visibility))

        var taps = 0
        card.performClick()
        button.setCardClickListener { taps++ }
        card.performClick()
        assertEquals(1, taps)
    }
}

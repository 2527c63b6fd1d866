/*
 * Checks two View helpers: dp margins converted to pixels with null sides left alone, and
 * accessibility importance switched on and off.
 */
package app.callback

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ViewExtensionsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * At xhdpi one dp is two pixels, so start 4 becomes 8 and bottom 1 becomes 2.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    fun marginsInDpLeaveNullSidesUnchanged() {
        val view = View(context)
        view.layoutParams = FrameLayout.LayoutParams(10, 10).apply { topMargin = 3 }
        // A null top keeps the topMargin of 3 that was set beforehand.
        view.setMarginsDp(start = 4, top = null, end = null, bottom = 1)
        val params = view.layoutParams as FrameLayout.LayoutParams
        assertEquals(8, params.marginStart)
        assertEquals(3, params.topMargin)
        assertEquals(2, params.bottomMargin)
    }

    @Test
    fun hiddenFromAccessibilityHidesDescendantsToo() {
        val view = View(context)
        // Hiding a view also hides its descendants; showing it sets plain YES.
        view.setAccessibilityImportant(false)
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, view.importantForAccessibility)
        view.setAccessibilityImportant(true)
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, view.importantForAccessibility)
    }
}

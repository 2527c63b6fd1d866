/*
 * Robolectric test that sends two see-more clicks to a SeeMoreViewModel and reads its navigation
 * value after each click. It drains the main looper after every click, so the work the click
 * queued there has run before the value is read.
 */
package com.calralia.moreinfo

import android.os.Looper
import com.calralia.customcontent.domain.CustomContent
import com.calralia.ui.profile.ProfileDirections
import com.calralia.util.VersionNameRetrieverImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A tap on a see-more row opens the web content it names; the about row navigates nowhere.
@RunWith(RobolectricTestRunner::class)
class SeeMoreViewModelTest {

    @Test
    fun `item clicks open their web content and about opens nothing`() {
        val viewModel = SeeMoreViewModel(VersionNameRetrieverImpl())

        viewModel.onSeeMoreItemClick(AboutOption.ABOUT_CALRALIA)
        // Drains the main looper, so anything the click queued on it has run before navigation is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.navigation.value)

        viewModel.onSeeMoreItemClick(AboutOption.TERMS_CONDITIONS)
        shadowOf(Looper.getMainLooper()).idle()
        // peekContent reads the event without consuming it. A null value or any other destination
        // fails the test at this cast.
        val directions = viewModel.navigation.value?.peekContent() as ProfileDirections.ToWebContent
        assertEquals(CustomContent.TermsConditions, directions.contentType)
    }
}

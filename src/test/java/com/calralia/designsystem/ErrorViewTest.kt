/*
 * Checks which title, message and button ErrorView shows for each PaymentErrorType, and that its
 * retry button calls the handler given most recently. The view is inflated under the app theme and
 * bound through its first child.
 */
package com.calralia.designsystem

import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.localization.LocaleHolder
import app.localization.networkErrorTitle
import app.localization.noOrdersTitle
import app.localization.ordersSubtitleError
import app.localization.tryAgainButton
import app.resources.PaymentErrorType
import com.calralia.designsystem.databinding.CvErrorViewBinding
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorViewTest {

    private val view = ErrorView(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Calralia)
    )
    private val binding = CvErrorViewBinding.bind(view.getChildAt(0))

    @Test
    fun networkErrorShowsRetryWhichCallsTheLatestHandler() {
        var first = 0
        var second = 0
        // The second call's handler replaces this one, so the click counts only in second.
        view.showErrorState(PaymentErrorType.NETWORK_ERROR_ORDER_LIST) { first++ }
        view.showErrorState(PaymentErrorType.NETWORK_ERROR_ORDER_LIST) { second++ }

        assertEquals(LocaleHolder.networkErrorTitle(), binding.title.text.toString())
        assertEquals(LocaleHolder.ordersSubtitleError(), binding.message.text.toString())
        assertEquals(LocaleHolder.tryAgainButton, binding.button.text.toString())
        binding.button.performClick()
        // Expected: first stays at 0 and second reaches 1.
        assertEquals(0 to 1, first to second)
    }

    @Test
    fun emptyListShowsItsTitleWithoutButton() {
        view.showErrorState(PaymentErrorType.EMPTY_ORDER_LIST) {}
        assertEquals(LocaleHolder.noOrdersTitle, binding.title.text.toString())
        // The empty-list state offers no retry button.
        assertEquals(View.GONE, binding.button.visibility)
    }

    @Test
    fun aNetworkErrorAfterAnEmptyListShowsRetryAgain() {
        view.showErrorState(PaymentErrorType.EMPTY_ORDER_LIST) {}
        view.showErrorState(PaymentErrorType.NETWORK_ERROR_ORDER_LIST) {}
        // The button the empty state hid is shown again, so one view can move between the two
        // states in either order.
        assertEquals(View.VISIBLE, binding.button.visibility)
    }
}

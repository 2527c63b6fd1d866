/*
 * Checks that the apply button hands a code to applyClicked only when it is not blank, in upper
 * case, and that a blank code sets the field's required error instead.
 */
package com.calralia.view

import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.localization.LocaleHolder
import app.localization.discountReferralCodeRequiredError
import com.calralia.app.databinding.CvApplyCodeBinding
import com.calralia.designsystem.databinding.CvCalraliaCustomFieldBinding
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CvApplyCodeViewTest {

    /**
     * The view's own layout is its first child, and the custom field's layout is the text field's
     * first child. Binding both reaches the inner input and its error.
     */
    private val view = CvApplyCodeView(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Calralia)
    )
    private val binding = CvApplyCodeBinding.bind(view.getChildAt(0))
    private val field = CvCalraliaCustomFieldBinding.bind(binding.codeTextfield.getChildAt(0))

    @Test
    fun aCodeIsPassedOnOnlyOnceItIsNotBlankAndInUpperCase() {
        val applied = mutableListOf<String?>()
        view.applyClicked = { applied += it }
        view.initialize()
        view.hideShimmer()

        // Two spaces count as blank, so nothing is passed on and the error is set.
        field.fieldInput.setText("  ")
        binding.applyButton.performClick()
        assertEquals(emptyList<String?>(), applied)
        assertEquals(LocaleHolder.discountReferralCodeRequiredError, field.innerTextfield.error?.toString())

        // A lower-case code arrives upper-cased, and it arrives just once.
        field.fieldInput.setText("spring10")
        binding.applyButton.performClick()
        assertEquals(listOf<String?>("SPRING10"), applied)
    }
}

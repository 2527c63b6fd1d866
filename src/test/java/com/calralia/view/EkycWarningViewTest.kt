/*
 * Checks how bindStatus maps a verification status to the warning text and to the verify button.
 * Rejected and approved show the button; unknown, used, missing and address-missing hide it, each
 * with its own localized text. Every status is bound into one view, so the later binds must
 * overwrite what earlier ones set.
 */
package com.calralia.view

import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.localization.LocaleHolder
import app.localization.ekycApprovedWarning
import app.localization.ekycNotVerifiedWarning
import app.localization.ekycRejectedWarning
import app.localization.getEkycDestinationAddressContent
import com.calralia.app.databinding.CvKycWarningBinding
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.VerificationStatus
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EkycWarningViewTest {

    private val view = EkycWarningView(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Calralia)
    )
    private val binding = CvKycWarningBinding.bind(view.getChildAt(0))

    /**
     * Starts from the unknown KYC status and replaces only its status, so each case differs in
     * just that field.
     */
    private fun bind(status: VerificationStatus?) =
        view.bindStatus(IdentityAuthenticationStatus.createUnknownKyc().copy(status = status))

    @Test
    fun rejectedShowsItsWarningAndTheButtonOpensTheDetail() {
        var opened = 0
        // Counts taps passed on by the verify button.
        view.onDetailClicked = { opened++ }
        bind(VerificationStatus.REJECTED)

        assertEquals(LocaleHolder.ekycRejectedWarning, binding.kycWarningText.text.toString())
        assertEquals(View.VISIBLE, binding.kycWarningVerifyButton.visibility)
        binding.kycWarningVerifyButton.performClick()
        assertEquals(1, opened)
    }

    @Test
    fun unknownUsedAndMissingStatusFallBackToNotVerifiedWithoutButton() {
        // Each fallback status is bound right after APPROVED, which shows the button and its own
        // text. The fallback must therefore reset both, and null must behave like UNKNOWN and
        // USED.
        for (status in listOf(VerificationStatus.UNKNOWN, VerificationStatus.USED, null)) {
            bind(VerificationStatus.APPROVED)
            bind(status)
            assertEquals(LocaleHolder.ekycNotVerifiedWarning, binding.kycWarningText.text.toString())
            assertEquals(View.GONE, binding.kycWarningVerifyButton.visibility)
        }
    }

    @Test
    fun approvedAndMissingAddressShowTheirOwnTexts() {
        bind(VerificationStatus.APPROVED)
        // Approved and address-missing texts come from functions, not plain values.
        assertEquals(LocaleHolder.ekycApprovedWarning(), binding.kycWarningText.text.toString())
        assertEquals(View.VISIBLE, binding.kycWarningVerifyButton.visibility)

        bind(VerificationStatus.DESTINATION_ADDRESS_MISSING)
        assertEquals(LocaleHolder.getEkycDestinationAddressContent(), binding.kycWarningText.text.toString())
        assertEquals(View.GONE, binding.kycWarningVerifyButton.visibility)
    }
}

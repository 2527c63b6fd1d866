/*
 * Tests how CvIdentityCard renders an IdentityAuthenticationStatus in English. Each case builds
 * the status from `createUnknownKyc()`, overriding only its status, document type, expiry and
 * one-time flag. It then reads the views of the inflated layout through the binding. The cases
 * cover the loading shimmer giving way to the card, the document labels and the texts and icons
 * per status. They also cover how the expiry title handles a missing date, an unparseable date and
 * a one-time countdown.
 */
package com.calralia.kyc.presentation.verification.kycdetail

import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.util.Identifiable
import com.calralia.kyc.databinding.CvIdentityCardBinding
import com.calralia.sdk.model.DocumentType2
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.VerificationStatus
import com.calvania.calralia.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CvIdentityCardTest {

    /**
     * Passed as the card's third `bind` argument; its fixed "en_US" id is what makes the English
     * texts below expected.
     */
    private val english = Identifiable { "en_US" }
    private val card = CvIdentityCard(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Calralia)
    )
    /**
     * The card's first child is the inflated layout root; every assertion reads views through this
     * binding.
     */
    private val binding = CvIdentityCardBinding.bind(card.getChildAt(0))

    /**
     * Each call rebinds the same card, so an assertion sees only the latest status; the second
     * `bind` argument is always null here.
     */
    private fun bind(
        status: VerificationStatus?,
        documentType: DocumentType2? = null,
        expiry: String? = null,
        oneTime: Boolean = false,
    ) = card.bind(
        IdentityAuthenticationStatus.createUnknownKyc().copy(
            status = status, documentType = documentType, expiry = expiry, isKycOneTime = oneTime,
        ),
        null,
        english,
    )

    /**
     * Formats now plus the given minutes in UTC as "yyyy-MM-dd HH:mm"; for example, 30 adds 30 *
     * 60_000 = 1,800,000 ms.
     */
    private fun inMinutes(minutes: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(System.currentTimeMillis() + minutes * 60_000))

    @Test
    fun bindingFillsTheCardWithTheDocumentAndHidesTheShimmer() {
        // Before any bind the shimmer placeholder is showing.
        assertEquals(View.VISIBLE, binding.shimmerLayout.root.visibility)

        bind(VerificationStatus.APPROVED, DocumentType2.PASSPORT, "2024-05-01")

        assertEquals(View.GONE, binding.shimmerLayout.root.visibility)
        assertEquals(View.VISIBLE, binding.cardPrimary.visibility)
        assertEquals("****** ******", binding.descriptionText.text.toString())
        assertEquals("Passport", binding.subtitleText.text.toString())
        assertEquals("VERIFIED", binding.actionText.text.toString())
        // The expiry "2024-05-01" is expected back as "01 May 2024".
        assertEquals("EXPIRES ON 01 May 2024", binding.titleText.text.toString())
    }

    @Test
    fun eachDocumentTypeHasItsLabelAndOthersReadUnknown() {
        // Both UNSUPPORTED and a null type fall back to the same "Unknown" label.
        val labels = listOf(DocumentType2.ID_CARD, DocumentType2.DRIVING_LICENSE, DocumentType2.UNSUPPORTED, null)
            .map { bind(VerificationStatus.PENDING, it); binding.subtitleText.text.toString() }

        assertEquals(listOf("Identity Card", "Driver License", "Unknown", "Unknown"), labels)
    }

    @Test
    fun statesChooseTheirTextAnimationAndInfoIcons() {
        bind(VerificationStatus.REJECTED)
        assertEquals("REJECTED", binding.actionText.text.toString())
        // A rejected status shows the animation and hides the expiry title.
        assertEquals(View.VISIBLE, binding.loadingAnimation.visibility)
        assertEquals(View.GONE, binding.titleText.visibility)

        bind(VerificationStatus.EXPIRED, expiry = "2024-05-01")
        assertEquals("EXPIRED", binding.actionText.text.toString())
        assertEquals("EXPIRED AT 01 May 2024", binding.titleText.text.toString())
        assertEquals(View.GONE, binding.loadingAnimation.visibility)

        bind(VerificationStatus.DESTINATION_ADDRESS_MISSING)
        assertEquals("Destination address is required.", binding.actionText.text.toString())
        // A missing destination address hides both info icons.
        assertEquals(View.GONE, binding.imageView1.visibility)
        assertEquals(View.GONE, binding.imageView2.visibility)
    }

    @Test
    fun aMissingExpiryReadsNotAvailableAndOneTimeKycCountsDown() {
        bind(VerificationStatus.APPROVED, expiry = null)
        // A null expiry keeps the prefix with "N/A", while the unparseable "soon" below replaces
        // the whole title.
        assertEquals("EXPIRES ON N/A", binding.titleText.text.toString())

        bind(VerificationStatus.APPROVED, expiry = "soon")
        assertEquals("N/A", binding.titleText.text.toString())

        bind(VerificationStatus.APPROVED, expiry = inMinutes(30), oneTime = true)
        // Time passes between `inMinutes` and `bind`, so the count may round down from 30 to 29.
        assertEquals(true, binding.titleText.text.toString().matches(Regex("EXPIRES IN (29|30) MINUTES")))

        // Between one hour and a day the hours are shown; from a day on, the date stays.
        bind(VerificationStatus.APPROVED, expiry = inMinutes(150), oneTime = true)
        // 150 minutes is 2.5 hours, expected to show as 2 whole hours.
        assertEquals("EXPIRES IN 2 HOUR", binding.titleText.text.toString())
        bind(VerificationStatus.APPROVED, expiry = inMinutes(3 * 24 * 60), oneTime = true)
        // 3 * 24 * 60 = 4320 minutes is three days, so the title falls back to the dated form.
        assertEquals(true, binding.titleText.text.toString().startsWith("EXPIRES ON"))
    }
}

/*
 * Checks that CvSecurityInformation shows a title and a linked description for each SecurityType,
 * and that setup swaps the loading shimmer for the content. The view is inflated under the app
 * theme and bound through its first child. tapLink clicks the description's ClickableSpan, so each
 * test sees the URL the view hands to the callback passed to setup.
 */
package com.calralia.designsystem

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.localization.LocaleHolder
import app.localization.STORE_CARDS_LEARN_MORE_URL
import app.localization.cardSecurityTitle
import app.localization.getIdentityAuthDescriptionTitle
import app.localization.identityHelpCenterUrl
import app.resources.SecurityType
import com.calralia.designsystem.databinding.CvSecurityInformationBinding
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CvSecurityInformationTest {

    /**
     * The theme wrapper supplies the app theme's attributes that the view's layout is inflated
     * with.
     */
    private val view = CvSecurityInformation(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Calralia)
    )
    private val binding = CvSecurityInformationBinding.bind(view.getChildAt(0))

    private fun tapLink() {
        val text = binding.description.text as Spanned
        // single() fails the test if the description holds no link or more than one.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(binding.description)
    }

    @Test
    fun `card security replaces the loading shimmer and links to the cards help page`() {
        val opened = mutableListOf<String>()
        view.showLoading()
        // While loading, the content layout is gone.
        assertEquals(View.GONE, binding.contentLayout.visibility)

        view.setup(SecurityType.SECURITY_STRIPE) { opened += it }

        assertEquals(View.VISIBLE, binding.contentLayout.visibility)
        assertEquals(View.GONE, binding.shimmerLayout.root.visibility)
        assertEquals(LocaleHolder.cardSecurityTitle, binding.title.text.toString())
        tapLink()
        assertEquals(listOf(LocaleHolder.STORE_CARDS_LEARN_MORE_URL), opened)
    }

    @Test
    fun `identity security links to the help centre`() {
        val opened = mutableListOf<String>()
        // The identity type brings its own title and the help-centre URL instead of the cards
        // page.
        view.setup(SecurityType.SECURITY_CALRALIA_KYC) { opened += it }

        assertEquals(LocaleHolder.getIdentityAuthDescriptionTitle(), binding.title.text.toString())
        tapLink()
        assertEquals(listOf(LocaleHolder.identityHelpCenterUrl()), opened)
    }
}

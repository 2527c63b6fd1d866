/*
 * Opens the sign-up form through the app's own navigation and taps the agreement link whose text
 * matches a localized label. It then builds the activity that tap started and reads the HTML its
 * web view loaded from the stub backend.
 */
package com.calralia.moreinfo

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import app.localization.LocaleHolder
import app.localization.getPrivacyPolicyLabel
import app.localization.termsAndConditionsLabel
import com.calralia.CalraliaApp
import com.calralia.auth.databinding.FragmentRegisterBinding
import com.calralia.auth.presentation.RegisterFragment
import com.calvania.calralia.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitNextStarted
import robolectric.awaitValue
import robolectric.openAuth

// The sign-up form's agreement line (the log-in screen's sign-up tab, opened from the signed-out profile tab) links
// the terms and the privacy policy: each link opens its page, which shows the backend's content page.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class LegalPagesTest {

    /**
     * StubApp supplies the stub backend for the whole app under test.
     */
    @get:Rule
    val app = StubApp()

    /** Taps the sign-up form's agreement link named [label]; the page it starts, set up, and its web view. */
    private fun openLink(label: String): Pair<Activity, WebView> {
        val auth = openAuth()
        // Tab 1 is the sign-up tab.
        auth.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        val host = auth.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        // Polls until the RegisterFragment inside the nav host has a view.
        val form = FragmentRegisterBinding.bind(awaitValue {
            host.childFragmentManager.fragments.firstOrNull { it is RegisterFragment }?.view
        })
        val line = form.passivePrivacyFooter.firstText
        val text = line.text as Spanned
        // single throws unless exactly one link's covered text equals the label, so duplicate or
        // missing labels fail here.
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .single { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == label }
            .onClick(line)
        // Returns the intent the auth activity started.
        val started = awaitNextStarted(auth)!!
        // The activity class is taken from the intent's component and is built with that intent;
        // asSubclass fails if the class is not an Activity.
        val page = Robolectric.buildActivity(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started)
            .setup().get()
        // Fails with a NullPointerException if the page has no webView id.
        return page to page.findViewById<WebView>(R.id.webView)!!
    }

    private fun shownHtml(view: WebView): String =
        awaitValue { shadowOf(view).lastLoadDataWithBaseURL?.data }

    @Test
    fun theTermsLinkShowsTheTermsPage() {
        val (page, web) = openLink(LocaleHolder.termsAndConditionsLabel())
        // Each link must start its own activity class.
        assertEquals(TermsAndConditionsActivity::class.java, page.javaClass)
        // The text is the stub backend's terms content.
        assertTrue(shownHtml(web).contains("Use of the eSIMs is subject to these terms."))
    }

    @Test
    fun thePrivacyLinkShowsThePrivacyPolicy() {
        val (page, web) = openLink(LocaleHolder.getPrivacyPolicyLabel())
        assertEquals(PrivacyPolicyActivity::class.java, page.javaClass)
        // The text is the stub backend's privacy content.
        assertTrue(shownHtml(web).contains("We keep only what the service needs."))
    }
}

package com.calralia.moreinfo

import android.view.ViewGroup
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.customcontent.databinding.FragmentWebContentBinding
import com.calralia.customcontent.presentation.WebContentFragment
import com.calralia.moreinfo.databinding.FragmentSeeMoreBinding
import com.calralia.webview.WebActivity
import com.calralia.webview.databinding.ActivityWebBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitNextStarted
import robolectric.awaitScreen
import robolectric.awaitValue
import robolectric.openProfileTab

// The profile tab's "more info" row opens the see-more list; its terms row opens the terms page, fetched from the
// backend by the page's id; its about row opens the about page in the in-app web page.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class SeeMoreFragmentTest {

    @get:Rule
    val app = StubApp()

    private val host get() = home.supportFragmentManager.findFragmentById(com.calvania.calralia.R.id.fragment_container)
        as androidx.navigation.fragment.NavHostFragment
    private lateinit var home: HomeActivity

    /** Opens the see-more list from the profile tab and taps its row [index] (0 about, 2 terms). */
    private fun tapRow(index: Int) {
        val (activity, profile) = openProfileTab()
        home = activity
        awaitValue { profile.twentyFirstLabel.takeIf { it.isShown } }.performClick()
        val seeMore = FragmentSeeMoreBinding.bind(awaitScreen<SeeMoreFragment>(host).requireView())
        awaitValue {
            seeMore.recyclerView.requestLayout()
            seeMore.recyclerView.takeIf { it.childCount == 3 }?.getChildAt(index)
        }.performClick()
    }

    @Test
    fun theTermsRowOpensTheTermsPage() {
        tapRow(2)
        val page = FragmentWebContentBinding.bind(awaitScreen<WebContentFragment>(host).requireView())
        assertEquals("Terms of use", awaitValue { page.titleView.text?.toString()?.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun theAboutRowOpensTheAboutPageInTheWebPage() {
        tapRow(0)
        val web = Robolectric.buildActivity(WebActivity::class.java, awaitNextStarted(home)!!).setup().get()
        val page = ActivityWebBinding.bind(web.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertEquals("About Roamly", page.textView.text.toString())
        // The about-us URL with its campaign parameters, and the web page's own flag after it.
        assertEquals(
            "https://www.nimbrio.example/about-us/about-nimbrio?utm_source=app&utm_medium=android" +
                "&utm_campaign=about-examplecorp&web_view=true",
            shadowOf(page.webView).lastLoadedUrl
        )
    }

    // Back on the about page once it has loaded (from another app, say), the spinner stays away.
    @Test
    fun theLoadedPageShowsNoSpinnerWhenTheUserComesBack() {
        tapRow(0)
        val web = Robolectric.buildActivity(WebActivity::class.java, awaitNextStarted(home)!!).setup()
        val page = ActivityWebBinding.bind(web.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        shadowOf(page.webView).webViewClient.onPageFinished(page.webView, shadowOf(page.webView).lastLoadedUrl)
        web.pause().stop().restart().start().resume()
        assertFalse(page.loading.getChildAt(0).isShown)
    }
}

package com.calralia.moreinfo

import com.calralia.CalraliaApp
import com.calralia.customcontent.databinding.FragmentWebContentBinding
import com.calralia.customcontent.presentation.WebContentFragment
import com.calralia.moreinfo.databinding.FragmentSeeMoreBinding
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitScreen
import robolectric.awaitValue
import robolectric.openProfileTab

// The profile tab's "more info" row opens the see-more list; its terms row opens the terms page, fetched from the
// backend by the page's id.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class SeeMoreFragmentTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun theTermsRowOpensTheTermsPage() {
        val (home, profile) = openProfileTab()
        val host = home.supportFragmentManager.findFragmentById(com.calvania.calralia.R.id.fragment_container)
            as androidx.navigation.fragment.NavHostFragment
        awaitValue { profile.twentyFirstLabel.takeIf { it.isShown } }.performClick()

        val seeMore = FragmentSeeMoreBinding.bind(awaitScreen<SeeMoreFragment>(host).requireView())
        val terms = awaitValue {
            seeMore.recyclerView.requestLayout()
            seeMore.recyclerView.takeIf { it.childCount == 3 }?.getChildAt(2)
        }
        terms.performClick()

        val page = FragmentWebContentBinding.bind(awaitScreen<WebContentFragment>(host).requireView())
        assertEquals("Terms of use", awaitValue { page.titleView.text?.toString()?.takeIf { it.isNotEmpty() } })
    }
}

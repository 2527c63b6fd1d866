package com.calralia.designsystem.learnmore

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.localization.LocaleHolder
import app.localization.getLoyaltyTermsQuestion
import com.calralia.CalraliaApp
import com.calralia.customcontent.domain.CustomContent
import com.calralia.customcontent.presentation.WebContentActivity
import com.calralia.designsystem.databinding.CvLearnMoreBinding
import com.calralia.designsystem.databinding.ItemLearnMoreBinding
import com.calralia.loyalty.presentation.LoyaltyFragment
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitNextStarted
import robolectric.awaitScreen
import robolectric.awaitValue
import robolectric.homeOnProfileTab
import robolectric.signIn

// The learn-more list as the program shows it: the loyalty screen (Home's profile tab, its loyalty row), once the
// member's tier has come from the stub backend; its rows are the view model's items, and the terms row opens the
// loyalty programme's terms page.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class LearnMoreListTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun theLoyaltyScreensLearnMoreRowsOpenTheTerms() {
        app.signIn()
        val home = homeOnProfileTab()
        home.requireActivity().findViewById<View>(R.id.secondLabel)!!.performClick()
        val learnMore = awaitScreen<LoyaltyFragment>(home).requireView().findViewById<CvLearnMore>(R.id.learnMore)!!
        val list: RecyclerView = CvLearnMoreBinding.bind(learnMore.getChildAt(0)).recyclerView
        val rows = awaitValue {
            val count = list.adapter?.itemCount?.takeIf { it > 0 } ?: return@awaitValue null
            list.requestLayout()
            (0 until count).map { ItemLearnMoreBinding.bind(list.findViewHolderForAdapterPosition(it)?.itemView ?: return@awaitValue null) }
        }
        // What the zenvedex is and how to earn it (placeholders without a label), then the programme's terms.
        assertEquals(listOf("", "", LocaleHolder.getLoyaltyTermsQuestion()), rows.map { it.title.text.toString() })

        rows[2].root.performClick()
        val started = awaitNextStarted(home.requireActivity())!!
        assertEquals(WebContentActivity::class.java.name, started.component?.className)
        assertEquals(CustomContent.ReferralTermsConditions.id, started.getStringExtra("content_type"))
    }
}

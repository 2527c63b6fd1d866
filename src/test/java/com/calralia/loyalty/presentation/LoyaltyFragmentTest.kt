package com.calralia.loyalty.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calralia.CalraliaApp
import com.calvania.calralia.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitScreen
import robolectric.awaitValue
import robolectric.homeOnProfileTab
import robolectric.signIn

// The loyalty screen as the program opens it: the signed-in member taps the loyalty row on Home's profile tab, and the
// rank card shows the member's tier from the stub backend.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class LoyaltyFragmentTest {

    @get:Rule
    val app = StubApp()

    private fun texts(view: View): List<String> =
        (view as? TextView)?.let { listOf(it.text.toString()) }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    @Test
    fun theLoyaltyRowOpensTheMembersTier() {
        app.signIn()
        val home = homeOnProfileTab()
        home.requireActivity().findViewById<View>(R.id.secondLabel)!!.performClick()

        val card = awaitScreen<LoyaltyFragment>(home).requireView().findViewById<View>(R.id.rankCard)!!
        awaitValue { "Traveler".takeIf { it in texts(card) } }
    }
}

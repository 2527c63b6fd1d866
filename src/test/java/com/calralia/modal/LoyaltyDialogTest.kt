package com.calralia.modal

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.calralia.CalraliaApp
import com.calralia.app.databinding.DialogLoyaltyBinding
import com.calralia.loyalty.databinding.FragmentLoyaltyTutorialBinding
import com.calralia.loyalty.presentation.adapters.loyaltytutorial.AnimatedTutorialFragment
import com.calralia.ui.store.StoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import resources.ViewIds
import robolectric.AppStartRunner
import robolectric.Home
import robolectric.StubApp
import robolectric.frames
import robolectric.signIn

// The loyalty dialog as the store opens it for a signed-in user who has not seen the tier tutorial: the tutorial's last
// tap shows the user's rank (the stub's first tier) with its gradient; "got it" closes it.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class LoyaltyDialogTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun theStoresTierTutorialEndsInTheUsersRankWithItsGradientAndGotItCloses() {
        app.signIn()
        val store = Home().shown(StoreFragment::class.java)
        val tutorial = frames { store.childFragmentManager.fragments.filterIsInstance<AnimatedTutorialFragment>().firstOrNull()?.view }
        // Its card goes to the next page, and on the last one completes the tutorial.
        val dialog = frames {
            store.childFragmentManager.fragments.filterIsInstance<LoyaltyDialog>().firstOrNull()?.view
                ?: null.also { tutorial.findViewById<View>(ViewIds.tutorial_card)!!.performClick() }
        }
        val shown = DialogLoyaltyBinding.bind(dialog)

        assertEquals("Traveler", shown.earnedDescriptionText.text.toString())
        assertTrue(shown.gradientImage.drawable is GradientDrawable)

        shown.okButton.performClick()
        frames { store.childFragmentManager.fragments.none { it is LoyaltyDialog || it is AnimatedTutorialFragment }.takeIf { it } }
    }

    // The tutorial's binding takes its indicator row by the row's own id, not the toolbar's.
    @Test
    fun theTierTutorialsBindingHoldsItsIndicatorRow() {
        app.signIn()
        val store = Home().shown(StoreFragment::class.java)
        val tutorial = frames { store.childFragmentManager.fragments.filterIsInstance<AnimatedTutorialFragment>().firstOrNull()?.view }

        assertEquals(ViewIds.linearLayout, FragmentLoyaltyTutorialBinding.bind(tutorial).linearLayout.id)
    }
}

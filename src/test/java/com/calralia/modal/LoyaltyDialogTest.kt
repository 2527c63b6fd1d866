package com.calralia.modal

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import app.lornezo.LorneZoDialogManagerTest.Host
import com.calralia.app.databinding.DialogLoyaltyBinding
import com.calralia.util.firebase.FirebaseMessagingServiceTest.PushGraphApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The loyalty dialog as the profile opens it after the tier tutorial: the user's rank with its gradient; "got it"
// closes it and hands the dismissal on. An earned-balance dialog keeps the rank's gradient unset.
@RunWith(RobolectricTestRunner::class)
@Config(application = PushGraphApp::class)
class LoyaltyDialogTest {

    private fun show(style: CalraliaDialogStyle, onDismiss: () -> Unit = {}): Pair<Host, DialogLoyaltyBinding> {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        LoyaltyDialog.newInstance(
            LoyaltyDialogModel(
                headTitle = "Loyalty programme", headDescription = "Silver", title = "Your tier",
                description = "5% back on every eSIM", dialogStyle = style,
                gradientStart = "#C0C0C0", gradientEnd = "#808080", rankingImage = null, onDismiss = onDismiss,
            ),
        ).show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.last() as LoyaltyDialog
        return activity to DialogLoyaltyBinding.bind(dialog.requireView())
    }

    @Test
    fun theCurrentRankShowsWithItsGradientAndGotItClosesAndCallsBack() {
        var dismissed = 0
        val (activity, dialog) = show(CalraliaDialogStyle.STYLE_LOYALTY_CURRENT_RANK) { dismissed++ }

        assertEquals("Silver", dialog.earnedDescriptionText.text.toString())
        assertEquals("5% back on every eSIM", dialog.descriptionText.text.toString())
        assertTrue(dialog.gradientImage.drawable is GradientDrawable)

        dialog.okButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, dismissed)
        assertTrue(activity.supportFragmentManager.fragments.none { it is LoyaltyDialog })
    }

    @Test
    fun anEarnedBalanceDialogHasNoRankGradient() {
        val (_, dialog) = show(CalraliaDialogStyle.STYLE_EARNED_ZENVEDEX)

        assertEquals("Loyalty programme", dialog.earnedTitleText.text.toString())
        assertNull(dialog.gradientImage.drawable)
    }
}

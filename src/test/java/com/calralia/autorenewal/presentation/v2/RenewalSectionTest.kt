/*
 * Renders RenewalSection in a fresh ComponentActivity for each state through show(), recording the
 * Boolean values the toggle callback receives. texts() reads every text in the unmerged semantics
 * tree. The single test walks three states. Loading shows the off label, the how-it-works button
 * and a toggle whose click records true. Content shows the plan's amounts and the manage-payment
 * label but no how-it-works button. Hidden yields no text at all.
 */
package com.calralia.autorenewal.presentation.v2

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.fetch.flow.FetchState
import app.localization.Babel2
import app.localization.getHowRenewalsWorkButton
import app.localization.getManagePaymentLabel
import app.localization.getRenewalSwitcherOffLabel
import app.usage.DataBundle
import app.usage.UsageProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// An eSIM's renewal section: a disabled renewal (Loading) shows the card switched off with the
// how-it-works button, and its toggle asks to turn renewals on; an active one shows the plan's
// totals and the payment button; a hidden one draws nothing.
@RunWith(RobolectricTestRunner::class)
class RenewalSectionTest {

    /**
     * Each call builds its own activity, so the states never share a composition; the idle lets
     * the first composition finish before the root is read.
     */
    private fun show(state: RenewalState, toggles: MutableList<Boolean>): RootForTest {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { RenewalSection(state) { toggles += it } }
        shadowOf(Looper.getMainLooper()).idle()
        return root(activity.window.decorView)!!
    }

    /**
     * The unmerged tree keeps every text in its own node, so labels nested inside buttons or cards
     * are still collected.
     */
    private fun texts(root: RootForTest): List<String> =
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    @Test
    fun eachRenewalStateShowsItsCardAndTheToggleAsksForTheOtherState() {
        val toggles = mutableListOf<Boolean>()
        val disabled = show(RenewalState.Loading, toggles)
        val shown = texts(disabled)
        assertTrue(Babel2.INSTANCE.getRenewalSwitcherOffLabel() in shown)
        assertTrue(Babel2.INSTANCE.getHowRenewalsWorkButton() in shown)
        // The toggle is found as the first node that exposes a ToggleableState.
        val toggle = disabled.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { SemanticsProperties.ToggleableState in it.config }
        toggle.config[SemanticsActions.OnClick].action!!.invoke()
        // Loading is drawn as switched off, so clicking the toggle asks for true.
        assertEquals(listOf(true), toggles)

        val plan = DataBundle.DataOnly(
            FetchState.Content(UsageProgress.ValueHolder.Data("5 GB")),
            FetchState.Content(UsageProgress.ValueHolder.Validity("30 days")),
            false,
        )
        // The same toggles list is passed again; nothing in this state is clicked, so it stays at
        // one entry.
        val active = texts(show(RenewalState.Content(plan), toggles))
        assertTrue(listOf("5 GB", "30 days", Babel2.INSTANCE.getManagePaymentLabel()).all { it in active })
        assertFalse(Babel2.INSTANCE.getHowRenewalsWorkButton() in active)

        // Hidden composes nothing that carries text.
        assertEquals(emptyList<String>(), texts(show(RenewalState.Hidden, toggles)))
    }
}

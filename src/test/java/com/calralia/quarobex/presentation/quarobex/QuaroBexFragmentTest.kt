/*
 * Signs in, has the stub invite the account to "Acme", opens the profile tab's home and navigates
 * to QuaroBex. It reads the Compose semantics tree to find the pending invitation and its JOIN
 * node. Clicking JOIN must open a single CalraliaDialog in the fragment's parent fragment manager.
 * The dialog's classic views must ask to join Acme, and its right button confirms. The test then
 * waits for Acme to show with no pending header and checks the event name and organization_name
 * parameter that GTMContainer last received. Each wait goes through until, which names the step
 * that timed out.
 */
package com.calralia.quarobex.presentation.quarobex

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.gtm.GTMContainer
import com.calralia.CalraliaApp
import com.calralia.modal.CalraliaDialog
import com.calralia.ui.profile.ProfileDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitScreen
import robolectric.frames
import robolectric.homeOnProfileTab
import robolectric.root
import robolectric.signIn

// The organisations screen as the profile opens it lists the account's invitation from the stub backend; joining it
// through the dialog moves it to the joined list, and the join's event reaches the graph's analytics sink (the Tag
// Manager container).
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class, qualifiers = "w400dp-h2000dp")
class QuaroBexFragmentTest {

    @get:Rule
    val app = StubApp()

    /**
     * Returns an empty list while the fragment has no Compose root yet, so the waits keep polling
     * instead of failing.
     */
    private fun nodes(fragment: QuaroBexFragment): List<SemanticsNode> {
        val owner = root(fragment.requireView()) ?: return emptyList()
        (owner as ViewRootForTest).view.requestLayout()
        // Asks the root for a new layout first, so later frames lay out recomposed content before
        // the nodes are read again. With merging on, a button's text and its click action sit on
        // the same node.
        return owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * Flattens the Text entries of every node into plain strings; nodes without text contribute
     * nothing.
     */
    private fun texts(fragment: QuaroBexFragment) =
        nodes(fragment).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /**
     * Walks the classic view tree depth first; each TextView, buttons included, gives its text,
     * and other leaf views give nothing.
     */
    private fun viewTexts(view: View): List<String> =
        (view as? TextView)?.let { listOf(it.text.toString()) }
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewTexts(g.getChildAt(it)) } }.orEmpty()

    // The looper's clock moves as it waits (robolectric.frames, up to 20 s): the invitation's load took close to 10 s of
    // idling the looper in place.
    private fun until(what: String, done: () -> Boolean) {
        // frames signals a timeout with an AssertionError, which is rethrown with the name of the
        // step that was waited for.
        try {
            frames { true.takeIf { done() } }
        } catch (e: AssertionError) {
            throw AssertionError("timed out: $what")
        }
    }

    @Test
    fun anInvitationIsJoinedFromTheScreen() {
        app.signIn()
        app.stub.inviteToOrganisation("ana@example.com", "Acme", "hr@acme.example")
        val home = homeOnProfileTab()
        home.navController.navigate(ProfileDirections.toQuaroBex())
        val fragment = awaitScreen<QuaroBexFragment>(home)

        until("the invitation shows") { "Pending invitations" in texts(fragment) && "Acme" in texts(fragment) }
        // Because merging puts the label and OnClick on one node, the first node whose text
        // includes JOIN is the clickable one.
        val join = nodes(fragment).first { "JOIN" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        join.config[SemanticsActions.OnClick].action!!.invoke()

        val dialogs = fragment.parentFragmentManager
        until("the organisation's dialog opens") { dialogs.fragments.any { it is CalraliaDialog } }
        val dialog = dialogs.fragments.filterIsInstance<CalraliaDialog>().single()
        // It asks to join the organisation, with a join button.
        val said = viewTexts(dialog.requireView())
        // The failure message lists every text shown. The absence of "Leave" rules out a dialog
        // offering to leave the organisation.
        assertTrue(said.toString(), "JOIN" in said && said.any { "Join Acme" in it } && said.none { "Leave" in it })
        dialog.requireView().findViewById<View>(com.calvania.calralia.R.id.bt_right)!!.performClick()

        until("the organisation moves to the joined list") { "Acme" in texts(fragment) && "Pending invitations" !in texts(fragment) }
        // The pair is the container's last event; the test fails there if no event was logged.
        val (event, params) = GTMContainer.getInstance(ApplicationProvider.getApplicationContext()).lastEvent!!
        assertEquals("join_organization_without_pin", event)
        assertEquals("Acme", params.getString("organization_name"))
    }
}

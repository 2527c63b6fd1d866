/*
 * Hosts SSOLoginScreen alone in a bare ComponentActivity and drives it through its Compose
 * semantics tree. nodes() runs the main looper before every read, so recomposition after typing or
 * clicking is visible. onContinueClick appends to continued, which shows what the screen handed on
 * and how often. A malformed address must show the localized invalid-email error and hand nothing
 * on; a valid address must clear the error and be handed on exactly once.
 */
package com.calralia.auth.presentation

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.localization.LocaleHolder
import app.localization.invalidEmailError
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The SSO log-in screen checks the typed address before it hands it on; driven through its semantics.
@RunWith(RobolectricTestRunner::class)
class SSOLoginScreenTest {

    /**
     * Every address the screen passed to onContinueClick, in the order it passed them.
     */
    private val continued = mutableListOf<String>()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
        setContent { SSOLoginScreen(title = "SSO", onBackClick = {}, onContinueClick = { continued += it }) }
    }

    /**
     * Runs the main looper's tasks that fall due within the next second of simulated time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun nodes(): List<SemanticsNode> {
        idle()
        // mergingEnabled = true folds child semantics into clickable parents, so the continue
        // button's node carries its label's text.
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun type(text: String) {
        // The first node that offers SetText is taken as the address field; its action replaces
        // the field's whole text.
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    private fun clickContinue() {
        // Picks the clickable node whose merged texts include exactly "CONTINUE", then runs its
        // click action.
        nodes().first { SemanticsActions.OnClick in it.config && "CONTINUE" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun anInvalidAddressShowsTheErrorUntilEditedAndAValidOneContinues() {
        type("ana@")
        clickContinue()
        assertTrue(LocaleHolder.invalidEmailError in texts())
        assertEquals(emptyList<String>(), continued)

        type("ana@example.com")
        // Editing the address alone removes the error, before any second click.
        assertTrue(LocaleHolder.invalidEmailError !in texts())
        clickContinue()
        assertEquals(listOf("ana@example.com"), continued)
    }
}

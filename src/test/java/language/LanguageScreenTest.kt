/*
 * Composes the language list content with its state held in a mutableStateOf, so the test can swap
 * in a search query and a filtered list and let the screen recompose. Nodes are read from the
 * activity window and from any showing dialog window after the main looper is advanced. Clicks are
 * made by invoking the click action of a node matched by its text. Tapping the selected language
 * opens no dialog, and tapping another opens the confirmation. onLanguageSelected fires only when
 * the dialog's change button is pressed.
 */
package language

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.fetch.flow.FetchState
import app.localization.Babel2
import app.localization.getChangeLabel
import app.localization.getLanguageChangeTitle
import com.calralia.language.viewmodel.LanguageState
import com.calralia.language.viewmodel.LanguageV2ViewModel.LanguageItem
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The language list shows the search's filtered languages while a query is set, and a language is
// applied only after the change is confirmed (the selected one asks nothing).
@RunWith(RobolectricTestRunner::class)
class LanguageScreenTest {

    private val english = LanguageItem.CustomLanguage("en", "English", "English", isSelected = true)
    private val french = LanguageItem.CustomLanguage("fr", "French", "Français", isSelected = false)
    private val german = LanguageItem.CustomLanguage("de", "German", "Deutsch", isSelected = false)
    /**
     * Held as Compose state outside the composable, so assigning state.value from the test
     * triggers a recomposition.
     */
    private val state = mutableStateOf(LanguageState(languages = FetchState.Content(listOf(english, french, german))))
    /**
     * Collects the items passed to onLanguageSelected; it must stay empty until the change is
     * confirmed.
     */
    private val chosen = mutableListOf<LanguageItem>()
    /**
     * Content is set at construction, so the test begins with the screen already in place.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
        setContent {
            // The search callbacks do nothing, because the test sets the query by replacing state
            // directly.
            LanguageScreenContent(navigateBack = {}, state = state.value, onLanguageSelected = { chosen += it },
                onSearchQueryChanged = {}, onClearSearch = {})
        }
    }

    // The confirmation dialog is a window of its own.
    private fun nodes(): List<SemanticsNode> {
        // Runs the main looper's queued and delayed work up to one second ahead, so recomposition
        // and dialog display finish before the nodes are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // ShadowDialog lists dialogs that were shown at some point, so only those still showing
        // are kept.
        return (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .mapNotNull { root(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /**
     * first throws if no clickable node carries the text, which fails the test at that step.
     */
    private fun click(text: String) =
        nodes().first { SemanticsActions.OnClick in it.config && text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .config[SemanticsActions.OnClick].action!!()

    @Test
    fun aQueryShowsTheFilteredLanguagesAndAChangeIsAppliedOnlyOnceConfirmed() {
        assertTrue(texts().containsAll(listOf("English", "Français", "Deutsch")))
        // English is already selected, so this click must not open the confirmation dialog.
        click("English")
        assertFalse(Babel2.INSTANCE.getLanguageChangeTitle() in texts())

        // With searchQuery set, the list comes from filteredLanguages, which holds only French.
        state.value = state.value.copy(searchQuery = "fr", filteredLanguages = listOf(french))
        assertFalse("Deutsch" in texts())
        click("Français")
        assertTrue(Babel2.INSTANCE.getLanguageChangeTitle() in texts())
        // Picking French only opened the dialog; nothing has been applied yet.
        assertEquals(emptyList<LanguageItem>(), chosen)
        click(Babel2.INSTANCE.getChangeLabel())
        assertEquals(listOf<LanguageItem>(french), chosen)
        // Confirming also closes the dialog.
        assertFalse(Babel2.INSTANCE.getLanguageChangeTitle() in texts())
    }
}

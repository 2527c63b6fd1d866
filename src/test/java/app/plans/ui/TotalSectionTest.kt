/*
 * Renders DataVoiceAndSmsTotalSection and DataOnlyTotalSection inside TrekTheme in a Robolectric
 * activity and reads back every text in the semantics tree. Each test filters those texts down to
 * the values it fed in, so other labels in the section don't affect the check. The filtered list
 * keeps tree order, which shows the rows' order.
 */
package app.plans.ui

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.fetch.flow.FetchState
import app.theme.TrekTheme
import app.usage.DataBundle
import app.usage.UsageProgress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A plan's totals: each loaded total gets its row, in order; a reading of the wrong kind (a progress
// reading where a plain value is shown) and a failed one give no row.
@RunWith(RobolectricTestRunner::class)
class TotalSectionTest {

    /**
     * Sets the content, then idles the main looper so composition runs. It then gathers the Text
     * property of every unmerged semantics node in tree order; a node with no text adds nothing.
     */
    private fun texts(content: @Composable () -> Unit): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TrekTheme { content() } }
        shadowOf(Looper.getMainLooper()).idle()
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    }

    @Test
    fun dataVoiceAndSmsShowsItsPlainTotalsOnly() {
        // The SMS value is a ProgressState rather than a ValueHolder, so its "50" is expected to
        // be missing from the totals.
        val bundle = DataBundle.DataVoiceAndSms(
            data = FetchState.Content(UsageProgress.ValueHolder.Data("5 GB")),
            voice = FetchState.Content(UsageProgress.ValueHolder.Voice("100 min")),
            sms = FetchState.Content(UsageProgress.ProgressState.SMS("50", 0.5f)),
            validity = FetchState.Content(UsageProgress.ValueHolder.Validity("7 days")),
            isTotalData = true,
        )
        val shown = texts { DataVoiceAndSmsTotalSection(bundle) }
        // Data, voice and validity appear in that order, and the SMS reading is absent.
        assertEquals(listOf("5 GB", "100 min", "7 days"), shown.filter { it in listOf("5 GB", "100 min", "50", "7 days") })
    }

    @Test
    fun dataOnlyLeavesOutAFailedValidity() {
        // The validity is a FetchState.Error, so only the data total should render.
        val bundle = DataBundle.DataOnly(
            data = FetchState.Content(UsageProgress.ValueHolder.Data("3 GB")),
            validity = FetchState.Error(result.NetworkError),
            isTotalData = true,
        )
        val shown = texts { DataOnlyTotalSection(bundle) }
        // Only texts ending in GB or days are kept, so a validity row would show up here as a days
        // value.
        assertEquals(listOf("3 GB"), shown.filter { it.endsWith("GB") || it.endsWith("days") })
    }
}

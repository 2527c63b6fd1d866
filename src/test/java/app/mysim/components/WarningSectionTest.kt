/*
 * Composes WarningSectionContent for a given PackageState and compares the texts it shows, in tree
 * order, against the expected warnings.
 */
package app.mysim.components

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.localization.LocaleHolder
import app.localization.esimDeleteWarning
import app.localization.getActivationDateWarning
import app.localization.gracePeriodWarning
import app.localization.recycledByProviderWarning
import app.packages3.DeliveryStatus
import app.packages3.PackageState
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The eSIM detail's warnings: a recycled eSIM gets only the provider's notice; any other gets the
// delete warning, then its activation deadline or grace period when it has one.
@RunWith(RobolectricTestRunner::class)
class WarningSectionTest {

    /**
     * Renders the state in a fresh activity, runs the main looper so composition finishes, and
     * collects every text on screen.
     */
    private fun texts(state: PackageState): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { WarningSectionContent(state) }
        shadowOf(Looper.getMainLooper()).idle()
        // Unmerged nodes keep each text separate, so the list holds one entry per text in tree
        // order.
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    }

    @Test
    fun aRecycledEsimShowsOnlyTheProvidersNoticeOthersTheDeleteWarningAndTheirDates() {
        // With the third flag set, the recycled notice stands alone and its date is not shown.
        assertEquals(
            listOf(LocaleHolder.recycledByProviderWarning()),
            texts(PackageState.NoActivePackages(false, "1 May", true, DeliveryStatus.NONE)),
        )
        // A no-package state with the first flag set and a date gives the delete warning, then the
        // grace period for that date.
        assertEquals(
            listOf(LocaleHolder.esimDeleteWarning, LocaleHolder.gracePeriodWarning("1 May")),
            texts(PackageState.NoActivePackages(true, "1 May", false, DeliveryStatus.NONE)),
        )
        // A packages state with a date gives the delete warning, then the activation deadline for
        // that date.
        assertEquals(
            listOf(LocaleHolder.esimDeleteWarning, LocaleHolder.getActivationDateWarning("2 May")),
            texts(PackageState.Packages(persistentListOf(), false, true, "2 May", DeliveryStatus.NONE)),
        )
    }
}

/*
 * Renders ProductDetailSection for a local and a regional eSIM and compares every text the screen
 * exposes, in semantics tree order. Local names the first of three networks and counts the rest.
 * Regional replaces the network line with its country count. Compatibility shows Yes or No from
 * the flag.
 */
package app.catalog

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.localization.LocaleHolder
import com.calralia.common.io.model.EsimType
import com.calralia.sdk.model.Network
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A local eSIM names its first network and counts the others; a regional one counts its countries.
@RunWith(RobolectricTestRunner::class)
class ProductDetailSectionTest {

    /**
     * With no translations loaded, the expected texts are the defaults.
     */
    init { LocaleHolder.maps.clear() }

    /**
     * Uses a new activity per call and unmerged nodes, so each text shows up as its own entry.
     */
    private fun texts(detail: ProductDetail): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ProductDetailSection(detail) }
        shadowOf(Looper.getMainLooper()).idle()
        // Nodes without a Text property contribute nothing.
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    }

    /**
     * Three networks and a country count of 12 drive the "+2 others" and "12 Countries" texts.
     */
    private fun detail(type: EsimType, compatible: Boolean) = ProductDetail(
        operatorId = 7, countryName = "Japan", esimName = "Moshi", countryFlagUrl = "", esimImageUrl = "",
        isEsimCompatible = compatible,
        networkItems = persistentListOf(Network("Docomo", "none", true), Network("KDDI", "none", true), Network("SoftBank", "none", true)),
        planDetails = persistentListOf(), planDetailsItems = persistentListOf(), esimType = type, firstPackageId = 3, countryCount = 12,
    )

    @Test
    fun localNamesTheFirstNetworkAndRegionalCountsItsCountries() {
        // Three networks minus the one named gives "+2 others".
        assertEquals(
            listOf("Japan", "Moshi", "Docomo", "+2 others", "eSIM Compatibility:", "Yes", "Plan details"),
            texts(detail(EsimType.LOCAL, compatible = true)),
        )
        // Regional shows no network names at all, only the country count line.
        assertEquals(
            listOf("Japan", "Moshi", "12 Countries + Networks", "eSIM Compatibility:", "No", "Plan details"),
            texts(detail(EsimType.REGIONAL, compatible = false)),
        )
    }
}

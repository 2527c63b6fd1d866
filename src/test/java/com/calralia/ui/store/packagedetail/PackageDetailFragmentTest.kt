package com.calralia.ui.store.packagedetail

import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.localization.activationPolicyLabel
import app.localization.buyNowButton
import app.localization.dataOnlyPlanLabel
import app.localization.getMultipleNetworkLink
import app.localization.networkLabel
import app.localization.planTypeLabel
import app.localization.stockRemoveNotificationTitle
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.additionalinfo.databinding.ItemAdditionalInfoBinding
import app.config4.RemoteConfigKey
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.app.databinding.FragmentDeviceCompatibilityBinding
import com.calralia.app.databinding.FragmentPackageDetailBinding
import com.calralia.app.databinding.FragmentStoreBinding
import com.calralia.auth.presentation.AuthActivity
import com.calralia.modal.CalraliaDialog
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.store.presentation.packagelisting.PackageDetailAdapter
import com.calralia.ui.checkout.devicecompatibility.DeviceCompatibilityFragment
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragment
import com.calvania.calralia.shared.type.DeviceCompatibilityCheckStyle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.calralia.ui.store.StoreFragment
import com.calralia.util.utils.KeepUtils
import com.calvania.calralia.R
import java.time.Duration
import kotlin.math.ceil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.Home
import robolectric.StubApp
import robolectric.appSdk
import robolectric.firstCountrysPackages
import robolectric.frames
import robolectric.root
import robolectric.signIn
import robolectric.tapBuy
import stubs.client

// The package detail as the program opens it: the store tab's global packages, a package's buy button, the detail over the
// app graph showing it from the stub backend's catalogue; its buy button opens the secure checkout with that package, or
// sign-in for a signed-out user.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class PackageDetailFragmentTest {

    @get:Rule
    val app = StubApp()

    private class Shown(val home: Home, val pack: Package) {
        val binding = FragmentPackageDetailBinding.bind(home.shown(PackageDetailFragment::class.java).requireView())

        /** The buy button once it shows the package's price. */
        fun priced() = frames { binding.actionButton.text.toString().takeIf { it.startsWith(pack.price!!.formatted) } }
    }

    // HomeActivity's store tab, its global tab (or its first country's listing, France's), and the first package's buy button.
    private fun openFromTheStore(signedIn: Boolean = true, local: Boolean = false): Shown {
        if (signedIn) app.signIn()
        val home = Home()
        val store = FragmentStoreBinding.bind(home.shown(StoreFragment::class.java).requireView())
        val list = if (local) home.firstCountrysPackages() else {
            store.firstTabButton.performClick()
            store.globalEsimLayout.recyclerView
        }
        frames { list.adapter as? PackageDetailAdapter }
        tapBuy(list)
        home.shown(PackageDetailFragment::class.java)
        val id = home.nav.currentBackStackEntry!!.arguments!!.getString("package_id")!!
        val pack = (runBlocking { app.stub.client().getPackage(PackageIdRequest(id)) } as FetchState.Content).value
        return Shown(home, pack)
    }

    @Test
    fun aPackageFromTheStoreShowsItsPriceAndBuyOpensItsCheckout() {
        val shown = openFromTheStore()
        // The operator's name in the toolbar and the package's price on the buy button, from the stub's catalogue.
        assertEquals("${shown.pack.price!!.formatted} - ${LocaleHolder.buyNowButton}", shown.priced())
        assertEquals(shown.pack.operator!!.title, shown.binding.packageDataText.text.toString())
        // The operator's line, laid out, is a line (1dp): a wrapped plain View filled the screen over the buy button.
        val line = frames { shown.binding.packagesLine.takeIf { it.isLaidOut } }
        assertTrue("packagesLine is ${line.height} px tall", line.height in 1..ceil(line.resources.displayMetrics.density).toInt())

        shown.binding.actionButton.performClick()
        shown.home.shown(SecureCheckoutFragment::class.java)
        assertEquals(R.id.packagePreviewFragment, shown.home.nav.currentDestination?.id)
        val arguments = shown.home.nav.currentBackStackEntry!!.arguments!!
        assertEquals(shown.pack.id, arguments.getInt("package_id"))
        assertEquals(false, arguments.getBoolean("is_freemium"))
    }

    @Test
    fun aSignedOutBuyOpensSignInInsteadOfCheckout() {
        val shown = openFromTheStore(signedIn = false)
        shown.priced()
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).clearNextStartedActivities()
        shown.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(AuthActivity::class.java.name, shadowOf(application).nextStartedActivity?.component?.className)
        assertEquals(R.id.packageDetailFragment, shown.home.nav.currentDestination?.id)
    }

    // The device check the remote config names (its server is not rebuilt: the test sets the value it would serve) asks the
    // backend, which lists no such device as this one: buy opens the device-compatibility dialog, whose agree button opens
    // the package's checkout with the dialog gone from the back stack.
    @Test
    fun onADeviceTheBackendDoesNotListBuyOpensTheCompatibilityDialogAndItsAgreeTheCheckout() {
        val config = FirebaseRemoteConfig.getInstance()
        val key = RemoteConfigKey.DeviceCompatibilityDetectionStyle.key
        val set = config.setDefaultsAsync(mapOf(key to DeviceCompatibilityCheckStyle.API_CHECK.type))
        frames { set.isComplete.takeIf { it } }
        try {
            val shown = openFromTheStore()
            shown.priced()
            shown.binding.actionButton.performClick()
            val dialog = shown.home.shown(DeviceCompatibilityFragment::class.java)
            assertTrue(dialog.showsDialog)

            FragmentDeviceCompatibilityBinding.bind(dialog.requireView()).button.performClick()
            shown.home.shown(SecureCheckoutFragment::class.java)
            assertEquals(shown.pack.id, shown.home.nav.currentBackStackEntry!!.arguments!!.getInt("package_id"))
            assertEquals(R.id.packageDetailFragment, shown.home.nav.previousBackStackEntry?.destination?.id)
        } finally {
            // The config's defaults cache outlives the test (an empty map left the next test's buy on the check): no check.
            val cleared = config.setDefaultsAsync(mapOf(key to DeviceCompatibilityCheckStyle.NO_CHECK.type))
            frames { cleared.isComplete.takeIf { it } }
        }
    }

    // A sold-out package whose back-in-stock reminder the user saved: the detail reads the reminder (the view model's
    // check that its restock state listens to), so its button offers to stop it, not to save it again; stopping removes it.
    @Test
    fun aSoldOutPackageWithItsReminderSavedOffersToStopIt() {
        val global = 300 // the store's global package (Eurolink's), the one openFromTheStore opens
        app.stub.sellOut(global)
        app.signIn()
        runBlocking { appSdk.setStockReminder(PackageIdRequest("$global"), true, true) }
        app.stub.requests.clear()
        val shown = openFromTheStore(signedIn = false) // signed in above
        assertEquals(global, shown.pack.id)
        val fragment = shown.home.shown(PackageDetailFragment::class.java)
        // The reminder's answer comes on the client's thread: wait until the detail has read it (its private flag).
        val saved = PackageDetailFragment::class.java.getDeclaredField("kycPending").apply { isAccessible = true }
        frames { (saved.get(fragment) as Boolean).takeIf { it } }

        shown.binding.actionButton.performClick()
        val dialog = frames { fragment.childFragmentManager.fragments.filterIsInstance<CalraliaDialog>().lastOrNull()?.view }
        assertEquals(LocaleHolder.stockRemoveNotificationTitle, DialogCalraliaBinding.bind(dialog).tvDialogTitle.text.toString())
        // Stopping removes the saved reminder (it posted it again, with e-mail on).
        DialogCalraliaBinding.bind(dialog).btRight.performClick()
        frames { app.stub.requests.lastOrNull { it.startsWith("DELETE /v2/user/me/package/$global/reminders") } }
        assertTrue(runBlocking { appSdk.getStockReminder(PackageIdRequest("$global")) } is FetchState.Error)
    }

    // The extra-info rows under the package, from its operator in the stub's catalogue: a global operator's network link,
    // its data-only plan, its activation policy (none given), and no calling credit, which the package has none of (the
    // detail handed the package's validity, 30 days, to the list as its calling credit).
    @Test
    fun thePackagesExtraInfoRowsShowItsOperatorsPlan() {
        val shown = openFromTheStore()
        val list = shown.binding.recyclerView
        val rows = frames {
            val count = list.adapter?.itemCount?.takeIf { it > 0 } ?: return@frames null
            list.requestLayout()
            (0 until count).map { list.findViewHolderForAdapterPosition(it)?.itemView ?: return@frames null }
        }.map { ItemAdditionalInfoBinding.bind(it).run { titleText.text.toString() to descriptionText.text.toString() } }
        assertEquals(
            listOf(
                LocaleHolder.networkLabel() to LocaleHolder.getMultipleNetworkLink(),
                LocaleHolder.planTypeLabel to LocaleHolder.dataOnlyPlanLabel,
                LocaleHolder.activationPolicyLabel() to "",
            ),
            rows,
        )
    }

    // The extra-info list keeps one divider when the user leaves the app and comes back (the package renders again on
    // start): each render added another, stacking the dividers and the spacing between the rows.
    @Test
    fun theExtraInfoListKeepsOneDividerWhenTheUserComesBack() {
        val shown = openFromTheStore()
        val list = shown.binding.recyclerView
        frames { list.adapter?.itemCount?.takeIf { it > 0 } }
        shown.home.controller.pause().stop()
        shown.home.controller.restart().start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, list.itemDecorationCount)
    }

    // The free package's link (calralia://package/900, as the router stores it for home) shows its share button in the
    // toolbar once, also when the user leaves the app and comes back: each render of the package added another button.
    @Test
    fun aFreePackagesShareButtonShowsOnceWhenTheUserComesBack() {
        app.signIn()
        KeepUtils.packageID = "900"
        val home = try { Home(HomeActivity.newIntent(RuntimeEnvironment.getApplication(), 4008)) } finally { KeepUtils.packageID = "" }
        val toolbar = FragmentPackageDetailBinding.bind(home.shown(PackageDetailFragment::class.java).requireView()).toolbar
        fun shares() = (0 until toolbar.menu.size()).count { toolbar.menu.getItem(it).itemId == R.id.action_package_detail }
        frames { shares().takeIf { it > 0 } }
        home.controller.pause().stop()
        home.controller.restart().start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, shares())
    }

    // A local package's detail (France's Bleu Mobile) lists its operator's networks, from the data file, in its network row.
    @Test
    fun aLocalPackagesDetailListsItsNetworks() {
        val list = openFromTheStore(local = true).binding.recyclerView
        val row = ItemAdditionalInfoBinding.bind(frames { list.also { it.requestLayout() }.findViewHolderForAdapterPosition(0)?.itemView })
        assertEquals(LocaleHolder.networkLabel(), row.titleText.text.toString())
        val networks = row.contentContainer
        assertEquals(listOf("Orange", "SFR"), (0 until networks.childCount).map { (networks.getChildAt(it) as TextView).text.toString() })
    }

    // A top-up on sale under the package: the detail lists the top-ups of the user's eSIM numbered as the package's
    // operator (the first commit asks them so; Eurolink is 30, so the user holds eSIM 30); its sale reads its discount with
    // one "%" (the label adds it to the bare number: "20%" read "SALE (20%% OFF)"); its more info opens the sale.
    @Test
    fun aTopUpsSaleUnderThePackageOpensItsEndDate() {
        app.signIn()
        repeat(29) { app.stub.issueSim("bo@example.com", 300) }
        app.stub.issueSim("ana@example.com", 300)
        app.stub.promote(300, 20.8, "2027-01-31T12:00:00.000000Z")
        val shown = openFromTheStore(signedIn = false)
        val detail = shown.home.shown(PackageDetailFragment::class.java)
        frames {
            shown.binding.bottomCompose.requestLayout()
            root(shown.binding.bottomCompose)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)?.firstOrNull { node ->
                val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
                SemanticsActions.OnClick in node.config && texts.any { "$20.80" in it } && "SALE (20% OFF)" in texts
            }
        }.config[SemanticsActions.OnClick].action!!()
        val dialog = frames { detail.parentFragmentManager.fragments.filterIsInstance<CalraliaDialog>().lastOrNull()?.view }
        assertTrue(DialogCalraliaBinding.bind(dialog).tvDialogDescription.text.contains("31 January 2027"))
    }

    // A sold-out package's detail fetches that package's installation instructions, and marks no eSIM installed.
    @Test
    fun aSoldOutPackageFetchesItsInstructionsAndMarksNothingInstalled() {
        app.stub.sellOut(300)
        openFromTheStore()
        frames { app.stub.requests.firstOrNull { it.startsWith("GET /instructions/v1/sims/300") } }
        assertEquals(emptyList<String>(), app.stub.requests.filter { it.startsWith("POST") && "installation" in it })
    }
}

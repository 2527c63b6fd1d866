package com.calralia.freemium

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.config2.AppConfigStore
import app.remoteconfig.KeyValueStore
import com.calralia.CalraliaApp
import com.calralia.app.databinding.FragmentPackageDetailBinding
import com.calralia.app.databinding.FragmentSecureCheckoutBinding
import com.calralia.checkout.presentation.CheckoutViewModel
import com.calralia.featureflag.di.FeatureFlagModule
import com.calralia.orders.presentation.ordercompleted.OrderCompletedFragment
import com.calralia.ui.checkout.securecheckout.SecureCheckoutFragment
import com.calralia.ui.store.packagedetail.PackageDetailFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.calvania.calralia.R
import featureflags.FeatureFlag
import flavor.AppFlavorProvider
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitScreen
import robolectric.awaitValue
import robolectric.esimRows
import robolectric.esimTab
import robolectric.frames
import robolectric.homeOnEsimTab
import robolectric.idleWhile
import robolectric.homeOnProfileTab
import robolectric.root
import robolectric.signIn

// The free-eSIM info screen as the profile's free-eSIM banner opens it (the free-eSIM flag on, as the dev options save it,
// and the new account's free package not claimed yet): its valid-destinations button opens the inner countries page, which
// lists the countries the stub backend gives a free package in; a country opens its free package's detail, whose button
// opens its checkout; with the terms agreed (not at the first tap), the claim (the device's fingerprint signed with the key
// the remote config serves) completes the order, and My eSIMs lists the free eSIM.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class FreemiumInfoFragmentTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun theBannersValidDestinationsLeadToACountrysFreePackageWhoseClaimListsItsEsim() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val remote = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(KeyValueStore::class.java)) { _, _, _ -> null } as KeyValueStore
        runBlocking {
            AppConfigStore(FeatureFlagModule.providesFeatureFlagsSharedPrefs(context), AppFlavorProvider(), remote)
                .featureFlagStore.save(FeatureFlag.Freemium, true)
        }
        app.signIn()
        val home = homeOnProfileTab()
        val banners = home.requireView().findViewById<View>(R.id.composeView)!!
        awaitValue {
            banners.requestLayout()
            root(banners)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
                ?.firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "howto_freemium_banner" && SemanticsActions.OnClick in it.config }
        }.config[SemanticsActions.OnClick].action!!()
        val screen = awaitScreen<FreemiumInfoFragment>(home)
        val view = screen.requireView()

        fun nodes() = root(view)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text }
        fun texts() = nodes().flatMap { texts(it) }
        fun await(done: () -> Boolean) {
            val until = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < until) {
                // Robolectric draws no frames: a layout pass stands in for the draw pass that places what changed.
                (root(view) as ViewRootForTest).view.requestLayout()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
        }

        val tag = "freemium_view_valid_destinations_button"
        await { root(view) != null && nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == tag } }
        // The tag is on the button's label; the tap goes to the button around it.
        generateSequence(nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        await { "France" in texts() }

        assertTrue("France in ${texts()}", "France" in texts())
        generateSequence(nodes().first { "France" in texts(it) }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        awaitValue { home.navController.currentDestination?.id?.takeIf { it == R.id.packageDetailFragment } }
        assertEquals("900", home.navController.currentBackStackEntry!!.arguments!!.getString("package_id"))

        val signing = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("freemium_header" to app.stub.freemiumKey))
        frames { signing.isComplete.takeIf { it } }
        val buy = FragmentPackageDetailBinding.bind(awaitScreen<PackageDetailFragment>(home).requireView()).actionButton
        frames { buy.takeIf { "0.00" in it.text } }.performClick()
        val checkout = awaitScreen<SecureCheckoutFragment>(home)
        val model = ViewModelProvider(checkout)[CheckoutViewModel::class.java]
        idleWhile { model.checkout.value == null }
        val binding = FragmentSecureCheckoutBinding.bind(checkout.requireView())
        binding.actionButton.performClick()
        binding.termsCheckbox.getCheckbox()!!.isChecked = true
        binding.actionButton.performClick()
        awaitScreen<OrderCompletedFragment>(home)
        val esims = esimTab(homeOnEsimTab()).recyclerView
        idleWhile { esimRows(esims).isEmpty() }
        assertEquals(1, esimRows(esims).size)
    }
}

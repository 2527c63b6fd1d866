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
import androidx.test.core.app.ApplicationProvider
import app.config2.AppConfigStore
import app.remoteconfig.KeyValueStore
import com.calralia.CalraliaApp
import com.calralia.featureflag.di.FeatureFlagModule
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
import robolectric.homeOnProfileTab
import robolectric.root
import robolectric.signIn

// The free-eSIM info screen as the profile's free-eSIM banner opens it (the free-eSIM flag on, as the dev options save it,
// and the new account's free package not claimed yet): its valid-destinations button opens the inner countries page, which
// lists the countries the stub backend gives a free package in; a country opens its free package's detail.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class FreemiumInfoFragmentTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun theBannersValidDestinationsOpenTheFreeCountriesAndACountryItsFreePackage() {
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
    }
}

package app.referral.nav

import analytics.Mobilytics
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.calralia.data.PackagesFetcher
import app.environment2.Environment2
import app.fetch.flow.FetchState
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.sdk.delegate.CalraliaApiImpl
import com.calralia.referal.contract.NavRefereAndEarn
import com.calralia.referal.contract.NavZenvedexReferralTransactions
import com.calralia.sdk.model.Register
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import java.time.Duration
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import referral.ReferralViewModel
import stubs.StubBackend
import zenvedex.presentation.LoyaltyGraphTest.Companion.sdk
import zenvedex.presentation.LoyaltyGraphTest.Companion.tracker

// The referral graph: once a friend's claim is listed, the refer-and-earn screen's "Show more" opens the transactions sheet.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
@OptIn(ExperimentalMaterialNavigationApi::class)
class ReferralGraphTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    /** The graph's Hilt host: its view-model component hands out the referral view model over [api]. */
    class Host : ComponentActivity(), GeneratedComponentManager<Any> {
        lateinit var api: CalraliaApiImpl

        private val component: Any = Proxy.newProxyInstance(
            javaClass.classLoader,
            arrayOf(
                GeneratedComponent::class.java,
                Class.forName("dagger.hilt.android.internal.lifecycle.HiltViewModelFactory\$ActivityCreatorEntryPoint"),
                ViewModelComponentBuilder::class.java, ViewModelComponent::class.java,
                HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java,
            ),
        ) { proxy, method, args ->
            when (method.name) {
                "getViewModelKeys" -> mapOf(ReferralViewModel::class.java to true)
                "getHiltViewModelMap" -> mapOf(ReferralViewModel::class.java to Provider<ViewModel> {
                    ReferralViewModel(Mobilytics(emptyList()), tracker, sdk(api), PackagesFetcher(api))
                })
                "getHiltViewModelAssistedMap" -> emptyMap<Class<*>, Any>()
                "equals" -> proxy === args?.get(0)
                "hashCode" -> 0
                else -> proxy
            }
        }

        override fun generatedComponent() = component
    }

    private fun client(stub: StubBackend) = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl.trimEnd('/') })

    private fun root(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    @Test
    fun showMoreOnTheReferAndEarnScreenOpensTheTransactionsSheet() {
        val api = client(stub)
        runBlocking {
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            val code = (api.getShareCode() as FetchState.Content).value.code
            client(stub).run {
                register(Register("Bo", null, false, "bo@example.com", "secret1", "secret1", ""))
                applyReferralCode(code)
            }
        }
        val activity = Robolectric.buildActivity(Host::class.java).setup().get().also { it.api = api }
        lateinit var nav: NavHostController
        activity.setContent {
            val sheets = rememberBottomSheetNavigator()
            nav = rememberNavController(sheets)
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav)) {
                ModalBottomSheetLayout(sheets) {
                    NavHost(nav, startDestination = NavRefereAndEarn) { registerReferralGraph() }
                }
            }
        }
        val main = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            (root(activity.window.decorView) as ViewRootForTest).view.requestLayout()
            main.idleFor(Duration.ofMillis(50))
            val showMore = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Show more" }
            if (showMore != null) {
                showMore.config[SemanticsActions.OnClick].action!!()
                break
            }
            Thread.sleep(25)
        }
        main.idleFor(Duration.ofMillis(500))
        check(nav.currentDestination?.hasRoute(NavZenvedexReferralTransactions::class) == true) { "at ${nav.currentDestination}" }
    }
}

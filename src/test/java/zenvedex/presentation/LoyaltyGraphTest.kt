package zenvedex.presentation

import android.content.Context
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
import analytics.Mobilytics
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.analytics9.AnalyticsTracker
import app.calralia.data.SafePackagesFetcher
import app.environment2.Environment2
import app.home.HomeViewModel
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.referral2.RedeemRequest
import app.referral2.RedeemerImpl
import app.sdk.delegate.CalraliaApiImpl
import app.sdk.delegate.SdkApi
import app.util.AppVersionInfo
import com.calralia.loyalty.contract.NavLoyalty
import com.calralia.loyalty.contract.NavZenvedexTransactions
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.Register
import com.calralia.util.prefs.ImplPreferenceStorage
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
import state.LocalHomeStateHolder
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase

// The loyalty graph: the loyalty screen's "Show more" opens the transactions sheet the graph registers.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
@OptIn(ExperimentalMaterialNavigationApi::class)
class LoyaltyGraphTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    /** The graph's Hilt host: its view-model component hands out the voucher view model over [api]. */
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
                "getViewModelKeys" -> mapOf(VoucherViewModel::class.java to true)
                "getHiltViewModelMap" -> mapOf(VoucherViewModel::class.java to Provider<ViewModel> {
                    VoucherViewModel(SafePackagesFetcher(api), tracker, sdk(api), RedeemerImpl(api))
                })
                "getHiltViewModelAssistedMap" -> emptyMap<Class<*>, Any>()
                "equals" -> proxy === args?.get(0)
                "hashCode" -> 0
                else -> proxy
            }
        }

        override fun generatedComponent() = component
    }

    private fun root(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    @Test
    fun showMoreOnTheLoyaltyScreenOpensTheTransactionsSheet() {
        val api = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl.trimEnd('/') })
        runBlocking {
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            stub.issueVoucher("TRIP5", 500)
            RedeemerImpl(api).redeem(RedeemRequest.VoucherCode("", "TRIP5"))
        }
        val activity = Robolectric.buildActivity(Host::class.java).setup().get().also { it.api = api }
        val preferences = ImplPreferenceStorage(
            activity.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        )
        val home = HomeViewModel(
            sdk(api), Mobilytics(emptyList()), { false }, { "en" }, preferences, tracker, { "device" },
            object : AnalyticsTracker { override fun setUserId(userId: String) {} },
            object : AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" },
        )
        lateinit var nav: NavHostController
        activity.setContent {
            val sheets = rememberBottomSheetNavigator()
            nav = rememberNavController(sheets)
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav), LocalHomeStateHolder provides home) {
                ModalBottomSheetLayout(sheets) {
                    NavHost(nav, startDestination = NavLoyalty) { addLoyaltyDestinations() }
                }
            }
        }
        val main = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            // Robolectric draws no frames: a layout pass each poll stands in for the draw pass where Compose places what changed.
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
        check(nav.currentDestination?.hasRoute(NavZenvedexTransactions::class) == true) { "at ${nav.currentDestination}" }
    }

    companion object {
        val tracker = object : EventTracker {
            override fun logEvent(context: UserProperty, event: String?) = Unit
            override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
            override fun setUserProperty(event: AnalyticsEvent) = Unit
        }

        fun sdk(api: CalraliaApiImpl) = Proxy.newProxyInstance(SdkApi::class.java.classLoader, arrayOf(SdkApi::class.java)) { _, method, args ->
            method.invoke(api, *args.orEmpty())
        } as SdkApi
    }
}

package kyc.nav

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.environment2.Environment2
import app.kyc.state.PurchaseViewModel
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.sdk.delegate.CalraliaApiImpl
import app.fetch.flow.FetchState
import com.calralia.kyc.contract.NavKycTips
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.TransactionRequest
import com.calralia.sdk.model.VerificationStatus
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The KYC sheets as the graph registers them: the tips sheet opens for a package and starting the
// verification opens an identity check with the backend, whose transaction goes back to the screen below.
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalMaterialNavigationApi::class)
class KycGraphTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    /** The sheets' Hilt host: its view-model component hands out the purchase view model over [api]. */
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
                "getViewModelKeys" -> mapOf(PurchaseViewModel::class.java to true)
                "getHiltViewModelMap" -> mapOf(PurchaseViewModel::class.java to Provider<ViewModel> { PurchaseViewModel(api) })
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
    fun startingTheVerificationFromTheTipsSheetOpensAnIdentityCheckForThePackage() {
        val api = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl.trimEnd('/') })
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val activity = Robolectric.buildActivity(Host::class.java).setup().get().also { it.api = api }
        lateinit var nav: NavHostController
        activity.setContent {
            val sheets = rememberBottomSheetNavigator()
            nav = rememberNavController(sheets)
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav)) {
                ModalBottomSheetLayout(sheets) {
                    NavHost(nav, startDestination = "esim") {
                        composable("esim") {}
                        registerSheets()
                    }
                }
            }
        }
        val main = shadowOf(Looper.getMainLooper())
        main.idleFor(Duration.ofMillis(500))
        nav.navigate(NavKycTips(isAddressRequired = false, packageId = 101))
        main.idleFor(Duration.ofMillis(500))

        root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Start verification" }
            .config[SemanticsActions.OnClick].action!!()
        val deadline = System.currentTimeMillis() + 10_000
        while (nav.currentDestination?.route != "esim" && System.currentTimeMillis() < deadline) {
            main.idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        val handle = nav.currentBackStackEntry!!.savedStateHandle
        assertEquals("IXREREX", handle.get<String>("kycProvider"))
        val check = runBlocking { api.getKycSessionStatus(TransactionRequest(handle.get<String>("kycTransactionId")!!)) }
        assertEquals(VerificationStatus.PENDING, (check as FetchState.Content).value.status)
    }
}

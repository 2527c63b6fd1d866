package app.constants

import robolectric.idleWhile
import analytics.EvreRelDetailAnalytics
import android.os.Looper
import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import app.environment2.Environment2
import app.plan.LocalPlanUI
import app.sdk.delegate.CalraliaApiImpl
import com.calralia.sdk.model.Package
import compatibility.DeviceCompatibilityChecker
import euicc.EuiccSupportChecker
import featureflags.FeatureFlagChecker
import freemium.FreemiumAvailability
import freemium.FreemiumPackageRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.eligibility.BannedUserChecker
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase

// The product screen's view model: a country's plans from the stub backend, each operator's card
// with the free package in front, the country's regions as suggestions, and this device (not in
// the compatible list, checked through the API) marked incompatible.
@RunWith(RobolectricTestRunner::class)
class EvreRelDetailViewModelTest {

    private val stub = StubBackend.start()
    private val api = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl.trimEnd('/') })

    @After
    fun stop() = stub.close()

    private val shown = mutableListOf<String>()
    private val analytics = object : EvreRelDetailAnalytics {
        override fun trackPackageView(packageId: Int) = Unit
        override fun trackKycSubmitted(packageId: String, kycProvider: String, kycTransactionId: String) = Unit
        override fun trackOrderMode(packageId: Int, isAsync: Boolean) = Unit
        override fun trackPackageSelection(packageId: Int) = Unit
        override fun trackPlansLoaded(plans: List<LocalPlanUI>, isDataCallsText: Boolean) = Unit
        override fun trackPlanScroll(packageId: Int) = Unit
        override fun trackPlanTap(packageId: Int) = Unit
        override fun trackPackageAction(packageId: Int) = Unit
        override fun trackKycTransaction(packageId: String, kycProvider: String, kycTransactionId: String) = Unit
        override fun trackPackagesFetched(packages: List<Package>) { shown += "fetched ${packages.size}" }
        override fun trackLocalPlansShown() { shown += "local" }
        override fun trackRegionalPlansShown() { shown += "regional" }
    }

    @Test
    fun aCountrysPlansLoadWithTheFreePackageAndItsRegions() {
        val viewModel = EvreRelDetailViewModel(
            object : BannedUserChecker { override suspend fun invoke() = false },
            FreemiumPackageRepository(api, object : FreemiumAvailability { override suspend fun isFreemiumAvailable() = true }),
            DeviceCompatibilityChecker(EuiccSupportChecker(RuntimeEnvironment.getApplication()), object : RemoteConfigUseCase {
                override fun getStringValue(key: RemoteConfigKey) = "api"
                override fun getLongValue(key: RemoteConfigKey) = 0L
            }, api),
            FeatureFlagChecker { false },
            object : IsUserLoggedInUseCase { override suspend fun invoke() = false },
            api,
            analytics,
        )
        viewModel.loadPlanDetails("france")
        idleWhile { "local" !in shown }

        val plans = viewModel.plans.value
        assertTrue(plans.isNotEmpty())
        assertTrue(plans.all { it.productDetail.countryName == "France" && !it.productDetail.isEsimCompatible && !it.isLoading })
        assertEquals(listOf("Europe"), plans.first().suggestedPackage.map { it.title })
        val ids = plans.flatMap { p -> p.productPlan.let { it.dataPlans + it.dvtPlans + it.unlimitedDataPlans + it.unlimitedDVTPlans } }.map { it.id }
        assertTrue(900 in ids)
    }
}

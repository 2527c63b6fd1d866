package com.calralia.ui.checkout.securecheckout.applycode

import stubs.client
import robolectric.FragmentHostApp
import robolectric.FragmentHost
import robolectric.idleWhile
import robolectric.NoEvents
import analytics.Mobilytics
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics9.AnalyticsTracker
import app.fetch.flow.FetchState
import app.home.HomeViewModel
import app.payment2.CalraliaOrderSource
import app.payment2.PromotionUpdater
import app.payment2.createPriceSource
import app.util.AppVersionInfo
import com.calralia.app.databinding.CvApplyCodeBinding
import com.calralia.app.databinding.FragmentApplyCodeBinding
import com.calralia.checkout.presentation.CheckoutUi
import com.calralia.common.io.model.CalraliaPaymentMethod
import com.calralia.designsystem.databinding.CvCalraliaCustomFieldBinding
import com.calralia.sdk.model.OrderRequest
import com.calralia.sdk.model.Register
import com.calralia.util.prefs.ImplPreferenceStorage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.eligibility.createEligibilityChecker
import settings.GeneralSettingsUseCase
import stubs.StubBackend
import usecase.IsUserLoggedInUseCase
import usecase.LoyaltyOnboardUseCase

// The apply-code screen of the checkout: a code typed and applied there discounts the checkout on
// the stub backend. The Hilt graph is not joined yet, so the host's components (proxies) inject the
// screen and give it the account's HomeViewModel.
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class ApplyCodeFragmentTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    @Test
    fun anAppliedCodeDiscountsTheCheckout() {
        val checkoutId = runBlocking {
            api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))
            (api.createCheckout(OrderRequest(101, 0)) as FetchState.Content).value.id!!
        }
        FragmentHost.injectors = listOf(ApplyCodeFragmentInjector::class.java)
        FragmentHost.viewModels = mapOf(HomeViewModel::class.java to { home })
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        FragmentHost.inject = { screen ->
            screen as ApplyCodeFragment
            ApplyCodeFragmentMembersInjector.injectSessionStore(screen, ImplPreferenceStorage(
                activity.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
                object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
            ))
            ApplyCodeFragmentMembersInjector.injectEventManager(screen, tracker)
            ApplyCodeFragmentMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
        }
        home = HomeViewModel(
            api, Mobilytics(emptyList()), { false }, { "en" },
            ImplPreferenceStorage(
                activity.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
                object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
            ),
            tracker, { "device" },
            object : AnalyticsTracker { override fun setUserId(userId: String) {} },
            object : AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" },
        )
        val model = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = ApplyCodeViewModel(
                createPriceSource(api), CalraliaOrderSource(api), PromotionUpdater(api), tracker, api,
                object : GeneralSettingsUseCase { override suspend fun invoke(forceRefresh: Boolean) = error("no referral code here") },
                object : LoyaltyOnboardUseCase { override suspend fun invoke() = error("no referral code here") },
                createEligibilityChecker(api),
            ) as T
        })[ApplyCodeViewModel::class.java]

        val screen = ApplyCodeFragment().apply {
            arguments = Bundle().apply { putInt("checkout_id", checkoutId); putSerializable("payment_method", CalraliaPaymentMethod.visa) }
        }
        screen.show(activity.supportFragmentManager, "apply_code")
        shadowOf(Looper.getMainLooper()).idle()
        val codeView = CvApplyCodeBinding.bind(FragmentApplyCodeBinding.bind(screen.requireView()).applyCodeView.getChildAt(0))
        CvCalraliaCustomFieldBinding.bind(codeView.codeTextfield.getChildAt(0)).fieldInput.setText("welcome10")
        codeView.applyButton.performClick()

        idleWhile { model.checkoutState.value == null }
        val ui = model.checkoutState.value!!.peekContent() as CheckoutUi
        assertEquals("WELCOME10" to 130, ui.checkout.coupon!!.code to ui.checkout.discount!!.minorAmount)
    }

    companion object {
        lateinit var home: HomeViewModel
        val tracker = NoEvents
    }
}

package com.calralia.orders.presentation

import stubs.client
import robolectric.FragmentHost
import robolectric.FragmentHostApp
import robolectric.NoEvents
import robolectric.awaitNodes
import robolectric.idleWhile
import robolectric.root
import analytics.Mobilytics
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.analytics9.AnalyticsTracker
import app.home.HomeViewModel
import app.navigation.PaymentNavigator
import app.order3.MessageViewModel
import app.order3.OrderInformationViewModel
import app.order3.OrderViewModel
import app.order3.StatusViewModel
import app.util.AppVersionInfo
import com.calralia.sdk.model.Register
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragmentInjector
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment_MembersInjector
import com.calralia.util.prefs.ImplPreferenceStorage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import android.view.View
import com.calralia.orders.presentation.pdf.PDFReaderActivity
import java.net.URL
import org.junit.Assert.assertTrue
import robolectric.awaitValue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubBackend
import stubs.post
import usecase.IsUserLoggedInUseCase

// An order of a package that covers several countries: its card's country count opens the countries sheet through the
// order screens' navigator (PaymentNavigator, as the graph injects it).
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class OrderDetailFragmentTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() { runCatching { stub.close() } }

    /** Orders package 300 as Ana and opens order 1001's detail in a fragment host. */
    private fun openOrder(): FragmentHost {
        val token = runBlocking {
            (api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) as app.fetch.flow.FetchState.Content).value.token.value
        }
        stub.post("v4/checkouts", token, """{"package_id":300}""")
        stub.markPaid(1)
        stub.post("v2/checkouts/1/complete", token, "{}")

        FragmentHost.injectors = listOf(OrderDetailFragmentComponent::class.java, SupportedCountrySearchFragmentInjector::class.java)
        FragmentHost.inject = { screen ->
            if (screen is SupportedCountrySearchFragment) {
                SupportedCountrySearchFragment_MembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
            } else {
                screen as OrderDetailFragment
                OrderDetailFragmentMembersInjector.injectMobilytics(screen, Mobilytics(emptyList()))
                OrderDetailFragmentMembersInjector.injectOrdersNavigator(screen, PaymentNavigator())
            }
        }
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        val preferences = ImplPreferenceStorage(
            activity.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        )
        FragmentHost.viewModels = mapOf(
            OrderViewModel::class.java to { OrderViewModel(api) { "en" } },
            OrderInformationViewModel::class.java to { OrderInformationViewModel() },
            MessageViewModel::class.java to { MessageViewModel() },
            StatusViewModel::class.java to { StatusViewModel() },
            HomeViewModel::class.java to {
                HomeViewModel(
                    api, Mobilytics(emptyList()), { false }, { "en" }, preferences, NoEvents, { "device" },
                    object : AnalyticsTracker { override fun setUserId(userId: String) {} },
                    object : AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" },
                )
            },
        )

        val screen = OrderDetailFragment().apply { arguments = Bundle().apply { putInt("orderId", 1001) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return activity
    }

    @Test
    fun theCountryCountOpensTheOrderedPackagesCountries() {
        val activity = openOrder()
        // The card is composed once the order has loaded.
        idleWhile { root(activity.window.decorView) == null }
        val count = activity.awaitNodes("the country count") { nodes ->
            // The innermost clickable that reads "3 …" (the card around it is clickable too).
            nodes.filter { n ->
                SemanticsActions.OnClick in n.config &&
                    n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith("3 ") }
            }.minByOrNull { it.config.getOrNull(SemanticsProperties.Text).orEmpty().size }
        }
        count.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()

        fun sheets() = activity.supportFragmentManager.fragments.filterIsInstance<SupportedCountrySearchFragment>()
        idleWhile { sheets().isEmpty() }
        assertEquals(1, sheets().size)
    }

    // The order's receipt: its label opens the PDF viewer on the order's invoice, which the stub serves as a PDF.
    @Test
    fun theReceiptLabelOpensTheOrdersInvoiceInThePdfViewer() {
        val activity = openOrder()
        val label = activity.findViewById<View>(com.calvania.calralia.R.id.labelText)!!
        // The label opens the viewer at once; the invoice's address is there once the order has loaded.
        val started = awaitValue {
            label.performClick()
            shadowOf(activity).nextStartedActivity?.takeIf { !it.getStringExtra("pdf_url").isNullOrEmpty() }
        }
        assertEquals(PDFReaderActivity::class.java.name, started.component?.className)
        val pdf = URL(started.getStringExtra("pdf_url")).readBytes().decodeToString()
        assertTrue(pdf.startsWith("%PDF-") && "Receipt ORD-1001" in pdf)
    }
}

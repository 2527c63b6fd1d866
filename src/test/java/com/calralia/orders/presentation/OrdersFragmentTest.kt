package com.calralia.orders.presentation

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.orders.databinding.ItemOrderBinding
import com.calralia.splash.AfterSplashActivity
import com.calralia.util.prefs.ImplPreferenceStorage
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitNextStarted
import robolectric.awaitScreen
import robolectric.awaitValue
import robolectric.openProfileTab
import robolectric.signIn
import stubs.post
import usecase.IsUserLoggedInUseCase

// The profile tab's orders list shows the backend's first page of orders (ten); scrolled to its end, its scroll
// listener asks for the next page, whose order joins the list.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class OrdersFragmentTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun scrollingToTheEndOfTheListLoadsTheNextPage() {
        val token = app.signIn().token.value
        for (id in 1..11) {
            app.stub.post("v4/checkouts", token, """{"package_id":300}""")
            app.stub.markPaid(id)
            app.stub.post("v2/checkouts/$id/complete", token, "{}")
        }

        val (home, profile) = openProfileTab()
        awaitValue { profile.eighteenthLabel.takeIf { it.isShown } }.performClick()
        val list = awaitValue {
            home.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.isShown && it.adapter?.itemCount == 10 }
        }
        // A short list: its first rows on screen, the page's last row below them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 200)
        assertEquals(10, list.adapter!!.itemCount)

        list.scrollBy(0, 100_000)
        // Eleven rows, the last one an order like the others (not the loading row).
        val rows = list.adapter!!
        awaitValue { rows.takeIf { it.itemCount == 11 && it.getItemViewType(10) == it.getItemViewType(0) } }
    }

    // A new eSIM's order and its top-up's: the list names the first an eSIM's and the second a top-up's.
    @Test
    fun theListTellsANewEsimsOrderFromATopUps() {
        val token = app.signIn().token.value
        for ((id, body) in listOf(1 to """{"package_id":100}""", 2 to """{"package_id":101,"sim_id":1}""")) {
            app.stub.post("v4/checkouts", token, body)
            app.stub.markPaid(id)
            app.stub.post("v2/checkouts/$id/complete", token, "{}")
        }

        val (home, profile) = openProfileTab()
        awaitValue { profile.eighteenthLabel.takeIf { it.isShown } }.performClick()
        val titles = awaitValue {
            val list = home.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.isShown }?.apply { requestLayout() }
            list?.takeIf { it.childCount == 2 }?.let { (0..1).map { i -> ItemOrderBinding.bind(it.getChildAt(i)).titleText.text.toString() } }
        }
        assertEquals(listOf("Bleu Mobile / Top-up", "Bleu Mobile / eSIM"), titles)
    }

    // The app's orders link (a push's or launch's "url", which AfterSplash routes) opens the list in home.
    @Test
    fun theAppsOrdersLinkOpensTheListInHome() {
        app.signIn()
        val context = ApplicationProvider.getApplicationContext<CalraliaApp>()
        ImplPreferenceStorage(
            context.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        ).firstTime = false
        val link = Intent(context, AfterSplashActivity::class.java).putExtra("url", "calralia://orders")
        val next = awaitNextStarted(Robolectric.buildActivity(AfterSplashActivity::class.java, link).setup().get())!!
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        awaitScreen<OrdersFragment>(home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
    }
}

package com.calralia.gardatix.presentation.v1.moreactions.countryselector

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.order2.SdkApnFetcher
import app.order2.SdkApnFetcherAlt
import com.calralia.sdk.model.ActivationMode
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.Operator
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import org.robolectric.annotation.Config
import robolectric.ComposeSafeApplication
import robolectric.HiltGraph
import robolectric.idleWhile
import stubs.StubBackend
import stubs.client
import java.time.Duration

// The installation screen's screenshot action opens this sheet for a plan with several APNs: it lists the
// operator's countries from the backend, the search narrows them, and the picked country comes back with
// the APN the backend gives for it.
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenshotCountrySelectorFragmentTest.GraphApp::class)
class ScreenshotCountrySelectorFragmentTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    /** The Hilt graph's stand-in: it hands the sheet its view model over the backend's APN and network calls. */
    class GraphApp : Application(), GeneratedComponentManager<Any>, TestLifecycleApplication by ComposeSafeApplication() {
        lateinit var makeViewModel: () -> CountrySelectorViewModel
        private val graph = HiltGraph(
            ScreenshotCountrySelectorFragmentInjector::class.java,
            viewModels = { mapOf(CountrySelectorViewModel::class.java to { makeViewModel() }) },
        )

        override fun generatedComponent() = graph.component
    }

    /** The sheet's Hilt activity, in the app's theme. */
    class Host : FragmentActivity(), GeneratedComponentManager<Any> {
        override fun generatedComponent() = (application as GraphApp).generatedComponent()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.calvania.calralia.R.style.Theme_Calralia)
            super.onCreate(savedInstanceState)
        }
    }

    private fun operator(id: Int) = Operator(
        id = id, title = "Eurolink", operatorStyle = "light", gradientStart = "#000000", gradientEnd = null,
        type = "global", info = emptyList(), image = null, country = emptyList(), isKycVerify = 0, isPrepaid = true,
        isMultiPackage = false, phones = null, rawPlanType = "data", activationPolicy = "", rechargeability = true,
        networks = emptyList(), dataRoaming = true, rawApnType = ActivationMode.MULTIPLE.type, groupBy = "",
    )

    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun titles(list: RecyclerView) =
        rows(list).map { it.findViewById<android.widget.TextView>(com.calvania.calralia.R.id.countryNameText)!!.text.toString() }

    @Test
    fun theOperatorsCountriesAreListedSearchedAndThePickedOneComesBackWithItsApn() {
        val api = stub.client()
        val app = org.robolectric.RuntimeEnvironment.getApplication() as GraphApp
        app.makeViewModel = { CountrySelectorViewModel(SdkApnFetcher(api), SdkApnFetcherAlt(api)) }
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        var picked: Pair<String?, CountryOperator?>? = null

        ScreenshotCountrySelectorFragment.newInstance(operator(30)) { picked = it }
            .show(activity.supportFragmentManager, null)
        val sheet = activity.supportFragmentManager.let { fm ->
            shadowOf(Looper.getMainLooper()).idle()
            fm.fragments.single() as ScreenshotCountrySelectorFragment
        }
        val list = sheet.requireView().findViewById<RecyclerView>(com.calvania.calralia.R.id.recyclerCountry)!!
        idleWhile { list.adapter !is CountryAdapter }
        assertEquals(listOf("France", "Japan", "United States"), titles(list))

        sheet.requireView().findViewById<android.widget.TextView>(com.calvania.calralia.R.id.textInputSearch)!!.text = "jap"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("Japan"), titles(list))

        rows(list).single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Japan", picked?.second?.title)
        assertEquals("eurolink", picked?.first)
    }
}

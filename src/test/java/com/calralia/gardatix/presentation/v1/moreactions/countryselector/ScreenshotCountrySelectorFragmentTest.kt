package com.calralia.gardatix.presentation.v1.moreactions.countryselector

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calralia.CalraliaApp
import com.calralia.gardatix.databinding.FragmentInstallationBinding
import com.calvania.calralia.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.closeEsimDetail
import robolectric.homeOnEsimTab
import robolectric.idleWhile
import robolectric.openInstallation
import robolectric.openMoreAction
import robolectric.signIn

// The installation's more actions, its screenshot action, for an eSIM of an operator of several countries (no one APN):
// this sheet lists the operator's countries from the backend, the search narrows them, and the pick fills the
// installation's screenshot with its APN.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class ScreenshotCountrySelectorFragmentTest {

    @get:Rule
    val app = StubApp()

    @After
    fun stop() = closeEsimDetail()

    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun titles(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.countryNameText)!!.text.toString() }

    @Test
    fun theScreenshotActionListsTheOperatorsCountriesTheSearchNarrowsThemAndThePickFillsTheScreenshot() {
        app.signIn()
        // Eurolink covers three countries.
        val id = app.stub.issueSim("ana@example.com", 300)
        val installation = openInstallation(homeOnEsimTab(), id)
        val sheet = openMoreAction<ScreenshotCountrySelectorFragment>(installation) { it.labelText2 }
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerCountry)!!
        idleWhile { list.adapter !is CountryAdapter }
        assertEquals(listOf("France", "Japan", "United States"), titles(list))

        sheet.findViewById<TextView>(R.id.textInputSearch)!!.text = "jap"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("Japan"), titles(list))

        // The pick fills the installation's screenshot with the picked country's APN (Eurolink has one a country).
        rows(list).single().performClick()
        idleWhile { installation.childFragmentManager.fragments.any { it is ScreenshotCountrySelectorFragment } }
        assertEquals("eurolink", FragmentInstallationBinding.bind(installation.requireView()).operatorScreenshot.screenshotInstallationView.firstItem.labelText1.text.toString())
    }
}

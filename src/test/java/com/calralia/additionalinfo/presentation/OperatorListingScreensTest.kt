/*
 * Each test shows a dialog fragment over a set-up HomeActivity, with StubApp in place, and then
 * waits for the fragment's view and adapter before asserting. show hosts a screen without a tag.
 * The recreation tests tag their fragment instead and look it up again after HomeActivity is
 * recreated, because the fragment manager then holds a new instance. Lists are read through each
 * fragment's view binding and the adapter's currentList, whose item ids are the country names.
 */
package com.calralia.additionalinfo.presentation

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.additionalinfo.databinding.FragmentAdditionalInformationBinding
import com.calralia.additionalinfo.databinding.FragmentApnDialogBinding
import com.calralia.additionalinfo.databinding.FragmentCoverageListingBinding
import com.calralia.additionalinfo.databinding.FragmentNetworkListingBinding
import com.calralia.additionalinfo.databinding.ItemAdditionalInfoBinding
import com.calralia.sdk.model.Operator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitValue
import robolectric.idleWhile

// The operator listings an eSIM's installation opens, over the app graph: an operator's networks per country from
// the stub backend (an unknown operator's list closes; recreated, it still searches), its coverage narrowed by a
// search, and its APNs, a tapped row's APN copied. A package's additional information keeps its rows when recreated.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class OperatorListingScreensTest {

    /**
     * JUnit applies this rule around each test, so it is in place before any screen is shown.
     */
    @get:Rule
    val app = StubApp()

    /** Shows [screen] over home, as the installation screens show it (`newInstance(operatorID).show`). */
    private fun show(screen: DialogFragment): HomeActivity {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit the dialog.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        screen.show(home.supportFragmentManager, null)
        return home
    }

    @Test
    fun networkListingShowsTheOperatorsCountries() {
        val screen = NetworkListingScreen.newInstance(30)
        show(screen)

        // The adapter can only be reached once the view exists, so awaitValue gets null until
        // then.
        val list = awaitValue { screen.view?.let { FragmentNetworkListingBinding.bind(it).recyclerView.adapter as? NetworkAdapter } }
        // The adapter may be set before the networks arrive, so this waits for the first items.
        idleWhile { list.itemCount == 0 }
        assertEquals(listOf("France", "Japan", "United States"), list.currentList.map { it.id })
        // The sticky button is expected to be visible once the three countries are listed.
        assertEquals(View.VISIBLE, FragmentNetworkListingBinding.bind(screen.requireView()).stickyButton.visibility)
    }

    @Test
    fun aRecreatedNetworkListingStillSearches() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The tag lets the screen be found after recreation, when the fragment manager holds a
        // restored instance.
        NetworkListingScreen.newInstance(30).show(home.get().supportFragmentManager, "networks")
        // Looked up fresh on each call, since recreate replaces the activity and its fragments.
        fun screen() = home.get().supportFragmentManager.findFragmentByTag("networks") as NetworkListingScreen?
        awaitValue { screen()?.view?.let { FragmentNetworkListingBinding.bind(it).recyclerView.adapter as? NetworkAdapter }?.takeIf { it.itemCount == 3 } }

        // As on a rotation: the view model keeps its loaded networks and the new view gets them at once.
        home.recreate()
        // Waits until the new view's adapter holds the three countries again.
        val list = awaitValue { screen()?.view?.let { FragmentNetworkListingBinding.bind(it).recyclerView.adapter as? NetworkAdapter }?.takeIf { it.itemCount == 3 } }
        // Bound to the recreated fragment's view, so the text goes into its search field and not
        // the old one.
        val binding = FragmentNetworkListingBinding.bind(screen()!!.requireView())
        // Of France, Japan and United States, only Japan is expected to remain after "ja".
        binding.autoCompleteInput.setText("ja")
        idleWhile { list.currentList.size != 1 }
        assertEquals(listOf("Japan"), list.currentList.map { it.id })
    }

    @Test
    fun aRecreatedAdditionalInformationKeepsItsRowsAndOperator() {
        // Every constructor field is set by hand, and AdditionalInfoBuilder turns this operator
        // into the rows the fragment is given.
        val operator = Operator(
            id = 7, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
            type = "global", info = emptyList(), image = null, country = emptyList(), isKycVerify = 1,
            isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
            activationPolicy = "first-usage", rechargeability = false, networks = emptyList(),
            dataRoaming = true, isKycOneTime = true, groupBy = "",
        )
        val rows = AdditionalInfoBuilder.buildAdditionalInfo(operator, isIpRoutingEnabled = false)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        AdditionalInformationFragment.newInstance(rows, operator).show(home.get().supportFragmentManager, "info")
        // Runs the show transaction now, so the fragment is attached before the activity is
        // recreated.
        home.get().supportFragmentManager.executePendingTransactions()

        home.recreate()
        // After recreation the fragment is found by its tag; its view exists only once the
        // restored fragment has created it.
        val recycler = awaitValue { home.get().supportFragmentManager.findFragmentByTag("info")?.view?.let { FragmentAdditionalInformationBinding.bind(it).recyclerView } }
        val list = recycler.adapter as AdditionalInfoAdapter
        // The same count as built, so the rows came back after recreation.
        assertEquals(rows.size, list.itemCount)
        // The eKYC row's info icon is worked out from the operator, so it shows only if the operator is back too.
        val ekyc = list.onCreateViewHolder(recycler, 0).also { list.onBindViewHolder(it, rows.indexOfFirst { row -> row.type == "EKYC" }) }
        assertEquals(View.VISIBLE, ItemAdditionalInfoBinding.bind(ekyc.itemView).trailingIcon.visibility)
    }

    @Test
    fun anUnknownOperatorsListingCloses() {
        val screen = NetworkListingScreen.newInstance(99)
        val host = show(screen)

        // The failed load is expected to dismiss the dialog, and the wait ends once it is no
        // longer added.
        idleWhile { screen.isAdded }
        // Also checks that the fragment manager no longer lists it.
        assertFalse(host.supportFragmentManager.fragments.contains(screen))
    }

    @Test
    fun tappingACountryCopiesItsApn() {
        val screen = MultipleApnDialogFragment.newInstance(10)
        val host = show(screen)

        val recycler = awaitValue { screen.view?.let { FragmentApnDialogBinding.bind(it).recyclerView } }
        // Operator 10 yields a single row (France, APN bleu.data), so the adapter is awaited at
        // one item.
        val list = awaitValue { (recycler.adapter as? ApnAdapter)?.takeIf { it.itemCount == 1 } }
        val row = list.onCreateViewHolder(recycler, 0).also { list.onBindViewHolder(it, 0) }
        // The tap goes through the adapter's callback, and the APN is read back from the host's
        // system clipboard.
        row.itemView.performClick()

        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("bleu.data", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun searchingTheCoverageNarrowsItsCountries() {
        val screen = CoverageListingScreen.newInstance(30)
        show(screen)

        // Waits for all three countries before searching, so the narrowing starts from the full
        // list.
        val list = awaitValue { screen.view?.let { FragmentCoverageListingBinding.bind(it).recyclerView.adapter as? CoverageAdapter }?.takeIf { it.itemCount == 3 } }
        val binding = FragmentCoverageListingBinding.bind(screen.requireView())
        // The search reads the field's text after a 100 ms pause in typing (each wait's step moves the clock a frame).
        binding.autoCompleteInput.setText("ja")
        idleWhile { list.currentList.size != 1 }
        assertEquals(listOf("Japan"), list.currentList.map { it.id })

        // "zz" matches no country, so the list is hidden and the description text shows in its
        // place.
        binding.autoCompleteInput.setText("zz")
        idleWhile { binding.descriptionText.visibility != View.VISIBLE }
        assertEquals(View.GONE, binding.recyclerView.visibility)
    }
}

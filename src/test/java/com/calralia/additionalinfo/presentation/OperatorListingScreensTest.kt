package com.calralia.additionalinfo.presentation

import analytics.Mobilytics
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.di2.DispatcherProvider
import app.loaders.ListLoaderFactory
import app.loaders.SecondaryListLoaderFactory
import com.calralia.additionalinfo.databinding.FragmentApnDialogBinding
import com.calralia.additionalinfo.databinding.FragmentCoverageListingBinding
import com.calralia.additionalinfo.databinding.FragmentNetworkListingBinding
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.FragmentHost
import robolectric.FragmentHostApp
import robolectric.awaitValue
import robolectric.idleWhile
import stubs.StubBackend
import stubs.client
import java.time.Duration

// The operator listings an eSIM's additional information opens: an operator's networks per country from
// the stub backend (an unknown operator's list closes), its coverage narrowed by a search, and its APNs, a tapped
// row's APN copied.
@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentHostApp::class)
class OperatorListingScreensTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    private fun show(screen: DialogFragment): FragmentHost {
        val api = stub.client()
        val io = object : DispatcherProvider { override fun getIo() = Dispatchers.IO }
        FragmentHost.viewModels = mapOf(
            AdditionalInfoViewModel::class.java to {
                AdditionalInfoViewModel(SecondaryListLoaderFactory.createLoader(io, api), ListLoaderFactory.createLoader(io, api))
            },
        )
        FragmentHost.injectors = listOf(
            NetworkListingScreenInjector::class.java, MultipleApnDialogFragmentInjector::class.java, CoverageListingScreenInjector::class.java,
        )
        FragmentHost.inject = { fragment ->
            when (fragment) {
                is NetworkListingScreen -> NetworkListingScreenMembersInjector.injectMobilytics(fragment, Mobilytics(emptyList()))
                is MultipleApnDialogFragment -> MultipleApnDialogFragmentMembersInjector.injectMobilytics(fragment, Mobilytics(emptyList()))
            }
        }
        val activity = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
        screen.show(activity.supportFragmentManager, null)
        return activity
    }

    @Test
    fun networkListingShowsTheOperatorsCountries() {
        val screen = NetworkListingScreen.newInstance(30)
        show(screen)

        val list = awaitValue { screen.view?.let { FragmentNetworkListingBinding.bind(it).recyclerView.adapter as? NetworkAdapter } }
        idleWhile { list.itemCount == 0 }
        assertEquals(listOf("France", "Japan", "United States"), list.currentList.map { it.id })
        assertEquals(View.VISIBLE, FragmentNetworkListingBinding.bind(screen.requireView()).stickyButton.visibility)
    }

    @Test
    fun anUnknownOperatorsListingCloses() {
        val screen = NetworkListingScreen.newInstance(99)
        val host = show(screen)

        idleWhile { screen.isAdded }
        assertFalse(host.supportFragmentManager.fragments.contains(screen))
    }

    @Test
    fun tappingACountryCopiesItsApn() {
        val screen = MultipleApnDialogFragment.newInstance(10)
        val host = show(screen)

        val recycler = awaitValue { screen.view?.let { FragmentApnDialogBinding.bind(it).recyclerView } }
        val list = awaitValue { (recycler.adapter as? ApnAdapter)?.takeIf { it.itemCount == 1 } }
        val row = list.onCreateViewHolder(recycler, 0).also { list.onBindViewHolder(it, 0) }
        row.itemView.performClick()

        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("bleu.data", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun searchingTheCoverageNarrowsItsCountries() {
        val screen = CoverageListingScreen.newInstance(30)
        show(screen)

        val list = awaitValue { screen.view?.let { FragmentCoverageListingBinding.bind(it).recyclerView.adapter as? CoverageAdapter }?.takeIf { it.itemCount == 3 } }
        val binding = FragmentCoverageListingBinding.bind(screen.requireView())
        // The search reads the field's text after a 100 ms pause in typing.
        binding.autoCompleteInput.setText("ja")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        idleWhile { list.currentList.size != 1 }
        assertEquals(listOf("Japan"), list.currentList.map { it.id })

        binding.autoCompleteInput.setText("zz")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        idleWhile { binding.descriptionText.visibility != View.VISIBLE }
        assertEquals(View.GONE, binding.recyclerView.visibility)
    }
}

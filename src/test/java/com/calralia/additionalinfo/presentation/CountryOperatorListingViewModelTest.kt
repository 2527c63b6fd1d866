package com.calralia.additionalinfo.presentation

import stubs.client
import robolectric.idleWhile
import app.di2.DispatcherProvider
import app.loaders.ListLoaderFactory
import app.loaders.SecondaryListLoaderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend

// The older listing view model: an operator's selection loads its networks, an APN selection its APNs.
@RunWith(RobolectricTestRunner::class)
class CountryOperatorListingViewModelTest {

    private val stub = StubBackend.start()

    private val api = stub.client()

    private val io = object : DispatcherProvider { override fun getIo() = Dispatchers.IO }

    private val viewModel = CountryOperatorListingViewModel(
        SecondaryListLoaderFactory.createLoader(io, api),
        ListLoaderFactory.createLoader(io, api),
    )

    private val screen = CoroutineScope(Dispatchers.Unconfined).apply { launch { viewModel.state.collect {} } }

    @After
    fun stop() {
        screen.cancel()
        stub.close()
    }

    private fun stateAfter(action: CountryOperatorListingViewModel.Action): CountryOperatorsState {
        val before = viewModel.state.value
        viewModel.dispatch(action)
        idleWhile { viewModel.state.value == before }
        return viewModel.state.value
    }

    @Test
    fun eachSelectionLoadsItsOwnListAndAnUnknownOperatorFails() {
        val apns = stateAfter(CountryOperatorListingViewModel.Action.ApnOperatorSelected(10)) as CountryOperatorsState.SuccessState
        assertEquals(listOf("France" to "bleu.data"), apns.countryOperators.map { it.title to it.apn })

        assertEquals(CountryOperatorsState.ErrorState, stateAfter(CountryOperatorListingViewModel.Action.OperatorSelected(99)))
    }
}

/*
 * Runs AdditionalInfoViewModel over two list loaders, both built on the stub client with an IO
 * dispatcher. A collector on an unconfined scope keeps the state subscribed, and `stateAfter`
 * dispatches an action and waits until the state differs from its previous value. Operator 30's
 * networks and operator 10's APNs come back per country, and operator 99 ends in the error state.
 */
package com.calralia.additionalinfo.presentation

import stubs.client
import robolectric.idleWhile
import android.os.Looper
import app.di2.DispatcherProvider
import app.loaders.ListLoaderFactory
import app.loaders.SecondaryListLoaderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

@RunWith(RobolectricTestRunner::class)
class AdditionalInfoViewModelTest {

    private val stub = StubBackend.start()

    private val api = stub.client()

    /**
     * Loads run on Dispatchers.IO.
     */
    private val io = object : DispatcherProvider { override fun getIo() = Dispatchers.IO }

    private val viewModel = AdditionalInfoViewModel(
        SecondaryListLoaderFactory.createLoader(io, api),
        ListLoaderFactory.createLoader(io, api),
    )

    // The state is shared only while someone collects it, as the screens do.
    private val screen = CoroutineScope(Dispatchers.Unconfined).apply { launch { viewModel.state.collect {} } }

    @After
    fun stop() {
        screen.cancel()
        stub.close()
    }

    /**
     * Needs each action to change the state; an action whose result equals the previous state
     * would keep the wait going.
     */
    private fun stateAfter(action: AdditionalInfoViewModel.Action): CountryOperatorsState {
        val before = viewModel.state.value
        viewModel.dispatch(action)
        idleWhile { viewModel.state.value == before }
        return viewModel.state.value
    }

    @Test
    fun networksAndApnsOfAnOperatorComePerCountry() {
        val networks = stateAfter(AdditionalInfoViewModel.Action.LoadNetworks(30)) as CountryOperatorsState.SuccessState
        // Operator 30 covers three countries, in this order.
        assertEquals(listOf("France", "Japan", "United States"), networks.countryOperators.map { it.title })
        assertEquals(listOf("Bouygues"), networks.countryOperators.first().networks!!.map { it.network })
        // Japan's networks are an empty list rather than null.
        assertTrue(networks.countryOperators[1].networks!!.isEmpty())

        val apns = stateAfter(AdditionalInfoViewModel.Action.LoadApn(10)) as CountryOperatorsState.SuccessState
        // Operator 10 lists only France, with its APN.
        assertEquals(listOf("France" to "bleu.data"), apns.countryOperators.map { it.title to it.apn })
    }

    @Test
    fun aFailedLoadEndsInError() {
        // The stub has no operator 99, and the load ends in ErrorState.
        assertEquals(CountryOperatorsState.ErrorState, stateAfter(AdditionalInfoViewModel.Action.LoadNetworks(99)))
    }
}

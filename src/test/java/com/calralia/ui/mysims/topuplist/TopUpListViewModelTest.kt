/*
 * Runs TopUpListViewModel over hand-written fakes and checks what it puts on its state and events
 * flows. The API is a dynamic proxy that records each request, the SIM lookup always returns SIMs
 * 4 and 5, and the package detail source finds only package 31. Each test collects a flow on
 * Dispatchers.Main, then idles Robolectric's main looper after every view-model call so the
 * launched work has finished before the last emission is read. The API's answer sits in a mutable
 * field, so a test can switch it between calls.
 */
package com.calralia.ui.mysims.topuplist

import android.os.Looper
import app.calralia.gateway.FindSimInteractor
import app.calralia.gateway.GetMySimsUseCase
import app.calralia.gateway.PackageListRepositoryImpl
import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import app.source.DataSource
import arrow.core.Either
import com.calralia.mysim.presentation.PackageResponse
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.SimItem
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.NetworkError

@RunWith(RobolectricTestRunner::class)
class TopUpListViewModelTest {

    private val operator = Operator(
        id = 1, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
        type = "local", info = emptyList(), image = null, country = emptyList(), isKycVerify = 0,
        isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
        activationPolicy = "first-usage", rechargeability = true, networks = emptyList(),
        dataRoaming = true, groupBy = "",
    )

    private fun sim(id: Int) = SimItem(
        id = id, iccid = "8901$id", isArchived = false, isInstalled = true, operator = operator,
        hasNotificationSupport = false, hasWellaNix = false, isFreemium = false, packagesInfo = emptyList(),
    )

    private fun pkg(id: Int) = Package(
        id = id, slug = null, type = null, price = null, amount = null, day = null, validity = null,
        unlimited = null, isUnlimitedText = null, isUnlimitedVoice = null, trafficPolicy = null,
        activation = null, order = null, isActive = null, isExpired = null, remaining = null,
        expiredAt = null, title = null, data = null, note = null, shortInfo = null, operator = null,
        canActivate = null, isPopular = false, zentaLixId = null, status = null, callingCredit = null,
        fairUsagePolicy = null, voice = null, text = null, promotions = emptyList(), freemium = null,
    )

    private val topUpRequests = mutableListOf<Any?>()
    /**
     * Read on every proxied call rather than captured once, so reassigning it changes what the
     * next load receives.
     */
    private var topUps: FetchState<List<Package>> = FetchState.Content(listOf(pkg(31), pkg(32)))

    /**
     * Any CalraliaApi method other than getTopUpPackages fails the check, so an unexpected call
     * fails the test. The proxy records the call's first argument and returns the current topUps.
     */
    private val api = Proxy.newProxyInstance(CalraliaApi::class.java.classLoader, arrayOf(CalraliaApi::class.java)) { _, method, args ->
        check(method.name == "getTopUpPackages") { "unexpected call ${method.name}" }
        topUpRequests += args!![0]
        topUps
    } as CalraliaApi

    private val mySims = object : GetMySimsUseCase {
        override suspend fun getMySims(displayMode: ListFilter, forceRefresh: Boolean) =
            Either.Right(listOf(sim(4), sim(5)))
    }

    private val packageDetail = object : DataSource {
        override suspend fun fetch(packageId: String): Either<DataSource.Error, Package> =
            if (packageId == "31") Either.Right(pkg(31)) else Either.Left(DataSource.Error.GenericError("gone"))
    }

    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh view model, fresh
     * fakes and an empty request list.
     */
    private val viewModel = TopUpListViewModel(FindSimInteractor(mySims), packageDetail, PackageListRepositoryImpl(api))

    /**
     * Runs every task queued on the main looper, including coroutines dispatched to
     * Dispatchers.Main.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun simAndItsTopUpsLoadTogetherAndEitherFailureGivesError() {
        val states = mutableListOf<TopUpListUiState>()
        // Subscribes before any load so that every emitted state reaches the list. The assertions
        // then read only the latest one.
        val job = CoroutineScope(Dispatchers.Main).launch { viewModel.state.collect { states += it } }
        idle()

        viewModel.loadSimItems(5, ListFilter.Normal); idle()
        assertEquals(TopUpListUiState.Success(sim(5), listOf(pkg(31), pkg(32))), states.last())

        // SIM 9 is not among the SIMs the use case returns (4 and 5), so this load fails on the
        // SIM side even though top-ups are still Content.
        viewModel.loadSimItems(9, ListFilter.Normal); idle()
        assertEquals(TopUpListUiState.Error, states.last())

        // Now the SIM is found but its top-ups fail, which covers the other way to reach Error.
        topUps = FetchState.Error(NetworkError)
        viewModel.loadSimItems(4, ListFilter.Normal); idle()
        assertEquals(TopUpListUiState.Error, states.last())
        // Only the first recorded request is checked: the load for SIM 5 asked for that SIM's
        // top-ups.
        assertEquals(PackageRequest(5), topUpRequests.first())
        job.cancel()
    }

    @Test
    fun selectingAPackageEmitsItWithTheSimOnlyWhenItLoads() {
        val events = mutableListOf<PackageResponse>()
        val job = CoroutineScope(Dispatchers.Main).launch { viewModel.events.collect { events += it } }
        idle()

        viewModel.selectPackage(packageId = 31, simId = 5); idle()
        // The detail source returns Left for "40", so this selection must emit nothing, and the
        // list holds only the event for package 31.
        viewModel.selectPackage(packageId = 40, simId = 5); idle()

        assertEquals(listOf(PackageResponse(5, pkg(31))), events)
        job.cancel()
    }
}

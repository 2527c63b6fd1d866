/*
 * Checks CountrySelectorViewModel against a live StubBackend. loadOperators posts the operator's
 * countries to operatorsLiveData, and findOperatorName answers from those loaded countries. A
 * failing load posts only to loading. Each test starts its own stub and closes it afterwards.
 */
package com.calralia.gardatix.presentation.v1.moreactions.countryselector

import stubs.client
import robolectric.awaitValue
import android.os.Looper
import app.order2.SdkApnFetcher
import app.order2.SdkApnFetcherAlt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The installation's country selector: an operator's APNs and networks by country, fetched side by
// side from the stub; the view model's scope runs on the main looper.
@RunWith(RobolectricTestRunner::class)
class CountrySelectorViewModelTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    /**
     * Both fetchers share one client, so both reach the same stub.
     */
    private val model = CountrySelectorViewModel(SdkApnFetcher(api), SdkApnFetcherAlt(api))

    @After
    fun stop() = stub.close()

    @Test
    fun theNetworksReachTheScreenAndTheApnIsFoundByCountrySlug() {
        model.loadOperators(30)
        val countries = awaitValue { model.operatorsLiveData.value }.peekContent()

        assertEquals(listOf("france", "japan", "united-states"), countries.map { it.slug })
        // Japan's empty list shows that a country with no networks still arrives with a non-null
        // networks list.
        assertEquals(listOf(listOf("Bouygues"), emptyList(), listOf("T-Mobile")), countries.map { c -> c.networks!!.map { it.network } })
        assertEquals("eurolink", model.findOperatorName("japan"))
        // A slug missing from the loaded countries gives null rather than an error.
        assertNull(model.findOperatorName("germany"))
        assertNotNull(model.loading.value)
    }

    @Test
    fun aFailedRequestOnlyHidesTheLoadingAndPostsNothing() {
        model.loadOperators(999)
        // A loading value is the sign that the failed request has finished; only after it does an
        // empty operatorsLiveData mean anything.
        awaitValue { model.loading.value }

        assertNull(model.operatorsLiveData.value)
        assertNull(model.findOperatorName("france"))
    }
}

/*
 * Gives the installation detail view model a use case that finds only id 4, and records every
 * state it emits through a collector on the main dispatcher. Each step is followed by idling the
 * main looper so that launched work runs before the assertions. Loading 4 gives Success with that
 * installation, loading 9 gives Error, and the recorded list starts with Loading.
 */
package com.calralia.offlinemode.detail

import android.os.Looper
import arrow.core.Either
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.Operator
import data.adapters.GetGardaTixByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The view model's scope runs on the main looper, which Robolectric serves.
@RunWith(RobolectricTestRunner::class)
class GardaTixViewModelTest {

    private val operator = Operator(
        id = 1, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
        type = "local", info = emptyList(), image = null, country = emptyList(), isKycVerify = 0,
        isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
        activationPolicy = "first-usage", rechargeability = true, networks = emptyList(),
        dataRoaming = true, groupBy = "",
    )

    /**
     * The escaped dollar signs stay literal and only the trailing id is interpolated, so the
     * activation text differs per id.
     */
    private fun installation(id: Int) = GardaTix(
        id, "8901$id", null, false, operator, "LPA:1\$smdp.example\$$id", "$id", null, null, null, null,
        false, null, null, null, null, null, false, null,
    )

    // Saved installations by id, as the offline store keeps them.
    private val saved = object : GetGardaTixByIdUseCase {
        // Only id 4 resolves; any other id returns Left(Failure).
        override suspend fun execute(id: Int): Either<GetGardaTixByIdUseCase.Failure, GardaTix> =
            if (id == 4) Either.Right(installation(4)) else Either.Left(GetGardaTixByIdUseCase.Failure)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aSavedInstallationLoadsAndAMissingOneShowsTheError() {
        val model = GardaTixViewModel(saved)
        val seen = mutableListOf<GardaTixState>()
        val job = CoroutineScope(Dispatchers.Main).launch { model.state.collect { seen += it } }
        idle()

        model.loadInstallation(4)
        idle()
        // The check compares against a newly built installation(4), so it relies on GardaTix
        // equality by value.
        assertEquals(GardaTixState.Success(installation(4)), seen.last())

        model.loadInstallation(9)
        idle()
        // The second load adds only Error: no second Loading is recorded between the Success and
        // the Error.
        assertEquals(listOf(GardaTixState.Loading, GardaTixState.Success(installation(4)), GardaTixState.Error), seen)
        // Cancelling stops the collector so it does not outlive the test.
        job.cancel()
    }
}

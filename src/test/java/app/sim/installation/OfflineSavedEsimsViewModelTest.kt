/*
 * Checks that the view model loads saved eSIM instructions through a fake use case and turns the
 * answer into screen state. The fake returns whatever answer holds at call time and records each
 * forceRefresh flag in forced. load() starts loading, runs the work queued on the main looper and
 * then reads the state. Before any load, the state is LoadingState.
 */
package app.sim.installation

import android.os.Looper
import app.order2.GetGardaTixInstructionListUseCase
import arrow.core.Either
import com.calralia.offlinemode.GardaTixState
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.Operator
import featureflags.FeatureFlagChecker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Offline mode: the saved eSIMs screen's view model over the saved installation instructions.
@RunWith(RobolectricTestRunner::class)
class OfflineSavedEsimsViewModelTest {

    /**
     * A single operator shared by every saved entry, so entries differ only in id, iccid and
     * archived flag.
     */
    private val operator = Operator(
        id = 1, title = "Op", operatorStyle = "light", gradientStart = "#fff", gradientEnd = null,
        type = "local", info = emptyList(), image = null, country = emptyList(), isKycVerify = 0,
        isPrepaid = true, isMultiPackage = false, phones = null, rawPlanType = "data",
        activationPolicy = "first-usage", rechargeability = true, networks = emptyList(),
        dataRoaming = true, groupBy = "",
    )

    /**
     * The iccid is built from the id, so saved(1, false) has iccid 89001.
     */
    private fun saved(id: Int, archived: Boolean?) = GardaTix(
        id = id, iccid = "8900$id", label = null, isArchived = archived, operator = operator, lpa = null,
        matchingId = null, qr = null, confirmationCode = null, qrUrl = null, installationUrl = null,
        androidWellaNix = null, installationInstructionManual = null, installationInstructionQr = null,
        installationInstructionDirect = null, installationGuide = null, accessingData = null,
        isInstalled = null, purchaseOrCreditDate = null,
    )

    private var answer: Either<GetGardaTixInstructionListUseCase.Failure, List<GardaTix>> = Either.Right(emptyList())
    private val forced = mutableListOf<Boolean>()

    private val viewModel = GardaTixViewModel(
        object : GetGardaTixInstructionListUseCase {
            // Reads answer when it is called, so a test can swap it between loads, and records the
            // requested flag.
            override suspend fun execute(forceRefresh: Boolean) = answer.also { forced += forceRefresh }
        },
        FeatureFlagChecker { false },
    )

    private fun load(): GardaTixState {
        viewModel.loadInstructions()
        // Runs the work posted to the main looper so the state has settled before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.state.value
    }

    @Test
    fun savedEsimsSplitIntoCurrentAndArchivedInTheirOrder() {
        assertEquals(GardaTixState.LoadingState, viewModel.state.value)
        answer = Either.Right(listOf(saved(1, false), saved(2, true), saved(3, null)))
        // Entries with archived false or null go in the first list and those with true go in the
        // second, each in input order.
        assertEquals(GardaTixState.Success(listOf(saved(1, false), saved(3, null)) to listOf(saved(2, true))), load())
        // One load asked for no forced refresh.
        assertEquals(listOf(false), forced)
    }

    @Test
    fun nothingSavedIsEmptyAndAFailedReadIsError() {
        // The starting answer is an empty list, which gives EmptyState; a Left gives ErrorState.
        assertEquals(GardaTixState.EmptyState, load())
        answer = Either.Left(GetGardaTixInstructionListUseCase.Failure)
        assertEquals(GardaTixState.ErrorState, load())
    }
}

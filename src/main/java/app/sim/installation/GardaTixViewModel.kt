/*
 * Loads GardaTix instructions and exposes the outcome as a state flow that starts in loading and
 * then moves to error, empty or success. loadInstructions runs the use case in viewModelScope. A
 * Left result gives the error state, an empty Right list gives the empty state, and a non-empty
 * list gives a pair of non-archived and archived entries. Feature flag checks are delegated to the
 * injected checker.
 */
package app.sim.installation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order2.GetGardaTixInstructionListUseCase
import arrow.core.Either
import com.calralia.offlinemode.GardaTixState
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GardaTixViewModel(
    private val getGardaTixInstructionListUseCase: GetGardaTixInstructionListUseCase,
    private val featureFlagUseCase: FeatureFlagChecker,
) : ViewModel(), FeatureFlagChecker by featureFlagUseCase {

    private val mutableState = MutableStateFlow<GardaTixState>(GardaTixState.LoadingState)
    /**
     * Read-only view of mutableState for observers.
     */
    val state: StateFlow<GardaTixState> = mutableState

    private var index = 1111

    fun loadInstructions() {
        viewModelScope.launch {
            // Each call launches a new coroutine, which overwrites the state when it finishes.
            when (val instructionList = getGardaTixInstructionListUseCase.execute(false)) {
                is Either.Left -> {
                    mutableState.value = GardaTixState.ErrorState
                }

                is Either.Right -> {
                    mutableState.value = if (instructionList.value.isNotEmpty()) {
                        // Entries not marked as archived go first, archived ones second
                        val (devices, archivedDevices) = instructionList.value.partition { it.isArchived != true }

                        GardaTixState.Success(devices to archivedDevices)
                    } else {
                        GardaTixState.EmptyState
                    }
                }
            }
        }
    }

    fun setIndex(index: Int) {
        this.index = index
    }
}

/*
 * Tracks reminder status for a package and exposes it as two state flows: one for loading whether
 * a reminder exists, one for add and remove actions. Each public method launches a coroutine in
 * viewModelScope, sets LOADING, calls the SDK and maps the returned FetchState to SUCCESS or
 * ERROR. On error the mapped message is also emitted on a shared flow. Because the flows are
 * separate, an add or remove never changes the loaded status. Any other FetchState subtype leaves
 * the matching flow at LOADING.
 */
package app.constants

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fetch.flow.FetchState
import app.plan.GetReminderState
import app.plan.ReminderState
import app.sdk.delegate.CalraliaApi
import mapper.ErrorMapper
import com.calralia.sdk.model.PackageIdRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EsimViewModel(private val calraliaSdk: CalraliaApi) : ViewModel() {

    enum class LoadState { IDLE, LOADING, SUCCESS, ERROR }
    enum class ItemAction { NONE, ADD, REMOVE }

    /**
     * Starts at IDLE, with no result, until loadPackage runs.
     */
    private val mutableState = MutableStateFlow(GetReminderState(LoadState.IDLE))
    val state: StateFlow<GetReminderState> = mutableState

    private val mutableActionState =
        MutableStateFlow(ReminderState(LoadState.IDLE, ItemAction.NONE))
    val actionState: StateFlow<ReminderState> = mutableActionState

    /**
     * No replay: a message emitted while nothing collects is not kept for later collectors.
     */
    private val mutableErrors = MutableSharedFlow<String>()
    private val errors: SharedFlow<String> = mutableErrors

    /**
     * Calls made close together each launch their own coroutine, and whichever finishes last sets
     * the final state.
     */
    fun loadPackage(id: Int) {
        viewModelScope.launch {
            mutableState.value = GetReminderState(LoadState.LOADING)
            // The SDK request takes the id as a string, so 42 is sent as "42".
            when (val result = calraliaSdk.getReminder(PackageIdRequest(id.toString()))) {
                is FetchState.Content -> {
                    val stock = result.value
                    // A reminder counts as found if either channel is set, so push false and email
                    // true gives SUCCESS with true.
                    val found = stock.push || stock.email
                    mutableState.value = GetReminderState(LoadState.SUCCESS, found)
                }

                is FetchState.Error -> {
                    mutableState.value = GetReminderState(LoadState.ERROR, false)
                    mutableErrors.emit(ErrorMapper.errorMessage(result.error))
                }

                else -> {/* no-op */
                }
            }
        }
    }

    fun addItem(bundleId: Int, isPush: Boolean) {
        viewModelScope.launch {
            // The action is kept in every state so observers can tell which operation is loading,
            // succeeded or failed.
            mutableActionState.value = ReminderState(LoadState.LOADING, ItemAction.ADD)
            val request = PackageIdRequest(bundleId.toString())
            when (val result = calraliaSdk.addReminder(request, isPush, true)) {
                is FetchState.Content -> {
                    mutableActionState.value = ReminderState(LoadState.SUCCESS, ItemAction.ADD)
                }

                is FetchState.Error -> {
                    // The same mapped message goes into the state for observers of actionState and
                    // onto the error flow.
                    mutableActionState.value = ReminderState(LoadState.ERROR, ItemAction.ADD, ErrorMapper.errorMessage(result.error))
                    mutableErrors.emit(ErrorMapper.errorMessage(result.error))
                }

                else -> {/* no-op */
                }
            }
        }
    }

    fun removeItem(bundleId: Int) {
        viewModelScope.launch {
            mutableActionState.value = ReminderState(LoadState.LOADING, ItemAction.REMOVE)
            when (val result = calraliaSdk.removeReminder(PackageIdRequest(bundleId.toString()))) {
                is FetchState.Content -> {
                    // Success carries no payload; only the action and load state change.
                    mutableActionState.value = ReminderState(LoadState.SUCCESS, ItemAction.REMOVE)
                }

                is FetchState.Error -> {
                    mutableActionState.value = ReminderState(
                        LoadState.ERROR,
                        ItemAction.REMOVE,
                        ErrorMapper.errorMessage(result.error)
                    )
                    mutableErrors.emit(ErrorMapper.errorMessage(result.error))
                }

                else -> {/* no-op */
                }
            }
        }
    }
}

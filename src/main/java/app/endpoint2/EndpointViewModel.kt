/*
 * Holds the endpoint screen's state, made of the endpoint list and the selected endpoint, and
 * loads both once when the view model is created. Reset and save each call sdk.prepare first, then
 * their use case, and then replace only the selected endpoint through copy. Views read state,
 * which mirrors the private mutable flow.
 */
package app.endpoint2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.endpoint.Endpoint
import app.endpoint.GetEndpointListUseCase
import app.endpoint.GetEndpointUseCase
import app.endpoint.ResetEndpointUseCase
import app.endpoint.SaveEndpointUseCase
import app.sdk.delegate.SdkApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EndpointViewModel(
    private val getEndpointListUseCase: GetEndpointListUseCase,
    private val getEndpointUseCase: GetEndpointUseCase,
    private val saveEndpointUseCase: SaveEndpointUseCase,
    private val resetEndpointUseCase: ResetEndpointUseCase,
    private val sdk: SdkApi
) : ViewModel() {

    data class ViewState(
        val endpoints: List<Endpoint> = emptyList(),
        val selectedEndpoint: Endpoint? = null
    )

    private val mutableState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState())
    /**
     * WhileSubscribed keeps collecting the mutable flow only while the UI collects; until then,
     * readers see an empty ViewState.
     */
    val state: StateFlow<ViewState> = mutableState
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ViewState())

    init {
        viewModelScope.launch {
            mutableState.value = loadViewState()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun loadViewState(): ViewState {
        // Dropping the Job keeps the scope's other elements, such as its dispatcher, while both
        // calls stay children of the launching coroutine, so cancelling it cancels them.
        val context = viewModelScope.coroutineContext.minusKey(Job)
        return withContext(context) {
            // Both use cases run concurrently and are awaited together.
            val endpoints = async(context) { getEndpointListUseCase.getEnvironments() }
            val selectedEndpoint = async(context) { getEndpointUseCase.resolveEndpoint() }
            // If either call throws, awaitAll rethrows and the state keeps its defaults.
            val results = awaitAll(endpoints, selectedEndpoint)

            // The casts rely on awaitAll returning results in argument order: index 0 is the list,
            // index 1 the selection.
            ViewState(
                endpoints = results[0] as List<Endpoint>,
                selectedEndpoint = results[1] as Endpoint?
            )
        }
    }

    fun resetEndpoint() {
        viewModelScope.launch {
            sdk.prepare()
            resetEndpointUseCase.checkAvailability()
            // This runs only after checkAvailability returns; its result is ignored.
            mutableState.value = mutableState.value.copy(selectedEndpoint = null)
        }
    }

    fun saveEndpoint(endpoint: Endpoint) {
        viewModelScope.launch {
            sdk.prepare()
            // A failed save leaves no endpoint selected.
            val selectedEndpoint = saveEndpointUseCase.saveEndpoint(endpoint).getOrNull()
            // The state is read after the save returns, and the copy is built from that
            // snapshot.
            val currentState = mutableState.value
            // copy keeps the loaded endpoint list unchanged.
            mutableState.value = currentState.copy(selectedEndpoint = selectedEndpoint)
        }
    }
}

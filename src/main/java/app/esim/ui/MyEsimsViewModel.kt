/*
 * Fetches eSIM authentication statuses through the SDK inside viewModelScope and reports the
 * outcome through LiveData: a non-empty list goes to esims and an error goes to status.
 */
package app.esim.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.StateViewModel
import app.event.Event
import app.fetch.flow.FetchState
import app.sdk.delegate.SdkApi
import com.calralia.sdk.model.IdentityAuthenticationStatus
import kotlinx.coroutines.launch

class MyEsimsViewModel(private val sdk: SdkApi) : StateViewModel() {

    val esims = MutableLiveData<List<IdentityAuthenticationStatus>>()
    /**
     * Typed Any because it receives whatever error object a failed fetch carries.
     */
    val status = MutableLiveData<Any>()
    /** The page of the identity screen's pager whose list changed. */
    val listUpdatedEvent = MutableLiveData<Event?>()

    fun loadEsims() {
        viewModelScope.launch {
            when (val state = sdk.fetchEsims()) {
                is FetchState.Content -> {
                    val esims = state.value
                    // An empty result posts nothing, so observers keep the last list they
                    // received.
                    if (esims.isNotEmpty()) {
                        // postValue delivers asynchronously on the main thread, so an observer can
                        // miss an earlier value if two are posted in quick succession.
                        this@MyEsimsViewModel.esims.postValue(esims)
                    }
                }
                is FetchState.Error -> {
                    status.postValue(state.error)
                }
                FetchState.Idle -> Unit
            }
            // Signal that loading has finished, whatever the outcome
            hideLoading()
        }
    }
}

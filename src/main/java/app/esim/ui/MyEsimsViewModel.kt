package app.esim.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.StateViewModel
import app.event.Event
import app.fetch.flow.FetchState
import kotlinx.coroutines.launch
import sdk.EsimSdk

class MyEsimsViewModel(private val sdk: EsimSdk) : StateViewModel() {

    val esims = MutableLiveData<List<Esim>>()
    val status = MutableLiveData<Any>()

    fun loadEsims() {
        viewModelScope.launch {
            when (val state = sdk.fetchEsims()) {
                is FetchState.Content -> {
                    val esims = state.value
                    // An empty result is not posted, so observers keep whatever list they last
                    // received.
                    if (esims.isNotEmpty()) {
                        this@MyEsimsViewModel.esims.postValue(esims)
                    }
                }
                is FetchState.Error -> {
                    state.error
                }
                // Idle carries no data, so nothing is posted for it.
                FetchState.Idle -> Unit
            }
            // Signal that loading has finished, whatever the outcome
            completionState.postValue(Event(Unit))
        }
    }
}

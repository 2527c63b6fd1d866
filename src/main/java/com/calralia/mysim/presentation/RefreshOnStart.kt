package com.calralia.mysim.presentation

import androidx.lifecycle.viewModelScope
import app.event.Event

suspend fun CountriesState.refreshOnStart(shouldSetProgress: Boolean, page: Int) {
    if (shouldSetProgress) {
        // Posted before loading starts so the indicator shows during the parallel fetches.
        loadingLiveData.postValue(Event(Unit))
    }

    // The ViewModel's scope context, used for the parallel loads
    val context = viewModelScope.coroutineContext

    // One page number is reused for packages, top-ups and orders.
    loadThreeSourcesAndPost(context, shouldSetProgress, page, page, page)
}

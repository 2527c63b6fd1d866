// Written from HomeV2Activity, its one caller: keeps the home view model's events collected while the activity is resumed (the subscription reloads the user) and tells its listener whether a load is still pending.
package kq

import app.home.HomeViewModel
import kotlinx.coroutines.flow.Flow

class SheetController(private val onRefreshing: (Boolean) -> Unit) {

    suspend fun collect(events: Flow<HomeViewModel.UiState>) {
        onRefreshing(true)
        events.collect { onRefreshing(false) }
    }
}

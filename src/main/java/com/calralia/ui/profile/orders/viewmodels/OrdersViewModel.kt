/*
 * Loads a first set of orders and appends further search results, exposing screen state as a
 * StateFlow and one-off loading and navigation signals as SharedFlows through getters. loadOrders
 * resets the state to Loading, then sets Content or an Error. A non-empty result stores its query,
 * which searchOrders later sends and then replaces with the query each search returns. A failed
 * search keeps the current state and emits the failure message on the navigation flow.
 * Construction starts loadOrders.
 */
package com.calralia.ui.profile.orders.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.calralia.view.ErrorMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.OrdersUseCase

class OrdersViewModel(
    private val ordersUseCase: OrdersUseCase,
) : ViewModel() {

    private var query: String? = null


    private val mutableState: MutableStateFlow<OrdersUiState> =
        MutableStateFlow(OrdersUiState.Loading)
    private val state: StateFlow<OrdersUiState> =
        mutableState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and
     * values emitted while nothing collects are lost.
     */
    private val navigationEvents: MutableSharedFlow<String> = MutableSharedFlow()
    private val navigation: SharedFlow<String> = navigationEvents.asSharedFlow()

    private val loadingEvents: MutableSharedFlow<Boolean> = MutableSharedFlow()
    private val loading: SharedFlow<Boolean> = loadingEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            loadOrders()
        }
    }

    fun loadOrders() {
        viewModelScope.launch {
            mutableState.update { OrdersUiState.Loading }
            val result = ordersUseCase.fetchOrders()
            when (result) {
                is Either.Right -> {
                    val data = result.value
                    // An empty list shows EMPTY_ORDER_LIST and leaves query untouched, so a query
                    // kept from an earlier load is still used by searchOrders.
                    if (data.orders.isNotEmpty()) {
                        query = data.query
                        mutableState.update { OrdersUiState.Content(data.orders) }
                    } else mutableState.update { OrdersUiState.Error(ErrorMessage.EMPTY_ORDER_LIST) }
                }

                is Either.Left -> {
                    val failure = result.value
                    // Failure also leaves query as it was.
                    mutableState.update { OrdersUiState.Error(ErrorMessage.NETWORK_ERROR_ORDER_LIST) }
                }
            }
        }
    }

    fun searchOrders() {
        viewModelScope.launch {
            // Without a stored query there is nothing further to load
            val currentQuery = query ?: return@launch
            // Loading is set true before the request and false on both branches before anything
            // else is emitted or updated.
            loadingEvents.emit(true)
            val result = ordersUseCase.searchOrders(currentQuery)
            when (result) {
                is Either.Right -> {
                    val data = result.value
                    loadingEvents.emit(false)
                    query = data.query
                    // Appends without removing duplicates: Content with 10 orders plus 5 returned
                    // gives 15. From Loading or Error, the 5 simply become the content.
                    mutableState.update { currentState ->
                        if (currentState is OrdersUiState.Content) OrdersUiState.Content(currentState.orders + data.orders)
                        else OrdersUiState.Content(data.orders)
                    }
                }

                is Either.Left -> {
                    val failure = result.value
                    loadingEvents.emit(false)
                    navigationEvents.emit(failure.message)
                }
            }
        }
    }

    fun getStateFlow(): StateFlow<OrdersUiState> {
        return state
    }

    fun getNavigationFlow(): SharedFlow<String> {
        return navigation
    }

    fun getLoadingFlow(): SharedFlow<Boolean> {
        return loading
    }
}

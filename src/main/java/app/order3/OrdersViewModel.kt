/*
 * Loads orders a page at a time for display, together with the user's bill-to organisations, and
 * exposes the result as a state flow. The first page and the organisations are fetched in parallel
 * when the view model is created. The returned cursor is kept in orderId, so that refreshOrders
 * can fetch and append later pages. Errors on later pages go out on a separate message flow, while
 * a failed first load becomes an Error state.
 */
package app.order3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order.GetJoinedOrganisationsUseCase
import app.order.mapper.toOrderRowData
import app.orders.OrdersUseCase
import app.resources.PaymentErrorType
import app.util.Identifiable
import arrow.core.Either
import com.calralia.sdk.model.Order
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OrdersViewModel(
    private val ordersUseCase: OrdersUseCase,
    private val languageCodeHelper: Identifiable,
    private val joinedOrganisationsUseCase: GetJoinedOrganisationsUseCase
) : ViewModel() {

    /**
     * Cursor for the next page, taken from the last successful response; while it is null,
     * refreshOrders does nothing.
     */
    private var orderId: String? = null

    private val mutableUiState = MutableStateFlow<OrdersState>(OrdersState.Idle)
    val uiState: StateFlow<OrdersState> = mutableUiState.asStateFlow()

    /**
     * Like loadingState, this flow has no replay or buffer, so values emitted while nothing
     * collects are dropped.
     */
    private val errorMessage = MutableSharedFlow<String>()
    val errorMessageFlow: SharedFlow<String> = errorMessage.asSharedFlow()

    private val loadingState = MutableSharedFlow<Boolean>()
    val loadingStateFlow: SharedFlow<Boolean> = loadingState.asSharedFlow()

    init {
        viewModelScope.launch {
            loadOrders()
        }
    }

    fun loadOrders() {
        viewModelScope.launch {
            // Resetting to Idle lets a repeated call show the loading state again.
            mutableUiState.value = OrdersState.Idle
            // coroutineScope waits for both async children, and if either one throws, the other is
            // cancelled before any state is written.
            coroutineScope {
                // Orders and joined organisations are fetched in parallel
                val ordersWithOrganisationsAsync = async { ordersUseCase.getOrders() }
                val joinedOrganisationsAsync = async { loadActiveOrganisations() }
                val ordersWithOrganisations = ordersWithOrganisationsAsync.await()
                val joinedOrganisations = joinedOrganisationsAsync.await()
                // A failed organisations lookup counts as having no organisations.
                val showOrganisations = joinedOrganisations.isNotEmpty()
                if (ordersWithOrganisations is Either.Right) {
                    val orders = ordersWithOrganisations.value
                    if (orders.orders.isNotEmpty()) {
                        // The cursor is stored only for a non-empty first page, so an empty result
                        // leaves any earlier cursor as it was.
                        orderId = orders.nextCursor
                        val orderRows = orders.orders.map {
                            (it as Order).toOrderRowData(languageCodeHelper)
                        }
                        mutableUiState.value = OrdersState.Success(orderRows, showOrganisations)
                    } else {
                        mutableUiState.value = OrdersState.Error(PaymentErrorType.EMPTY_ORDER_LIST)
                    }
                } else {
                    mutableUiState.value =
                        OrdersState.Error(PaymentErrorType.NETWORK_ERROR_ORDER_LIST)
                }
            }
        }
    }

    fun refreshOrders() {
        viewModelScope.launch {
            // With no known next page, no request is made and no loading signal is sent.
            val currentOrderId = orderId ?: return@launch
            loadingState.emit(true)
            val result = ordersUseCase.getOrders(currentOrderId)
            when (result) {
                is Either.Right -> {
                    val orders = result.value
                    loadingState.emit(false)
                    orderId = orders.nextCursor

                    val newOrders = orders.orders.map {
                        (it as Order).toOrderRowData(languageCodeHelper)
                    }

                    // Appends the new page to the rows already shown, so 10 existing rows plus 5
                    // new gives 15; from Idle or Error, the new page alone is shown with the
                    // organisations flag false.
                    mutableUiState.update { currentState ->
                        when (currentState) {
                            is OrdersState.Success -> OrdersState.Success(
                                orders = currentState.orders + newOrders,
                                organisationsNotEmpty = currentState.organisationsNotEmpty
                            )
                            else -> OrdersState.Success(
                                orders = newOrders,
                                organisationsNotEmpty = false
                            )

                        }
                    }
                }
                is Either.Left -> {
                    // The cursor is unchanged on failure, so the next refresh requests the same
                    // page again.
                    loadingState.emit(false)
                    errorMessage.emit(result.value.message)
                }
            }
        }
    }

    /**
     * A failed lookup becomes an empty list, and only entries with billToOrg set are kept.
     */
    private suspend fun loadActiveOrganisations(): ImmutableList<*> {
        return when (val result = joinedOrganisationsUseCase.execute()) {
            is Either.Right -> result.value
            else -> emptyList()
        }.filter { it.billToOrg }.toImmutableList()
    }

}

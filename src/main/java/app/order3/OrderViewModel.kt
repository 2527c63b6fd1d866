/*
 * Marks orders as read and loads one order's details through the SDK, reporting results as
 * one-shot Event values on LiveData and as a StateFlow. A successful detail load maps the response
 * to a UI model. That model goes to whichever child view models are set in the three nullable
 * properties, then to this model's own streams, and ends with a completion event. Both calls run
 * in viewModelScope, so a request still in flight is cancelled when the model is cleared.
 */
package app.order3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import mapper.ErrorMapper
import app.event.Event
import app.fetch.flow.FetchState
import app.order.mapper.toOrderUiModel
import app.sdk.delegate.CalraliaApi
import app.sim.SimInfo
import app.util.Identifiable
import com.calralia.common.io.model.OrderUIModel
import com.calralia.common.io.model.PaymentDetailRowType
import com.calralia.sdk.model.OrderIdRequest
import com.calralia.sdk.model.Ranking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class OrderViewModel(
    private val calraliaSdk: CalraliaApi,
    private val languageCodeHelper: Identifiable
) : ViewModel() {

    private val requestStatus = MutableLiveData<Event>()
    val paymentDetailsLive = MutableLiveData<Event>()
    val paymentResult = MutableLiveData<Event>()

    val errorLive = MutableLiveData<Event>()
    val orderStatus = MutableLiveData<Event>()
    val rankingLive = MutableLiveData<Event>()
    val invoiceUrlLive = MutableLiveData<Event>()
    val completionLive = MutableLiveData<Event>()

    /**
     * Starts as Loading and only ever moves to Success; a failed detail load leaves it unchanged.
     */
    private val mutableState = MutableStateFlow<OrderState>(OrderState.Loading)
    val orderState: StateFlow<OrderState> = mutableState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        OrderState.Loading
    )

    /**
     * Set from outside before a load finishes; while null, loadOrderDetails skips that child
     * through the safe call and nothing is queued for later.
     */
    var paymentDetailsViewModel: StatusViewModel? = null
    var simInfoViewModel: MessageViewModel? = null
    var orderInformationViewModel: OrderInformationViewModel? = null

    fun markRead(orderId: Int) {
        viewModelScope.launch {
            // Success posts the order id itself on paymentResult, failure posts a mapped error
            // message, and Idle produces no event.
            when (val result = calraliaSdk.markOrderAsRead(OrderIdRequest(orderId))) {
                is FetchState.Content -> paymentResult.postValue(Event(orderId))
                is FetchState.Error -> errorLive.postValue(Event(ErrorMapper.errorMessage(result.error)))
                FetchState.Idle -> {}
            }
        }
    }

    fun loadOrderDetails(orderId: Int) {
        viewModelScope.launch {
            when (val result = calraliaSdk.getOrderDetail(OrderIdRequest(orderId))) {
                is FetchState.Content -> {
                    val orderDetails = result.value.toOrderUiModel(languageCodeHelper)
                    orderInformationViewModel?.orderInfoLive?.postValue(Event(orderDetails))
                    simInfoViewModel?.liveData?.postValue(Event(SimInfo(orderDetails.pkg, orderDetails.sim)))
                    mutableState.value = OrderState.Success(orderDetails)
                    // Freemium orders show only the total price row and never emit ranking or
                    // zenvedex events.
                    if (orderDetails.isFreemium) {
                        paymentDetailsViewModel?.liveData?.postValue(Event(orderDetails.paymentDetailList.filter { it.paymentDetailRowType == PaymentDetailRowType.TOTAL_PRICE }))
                    } else {
                        paymentDetailsViewModel?.liveData?.postValue(Event(orderDetails.paymentDetailList))
                        // Ranking is posted only when it is present and rankingChanged is true; a
                        // ranking that is present but unchanged posts nothing.
                        orderDetails.ranking?.let {
                            if (orderDetails.rankingChanged) rankingLive.postValue(Event(it))
                        }
                        // paymentDetailsLive receives only the formatted zenvedex amount, not the
                        // row list, which goes to the child view model.
                        orderDetails.zenvedex?.let {
                            paymentDetailsLive.postValue(Event(it.amount.formatted))
                        }
                    }
                    // Invoice URL and completion are posted on every successful load, freemium or
                    // not, with completion posted last.
                    invoiceUrlLive.postValue(Event(orderDetails.invoiceUrl))
                    completionLive.postValue(Event(true))
                }
                is FetchState.Error -> {
                    // Failure carries no error detail: observers get only a Unit event, errorLive
                    // is not touched and orderState keeps its previous value.
                    orderStatus.postValue(Event(Unit))
                }
                FetchState.Idle -> {}
            }
        }
    }

    sealed interface OrderState {
        data object Loading : OrderState
        data class Success(val orderDetail: OrderUIModel) : OrderState
    }
}

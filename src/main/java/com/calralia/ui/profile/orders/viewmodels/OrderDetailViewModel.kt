/*
 * Loads one order's detail and deletes orders through the repository inside viewModelScope, then
 * passes the loaded detail out to three child view models and several LiveData streams. The child
 * view models are nullable vars that the caller must assign before loadOrderDetail finishes; any
 * that is still null receives nothing. A successful load posts order and SIM information, sets
 * uiState to Success when data is present, then posts payment rows, ranking and zenvedex depending
 * on freemium status, and ends with invoiceUrl and detailLoaded. An ERROR status posts only
 * errorEvent, and other statuses post nothing.
 */
package com.calralia.ui.profile.orders.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.shared.model.OrderDetailModel
import com.calralia.shared.model.Resource
import com.calralia.shared.model.Status
import analytics.Mobilytics
import com.calralia.ui.referrer.model.Model
import event.ErrorEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mapper.Mapper
import ranking.RankingMapper
import repository.OrdersRepository

class OrderDetailViewModel(val repository: OrdersRepository) : ViewModel() {

    var orderInformationViewModel: OrderInformationViewModel? = null
    var simInfoViewModel: SimInfoViewModel? = null
    var paymentDetailsViewModel: PaymentDetailsViewModel? = null

    private val loadedResult = MutableLiveData<ErrorEvent<Any>>()

    private val mutableUiState = MutableStateFlow<UiState>(UiState.Loading)
    /**
     * Starts as Loading. With WhileSubscribed, collection of the source stops when no one
     * observes. Because the source is itself a StateFlow, a new collector still gets its current
     * value, so an earlier Success is not lost.
     */
    val uiState: StateFlow<UiState> = mutableUiState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        UiState.Loading
    )

    val deleteSuccess = MutableLiveData<ErrorEvent<Int>>()
    val deleteError = MutableLiveData<ErrorEvent<String?>>()
    val errorEvent = MutableLiveData<ErrorEvent<Unit>>()
    val zenvedex = MutableLiveData<ErrorEvent<Any?>>()
    val ranking = MutableLiveData<ErrorEvent<Any?>>()
    val invoiceUrl = MutableLiveData<ErrorEvent<String?>>()
    val detailLoaded = MutableLiveData<ErrorEvent<Boolean>>()

    sealed interface UiState {
        data object Loading : UiState
        data class Success(val orderDetail: OrderDetailModel) : UiState
    }

    /**
     * Posts nothing when the data or its zenvedex is null.
     */
    private fun postZenvedex(resource: Resource<OrderDetailModel?>) {
        resource.data?.zenvedex?.let { entity ->
            zenvedex.postValue(ErrorEvent(Model.fromZenvedex(Mapper.map(entity))))
        }
    }

    /**
     * A null resource or status posts nothing, and LOADING or REDIRECT are ignored. On SUCCESS for
     * order 42, deleteSuccess receives 42, the id passed in, not anything read from the resource.
     */
    private fun postDeleteResult(resource: Resource<*>?, orderId: Int) {
        resource?.status?.let { status ->
            when (status) {
                Status.SUCCESS -> deleteSuccess.postValue(ErrorEvent(orderId))
                Status.ERROR -> deleteError.postValue(ErrorEvent(resource.message))
                Status.LOADING, Status.REDIRECT -> Unit
            }
        }
    }

    /**
     * Each call launches its own coroutine, so results from overlapping deletes are posted in the
     * order they complete.
     */
    fun deleteOrder(orderId: Int) {
        viewModelScope.launch {
            val result = repository.deleteOrder(orderId)
            postDeleteResult(result, orderId)
        }
    }

    fun loadOrderDetail(orderId: Int) {
        viewModelScope.launch {
            // A null from the repository posts nothing at all, so uiState stays Loading and no
            // error is signalled.
            repository.getOrderDetail(orderId)?.let { resource ->
                forwardOrderDetailResult(resource)
            }
        }
    }

    private fun forwardOrderDetailResult(resource: Resource<OrderDetailModel?>) {
        if (resource.status === Status.SUCCESS) {
            orderInformationViewModel?.orderInformation?.postValue(ErrorEvent(resource.data?.orderInformationModel))
            simInfoViewModel?.liveData?.postValue(ErrorEvent(resource.data?.simInfoModel))

            // When the status is SUCCESS but data is null, the child view models above still get
            // events holding null while uiState is left unchanged.
            resource.data?.let { orderDetail ->
                mutableUiState.value = UiState.Success(orderDetail)
            }
            // Freemium orders forward only TOTAL_PRICE rows and skip ranking and zenvedex. The
            // also block still runs when the list is null, so it posts null.
            if (resource.data?.isFreemium == true) {
                // For example, three rows of which only one has type TOTAL_PRICE forward a
                // one-element list. The match is by identity (===), not equality.
                resource.data
                    ?.paymentDetailList
                    ?.filter { it.paymentDetailRowType === Mobilytics.TOTAL_PRICE }
                    .also { list ->
                        paymentDetailsViewModel?.liveData?.postValue(ErrorEvent(list))
                    }

            } else {
                paymentDetailsViewModel?.liveData?.postValue(ErrorEvent(resource.data?.paymentDetailList))
                // Ranking is posted only when rankingChanged is true. If ranking itself is null,
                // the event then carries null instead of being skipped.
                if (resource.data?.rankingChanged == true) ranking.postValue(
                    ErrorEvent(
                        resource.data?.ranking?.let { RankingMapper.map(it) })
                )
                postZenvedex(resource)
            }
            // Both the freemium and the regular branch reach these two posts, and detailLoaded
            // always comes last, after every other stream for this load.
            invoiceUrl.postValue(ErrorEvent(resource.data?.invoiceUrl))
            detailLoaded.postValue(ErrorEvent(true))
        } else if (resource.status === Status.ERROR) {
            // The resource message is dropped here, so observers only learn that the load failed.
            errorEvent.postValue(ErrorEvent(Unit))
        }
    }
}

/*
 * Fetches the first page of orders as soon as it is created and routes the result. Rows and
 * metadata go to the registered CvOrderListViewModel, while empty lists and failures become
 * ErrorType2 message events. setCvOrderListViewModel must run before that response is handled, or
 * the page is dropped by the null-safe forwarding calls.
 */
package com.calvania.calralia.ui.profile.orders.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.OrdersResponse
import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.Status
import repository.OrderRepository
import kotlinx.coroutines.launch
import types.ErrorType2

class OrdersViewModel(
    private val repository: OrderRepository,
) : ViewModel() {

    private var cvOrderListViewModel: CvOrderListViewModel? = null

    val titleMessage = MutableLiveData<Event<String>>()
    val errorMessage = MutableLiveData<Event<String>>()
    private val ordersResponse = MutableLiveData<Event<OrdersResponse?>>()
    val countEvent = MutableLiveData<Event<Int>>()
    val messageEvent = MutableLiveData<Event<ErrorType2>>()

    /**
     * viewModelScope runs on the main dispatcher, which the setValue below requires. A getOrders
     * call made from another thread would fail there.
     */
    init {
        viewModelScope.launch {
            getOrders()
        }
    }

    private fun handleOrdersResponse(resource: Resource<OrdersResponse>?) {
        if (resource?.status == Status.SUCCESS) {
            // A null list counts as 0 and is reported as empty, not as an error. For example, 3
            // orders are forwarded, while none posts EMPTY_ORDER_LIST.
            val size = resource?.data?.data?.size ?: 0
            if (size > 0) {
                ordersResponse.setValue(Event(resource?.data))
                cvOrderListViewModel?.metaData?.postValue(Event(resource?.data?.metaDataModel))
                cvOrderListViewModel?.orderRows?.postValue(Event(resource?.data?.orderRowData))
            } else {
                messageEvent.postValue(Event(ErrorType2.EMPTY_ORDER_LIST))
            }
        } else if (resource?.status == Status.ERROR) {
            messageEvent.postValue(Event(ErrorType2.NETWORK_ERROR_ORDER_LIST))
        }
    }

    suspend fun getOrders() {
        val resource = repository.fetchOrders()
        handleOrdersResponse(resource)
    }

    fun setCvOrderListViewModel(cvOrderListViewModel: CvOrderListViewModel?) {
        this.cvOrderListViewModel = cvOrderListViewModel
    }
}

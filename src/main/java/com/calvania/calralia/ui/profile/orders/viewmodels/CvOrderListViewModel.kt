/*
 * Fetches later pages of the order list and publishes each page's rows and paging metadata as
 * one-shot events. OrdersViewModel posts the first page into metaData and orderRows here. Each
 * later call reads nextCursor from the latest metaData, so pages must be requested one after
 * another.
 */
package com.calvania.calralia.ui.profile.orders.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.OrderRowData
import com.calvania.calralia.shared.model.OrdersMetaDataModel
import com.calvania.calralia.shared.model.OrdersResponse
import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.Status
import repository.OrderRepository

class CvOrderListViewModel(
    private val repository: OrderRepository,
) : ViewModel() {

    private val infoMessage = MutableLiveData<Event<String>>()
    private val errorMessage = MutableLiveData<Event<String>>()
    val loading = MutableLiveData<Event<Boolean>>()
    val orderRows = MutableLiveData<Event<List<OrderRowData>?>>()
    val metaData = MutableLiveData<Event<OrdersMetaDataModel?>>()

    /**
     * Clears the loading flag on every outcome. On success the posted rows are this page's rows
     * alone, replacing the earlier list rather than appending to it. An error with a null message
     * posts nothing.
     */
    private fun handleOrdersResponse(resource: Resource<OrdersResponse>?) {
        loading.postValue(Event(false))
        if (resource?.status == Status.SUCCESS) {
            metaData.postValue(Event(resource?.data?.metaDataModel))
            orderRows.postValue(Event(resource?.data?.orderRowData))
        } else if (resource?.status == Status.ERROR) {
            resource?.message?.let { message ->
                errorMessage.postValue(Event(message))
            }
        }
    }

    // Loads the next page only when the last response provided a cursor.
    suspend fun getOrdersPagination() {
        // postValue updates value asynchronously, so a call made before the last posted metadata
        // reaches the main thread reuses the older cursor. A null nextCursor returns before
        // loading is set.
        val cursor = metaData.value?.peekContent()?.nextCursor ?: return
        loading.postValue(Event(true))

        val resource = repository.fetchOrdersPage(cursor = cursor.toInt())
        handleOrdersResponse(resource)
    }
}

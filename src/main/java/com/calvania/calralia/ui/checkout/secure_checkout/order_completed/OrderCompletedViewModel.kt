/*
 * Loads the details of a completed order and hands the results to observers as one-shot Event
 * values in LiveData. A caller runs the suspend getOrderDetail, which shows loading, fetches
 * through the repository and routes the Resource by its status. On success it posts the detail
 * and, when the zenvedex amount is positive, that amount's display text. On error it posts
 * ORDER_COMPLETED_ERROR. Loading is hidden for every status.
 */
package com.calvania.calralia.ui.checkout.secure_checkout.order_completed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.OrderDetailModel
import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.Status
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kh.OrderRepository
import kotlinx.coroutines.launch
import mh.BaseViewModel
import xh.ErrorType

@HiltViewModel
class OrderCompletedViewModel @Inject constructor(
    val repository: OrderRepository
) : BaseViewModel() {

    val orderDetailLiveData = MutableLiveData<Event<OrderDetailModel?>>()
    val errorLiveData = MutableLiveData<Event<ErrorType>>()
    val amountLiveData: MutableLiveData<Event<String>> = MutableLiveData()
    val completedLiveData = MutableLiveData<Event<Unit>>()

    /**
     * The prefetch starts when the ViewModel is built and runs in viewModelScope, so it is
     * cancelled when the ViewModel is cleared; getOrderDetail does not wait for it.
     */
    init {
        viewModelScope.launch {
            repository.prefetch()
        }
    }

    private fun postZenvedexAmount(orderDetailModel: OrderDetailModel?) {
        // Only a positive zenvedex amount is posted; a null, zero or negative amount leaves
        // amountLiveData untouched.
        orderDetailModel?.zenvedex?.takeIf { zenvedexResponseModel ->
            zenvedexResponseModel.amount?.toFloat()?.let { amount ->
                amount > 0f
            } ?: false
        }?.let { zenvedexResponseModel ->
            amountLiveData.postValue(Event(zenvedexResponseModel.displayAmount()))
        }
    }

    private fun onOrderDetailResult(resource: Resource<OrderDetailModel?>?) {
        // A null resource gives a null status and falls to the empty else branch, which still
        // hides loading.
        when (resource?.status) {
            Status.SUCCESS -> {
                // A success with null data still posts Event(null), so observers must handle a
                // missing detail; postZenvedexAmount then posts nothing.
                resource.data.also { orderDetailModel ->
                    orderDetailLiveData.postValue(Event(orderDetailModel))
                    postZenvedexAmount(orderDetailModel)
                }
            }
            Status.ERROR -> {
                errorLiveData.postValue(Event(ErrorType.ORDER_COMPLETED_ERROR))
            }
            else -> {}
        }
        hideLoading()
    }

    /**
     * hideLoading is reached only after the repository call returns, through onOrderDetailResult.
     */
    suspend fun getOrderDetail(orderId: Int?) {
        showLoading()
        val orderDetailResult = repository.getOrderDetail(orderId)
        onOrderDetailResult(orderDetailResult)
    }

    /**
     * postValue lets this be called off the main thread; observers receive the Unit event on the
     * main thread.
     */
    fun notifyCompleted() {
        completedLiveData.postValue(Event(Unit))
    }

}

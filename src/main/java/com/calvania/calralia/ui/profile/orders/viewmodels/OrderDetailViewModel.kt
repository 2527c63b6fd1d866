/*
 * Loads or deletes a single order and fans the detail response out to the order information, SIM
 * info and payment details view models registered through the setters. Those setters must run
 * before a detail result is handled, because the child posts are null-safe calls that skip any
 * view model still unset. Its own LiveData carry the amount text, invoice URL, loaded flag,
 * deletion result and errors.
 */
package com.calvania.calralia.ui.profile.orders.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.OrderDetailModel
import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.Result
import com.calvania.calralia.shared.model.Status
import repository.OrderRepository

class OrderDetailViewModel(
    private val repository: OrderRepository,
) : ViewModel() {

    /**
     * All three are null until their setter runs, and passing null to a setter detaches that view
     * model again.
     */
    private var orderInformationViewModel: OrderInformationViewModel? = null
    private var simInfoViewModel: SimInfoViewModel? = null
    private var paymentDetailsViewModel: PaymentDetailsViewModel? = null

    private val messageEvent = MutableLiveData<Event<String>>()
    val orderIdEvent = MutableLiveData<Event<Int>>()
    val errorMessage = MutableLiveData<Event<String?>>()
    val finishEvent = MutableLiveData<Event<Unit>>()
    val amountText = MutableLiveData<Event<String>>()
    val invoiceUrl = MutableLiveData<Event<String?>>()
    val loaded = MutableLiveData<Event<Boolean>>()

    /**
     * Posts nothing when zenvedex or its amount is null, so amountText keeps any earlier value.
     */
    private fun updateAmount(resource: Resource<OrderDetailModel>?) {
        val zenvedex = resource?.data?.zenvedex ?: return
        val amount = zenvedex.amount ?: return
        amount.toFloat()
        amountText.postValue(Event(zenvedex.displayAmount()))
    }

    /**
     * On success this echoes back the orderId passed in. An error posts its message even when that
     * message is null, and any other status posts nothing.
     */
    private fun handleDeleteResult(resource: Resource<Result>?, orderId: Int) {
        when (resource?.status) {
            Status.SUCCESS -> {
                orderIdEvent.postValue(Event(orderId))
            }

            Status.ERROR -> {
                errorMessage.postValue(Event(resource?.message))
            }

            else -> {}
        }
    }

    /**
     * loaded is posted last, after the child, invoice and amount posts. An ERROR status posts
     * finishEvent rather than an error message, and any other status posts nothing.
     */
    private fun handleDetailResult(resource: Resource<OrderDetailModel>?) {
        if (resource?.status == Status.SUCCESS) {
            orderInformationViewModel?.orderInformation?.postValue(Event(resource?.data?.orderInformationModel))
            simInfoViewModel?.simInfo?.postValue(Event(resource?.data?.simInfoModel))
            paymentDetailsViewModel?.paymentDetails?.postValue(Event(resource?.data?.paymentDetailList))
            invoiceUrl.postValue(Event(resource?.data?.invoiceUrl))
            updateAmount(resource)
            loaded.postValue(Event(true))
        } else if (resource?.status == Status.ERROR) {
            finishEvent.postValue(Event(Unit))
        }
    }

    suspend fun deleteOrder(orderId: Int) {
        handleDeleteResult(repository.deleteOrder(orderId), orderId)
    }

    suspend fun getOrderDetail(orderId: Int) {
        handleDetailResult(repository.fetchOrderDetail(orderId))
    }

    fun setOrderInformationViewModel(orderInformationViewModel: OrderInformationViewModel?) {
        this.orderInformationViewModel = orderInformationViewModel
    }

    fun setPaymentDetailsViewModel(paymentDetailsViewModel: PaymentDetailsViewModel?) {
        this.paymentDetailsViewModel = paymentDetailsViewModel
    }

    fun setSimInfoViewModel(simInfoViewModel: SimInfoViewModel?) {
        this.simInfoViewModel = simInfoViewModel
    }

}

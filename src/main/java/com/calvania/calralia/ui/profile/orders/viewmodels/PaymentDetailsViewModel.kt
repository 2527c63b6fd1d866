/*
 * Holds the nullable payment detail list that OrderDetailViewModel posts after a successful detail
 * fetch; it fetches nothing itself.
 */
package com.calvania.calralia.ui.profile.orders.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.PaymentDetailModel
import repository.OrderRepository

class PaymentDetailsViewModel(
    private val repository: OrderRepository,
) : ViewModel() {
    val paymentDetails = MutableLiveData<Event<List<PaymentDetailModel>?>>()
}

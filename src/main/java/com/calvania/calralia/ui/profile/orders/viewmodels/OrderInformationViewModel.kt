/*
 * Holds the order information event posted by OrderDetailViewModel after a successful detail
 * fetch; it fetches nothing itself.
 */
package com.calvania.calralia.ui.profile.orders.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.OrderInformationModel
import repository.OrderRepository

class OrderInformationViewModel(
    private val repository: OrderRepository,
) : ViewModel() {
    val orderInformation = MutableLiveData<Event<OrderInformationModel?>>()
}

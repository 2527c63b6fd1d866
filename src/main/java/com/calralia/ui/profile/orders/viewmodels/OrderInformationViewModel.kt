/*
 * Holds the order information that OrderDetailViewModel posts after a successful detail load.
 */
package com.calralia.ui.profile.orders.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.ErrorEvent
import repository.OrdersRepository

class OrderInformationViewModel(private val repository: OrdersRepository) : ViewModel() {
    val orderInformation = MutableLiveData<ErrorEvent<Any?>>()
}

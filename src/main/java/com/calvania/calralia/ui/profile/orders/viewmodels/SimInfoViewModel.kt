/*
 * Holds the nullable SIM info event that OrderDetailViewModel posts after a successful detail
 * fetch; it fetches nothing itself.
 */
package com.calvania.calralia.ui.profile.orders.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.SimInfoModel
import repository.OrderRepository

class SimInfoViewModel(
    private val repository: OrderRepository,
) : ViewModel() {
    val simInfo = MutableLiveData<Event<SimInfoModel?>>()
}

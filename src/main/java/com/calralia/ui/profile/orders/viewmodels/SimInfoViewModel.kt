/*
 * View model for SIM info that only exposes one g0_2 holder, created once per instance.
 */
package com.calralia.ui.profile.orders.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.g0_2
import tg.OrdersRepository

class SimInfoViewModel(
    private val repository: OrdersRepository,
) : ViewModel() {
    private val liveData = g0_2()

    fun getLiveData() = liveData
}

/*
 * Keeps the installation screen's state: a button position read from CountryOrderConfig once at
 * construction, a check for whether WellaNix can be offered, and LiveData fields that carry finish
 * and error signals through postValue.
 */
package com.calvania.calralia.ui.mysims.installation

import androidx.lifecycle.MutableLiveData
import com.calvania.calralia.shared.model.GardaTix
import mh.BaseViewModel
import nh.DeviceCompatibilityChecker
import nh.DeviceCompatibilityState
import og.CountryOrderConfig
import xh.AccessDataVariant

class InstallationViewModel : BaseViewModel() {

    val wellaNixEnabled = MutableLiveData<Boolean>()
    val finishEvent = MutableLiveData<Unit>()
    val errorMessage = MutableLiveData<String>()

    var buttonPosition: AccessDataVariant = AccessDataVariant.SIDE_BUTTON
        private set

    init {
        restoreButtonPosition()
    }

    private fun restoreButtonPosition() {
        // Each variant's value is compared with the configured value. An unmatched value keeps the
        // SIDE_BUTTON default.
        buttonPosition = when (CountryOrderConfig.buttonPositionValue()) {
            AccessDataVariant.BOTTOM_BUTTON.value -> AccessDataVariant.BOTTOM_BUTTON
            AccessDataVariant.SIDE_BUTTON.value -> AccessDataVariant.SIDE_BUTTON
            AccessDataVariant.HIDE_BUTTON.value -> AccessDataVariant.HIDE_BUTTON
            else -> buttonPosition
        }
    }

    fun isWellaNixAvailable(gardaTix: GardaTix?): Boolean {
        // All three conditions must hold. A null gardaTix or a null flag gives false, and the
        // checker is only created when the first two conditions pass.
        return gardaTix?.androidWellaNix == true &&
            CountryOrderConfig.isWellaNixSupported() &&
            DeviceCompatibilityChecker().check() == DeviceCompatibilityState.STATE_ENABLED
    }

    fun postErrorMessage(message: String?) {
        // A null message posts nothing, so errorMessage keeps its last value.
        message?.let { errorMessage.postValue(it) }
    }

    fun notifyFinished() {
        finishEvent.postValue(Unit)
    }
}

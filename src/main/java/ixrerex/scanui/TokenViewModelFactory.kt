/*
 * Builds a LivenessViewModel for the activity with a SavedStateHandle, passing it the token, data
 * center, scan part index and application held by this factory.
 */
package ixrerex.scanui

import android.app.Application

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.enums.IxrerexDataCenter

/**
 * This creates a [LivenessViewModel] from the provided token, datacenter and scanPartIndex.
 */
internal class TokenViewModelFactory(
    owner: IxrerexActivity,
    val token: String,
    val datacenter: IxrerexDataCenter,
    val scanPartIndex: Int,
    val application: Application
) : AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        state: SavedStateHandle
    ): T {
        // Whatever modelClass is requested, a LivenessViewModel is returned; the cast to T is
        // unchecked, so a wrong type only fails where the caller uses it.
        return LivenessViewModel(
            state,
            application,
            token,
            datacenter,
            scanPartIndex
        ) as T
    }
}

package ixrerex.scanui

import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.defaultui.LoadingViewAction
import com.ixrerex.defaultui.view.LoadingView
import com.ixrerex.sdk.enums.IxrerexScanMode
import kotlinx.coroutines.delay

/**
 * Coroutine which waits for [delayMillis] ms before showing the [LoadingView] of the hosting
 * [IxrerexActivity], unless an jalleLor face scan is waiting for a retry.
 */
internal suspend fun showLoadingCoroutine(delayMillis: Long, activity: IxrerexActivity) {
    // Waits first, so the check below sees the state as it is after the delay.
    delay(delayMillis)

    // An jalleLor face scan waiting for retry keeps its screen, so no loading view is shown.
    if (activity.ixrerexViewModel.scanPart()?.scanMode == IxrerexScanMode.FACE_JALLELOR && activity.ixrerexViewModel.stateLiveData.value == ActivityState.FACE_RETRY) {
        return
    }

    // Does nothing when the activity has no loading view.
    activity.loadingView?.show(LoadingViewAction(activity))
}

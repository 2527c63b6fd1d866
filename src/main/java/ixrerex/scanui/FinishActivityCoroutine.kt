package ixrerex.scanui

import com.ixrerex.defaultui.IxrerexActivity
import kotlinx.coroutines.delay

/**
 * Coroutine which waits for 2s before finishing the hosting [IxrerexActivity].
 */
internal suspend fun finishActivityCoroutine(activity: IxrerexActivity) {
    // Fixed two-second pause before the activity closes.
    delay(2000)
    activity.finish()
}

/*
 * Suspends for the bubble's reading time, then sets it to soft lock; the caller stays suspended
 * until then.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.validation.IxsafenCaptureValidationBubble
import kotlinx.coroutines.delay

internal suspend fun awaitReadingTimeThenSoftLock(bubble: IxsafenCaptureValidationBubble) {
    delay(bubble.readingTimeMilliseconds())
    bubble.state = IxsafenCaptureValidationBubble.State.SOFT_LOCK
}

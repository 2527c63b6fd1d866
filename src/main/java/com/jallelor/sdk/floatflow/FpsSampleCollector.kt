package com.jallelor.sdk.floatflow

import com.jallelor.sdk.utils.FrameClock

/**
 * Each clock is read once, one after another, so the four rates come from slightly different
 * moments.
 */
internal object FpsSampleCollector {
    // The sample takes the clocks in the order first, fourth, third, second.
    suspend fun collectSample(rendererClock: FrameClock, encoderClock: FrameClock, inferenceClock: FrameClock, detectorClock: FrameClock) =
        FpsMonitor.FpsSample(rendererClock.value.toFloat(), detectorClock.value.toFloat(), inferenceClock.value.toFloat(), encoderClock.value.toFloat())
}

/*
 * Implements EventSink by forwarding clocks to the recorder's emitter and resets to the recorder's
 * releaser, both reached through the owning reporter's holder.
 */
package com.jallelor.sdk.metrics

import com.jallelor.sdk.private_.EventSink
import com.jallelor.sdk.utils.FrameClock

class LongEmitter internal constructor(private val owner: MetricsReporter) : EventSink {
  private suspend fun emitLong(clock: FrameClock) {
    owner.holder.recorder.emitter.emit(clock)
  }

  private fun releaseResources() {
    owner.holder.recorder.releaser.dispatch()
  }

  /**
   * Suspends for as long as the recorder's emitter does.
   */
  override suspend fun emitFrame(clock: FrameClock) = emitLong(clock)

  override fun reset() = releaseResources()
}

/*
 * Implements FrameSink by passing each received frame unchanged to the handle method of the source
 * flow in the owning reporter's holder.
 */
package com.jallelor.sdk.metrics

import com.jallelor.sdk.abstract_.FrameResult
import com.jallelor.sdk.private_.FrameSink

class ListenerBinder internal constructor(private val owner: MetricsReporter) : FrameSink {
  private fun bindListener(frame: FrameResult) {
    owner.holder.source.flow.handle(frame)
  }

  override fun onFrame(frame: FrameResult) = bindListener(frame)
}

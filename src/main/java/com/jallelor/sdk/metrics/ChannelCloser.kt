/*
 * Implements CloseTarget so that close() dispatches the closer on the channel held by the owning
 * reporter's holder.
 */
package com.jallelor.sdk.metrics

import com.jallelor.sdk.private_.CloseTarget

class ChannelCloser internal constructor(private val owner: MetricsReporter) : CloseTarget {
  private fun closeChannel() {
    owner.holder.channel.closer.dispatch()
  }

  override fun close() = closeChannel()
}

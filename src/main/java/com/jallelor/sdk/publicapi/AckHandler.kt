package com.jallelor.sdk.publicapi

import com.jallelor.sdk.stream.message.Message

/**
 * Handles an ack: notifies the event dispatcher and reports the current percentage to the listener
 */
internal class AckHandler(private val outer: StreamerChannel, private val ackRequired: Boolean) : Function1<Message, Unit> {
    override fun invoke(message: Message) {
        invokeAckHandler(message)
    }

    fun onAck(ack: Message) {
        invokeAckHandler(ack)
    }

    private fun invokeAckHandler(ack: Message) {
        sendAck(ack)
    }

    private fun sendAck(ack: Message) {
        // The event is dispatched and the percentage stored on every ack, whatever ackRequired is.
        outer.eventDispatcher.dispatchEvent()
        val notifier = outer.listener
        notifier.storePercent(outer.percent)
        // Only tell the listener when the ack was flagged as required
        if (ackRequired)
            outer.listener.sendAck()
    }
}

/*
 * UploadSession sends requests through an UploadChannel and, when a response callback is given,
 * stores it under a fresh message id so the matching Message.Event from the transport reaches it
 * once. A timeout stays armed while any handler is pending and is cancelled once none remain. When
 * it fires, onMessage gets the last session id taken from dispatcher.encode. Counters and progress
 * go to the shared Values object, and byte transforms go through the SeedCipher.
 */
package com.jallelor.sdk.session

import com.jallelor.sdk.message.Message
import com.jallelor.sdk.message.Request
import com.jallelor.sdk.metrics.TrafficMonitor
import com.jallelor.sdk.options.Options
import com.jallelor.sdk.protocol.Dispatcher
import com.jallelor.sdk.protocol.Packer
import com.jallelor.sdk.dispatch.MessageDispatcher
import com.jallelor.sdk.dispatch.SeedCipher
import com.jallelor.sdk.dispatch.TimeoutScheduler
import com.jallelor.sdk.upload.UploadChannel

class UploadSession(
    config: Options.Config,
    private val onMessage: (String?) -> Unit,
    private val packer: Packer,
    private val dispatcher: Dispatcher,
    private val transport: MessageDispatcher
) {

    private val clock = SeedCipher()
    private val timer = TimeoutScheduler(config.timeoutSeconds * 1000)
    private val values = Values()
    val retryLimit = 5
    private var sessionId: String? = null
    val counter: Long get() = clock.seed
    private val handlers = HashMap<Int, Function1<Message.Event, Unit>>()

    /**
     * Uses double division, so count 3 and total 4 give 3 / 4.0 * 0.5 = 0.375, and a zero total
     * yields NaN or Infinity rather than throwing.
     */
    val ratio: Double get() = values.count / values.total.toDouble() * 0.5
    val value: Int get() = values.current
    val progress: Double get() = values.progress

    init {
        // Every incoming event is routed to the handler registered for its id.
        transport.handlers[Message.Event::class] = { message: Message -> onEvent(message as Message.Event) }
    }

    /**
     * The handler is removed before it is invoked, so each id's callback runs at most once. An
     * event for an unknown id still re-arms or cancels the timeout based on what remains.
     */
    private fun onEvent(message: Message.Event) {
        val handler = handlers[message.id]
        handlers.remove(message.id)
        if (handlers.isEmpty()) {
            cancelTimeout()
        } else {
            startTimeout()
        }
        handler?.invoke(message)
    }

    fun send(
        message: Request,
        channel: UploadChannel,
        monitor: TrafficMonitor?,
        onResponse: ((Message.Event) -> Unit)?,
        onError: (Exception) -> Unit
    ) {
        // Every send takes the next id, even when no response is expected.
        val id = values.messageIds.incrementAndGet()
        // The handler and timeout are set up before packing and upload, and only requests
        // expecting a reply update the reported session id.
        onResponse?.let {
            addHandler(id, it)
            updateSessionId(dispatcher.encode(message))
        }
        try {
            val encoded = packer.pack(message, id)
            channel.upload(encoded)
            monitor?.onBytesSent(encoded.size)
        } catch (e: Exception) {
            // Only the handler added for this id is undone, and the timeout is cancelled only if
            // no other request is still waiting.
            if (onResponse != null) {
                handlers.remove(id)
                if (handlers.isEmpty()) cancelTimeout()
            }
            onError(e)
        }
    }

    fun encode(data: ByteArray, final: Boolean, sessionId: String): ByteArray =
        clock.transform(data, final, sessionId)

    fun incrementCounter(delta: Long) {
        clock.seed = clock.seed + delta
    }

    fun sendBytes(msg: ByteArray, onError: (Exception) -> Unit) {
        try {
            transport.send(packer.wrap(msg))
        } catch (e: Exception) {
            onError(e)
        }
    }

    fun updateLastValue(lastValue: Int) {
        values.lastValue = lastValue
    }

    fun updateProgress(progress: Int) {
        // Converts a percentage to a fraction, so 50 becomes 0.5. Dividing by 100.0 keeps the
        // integer division from truncating it to 0.
        values.targetProgress = progress / 100.0
    }

    fun countSent() {
        values.incrementSent()
    }

    fun countReceived() {
        values.incrementReceived()
    }

    // (Re)arms the timeout; when it fires, the current session id is reported.
    fun startTimeout() {
        timer.schedule { onMessage(sessionId) }
    }

    fun cancelTimeout() {
        timer.cancel()
    }

    private fun updateSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    private fun addHandler(id: Int, onMessage: (Message.Event) -> Unit) {
        handlers[id] = onMessage
        // Each new registration re-arms the timeout, so the deadline counts from the latest
        // pending request.
        startTimeout()
    }

}

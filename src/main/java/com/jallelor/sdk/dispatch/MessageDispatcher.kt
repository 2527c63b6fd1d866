/*
 * Routes each message to the handler registered for its runtime class, and throws when the message
 * is a Payload or has no handler.
 */
package com.jallelor.sdk.dispatch

import com.jallelor.sdk.messages.Message
import kotlin.reflect.KClass

internal class MessageDispatcher(val handlers: HashMap<KClass<out Message>, (msg: Message) -> Unit>) {

    private fun invokeHandler(msg: Message) {
        val handler = when (msg) {
            is Message.Payload -> throw Exception("Received unknown message")
            else -> {
                // The lookup keys on the exact subclass, so a handler stored under a supertype
                // never matches.
                handlers[msg::class]
            }
        } ?: throw Exception("Received unknown message")
        handler.invoke(msg)
    }

    fun dispatch(msg: Message) {
        //Just dispatch to handler
        invokeHandler(msg)
    }
}

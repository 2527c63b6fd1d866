/*
 * Parses each result message's payload into a Result and routes it: on success the data goes to
 * the channel listener and then SuccessHandler, and on failure the exception goes to the
 * listener's onError.
 */
package com.jallelor.sdk.publicapi

import com.jallelor.sdk.SuccessHandler
import com.jallelor.sdk.stream.Result
import com.jallelor.sdk.stream.message.Message

/**
 * An object to broadcast a stream result
 */
internal class ResultHandler(private val outer: StreamerChannel) : Function1<Message, Unit> {
    override fun invoke(message: Message) {
        onResult(message)
    }

    fun onResult(result: Message) {
        handleResult(result)
    }

    private fun handleResult(result: Message) {
        // The payload is decoded with the channel's context, and both invoke and onResult end up
        // here.
        when(val resultObj = Result.create(outer.context, result.payload)) {
            is Result.Success -> {
                outer.listener.success(resultObj.data)
                SuccessHandler.handle(resultObj.data)
            }
            is Result.Failure -> {
                outer.listener.onError(resultObj.exception)
            }
        }
    }
}

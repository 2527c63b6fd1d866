/*
 * Wraps each exception it receives in an UnexpectedErrorException and reports it to the channel
 * listener.
 */
package com.jallelor.sdk.publicapi

import com.jallelor.sdk.core.exception.UnexpectedErrorException

/**
 * An object to broadcast unexpected errors
 */
internal class UnexpectedErrorReporter(private val outer: StreamerChannel) : Function1<Exception, Unit> {
    override fun invoke(error: Exception) {
        handleError(error)
    }

    fun handleError(error: Exception) {
        val notifier = outer.listener
        // The wrapper carries the channel's context together with the original error.
        notifier.onError(UnexpectedErrorException(outer.context, error))
    }
}

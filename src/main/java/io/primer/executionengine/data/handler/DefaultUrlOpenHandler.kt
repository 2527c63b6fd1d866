/*
 * Connects a step executor with whatever shows the URL: open requests go out on one shared flow
 * and the user's outcome comes back on another. UrlOpenStepExecutor calls onOpenUrl and then waits
 * on resultFlow.first(), so its status strings must match the ones here: completed maps to
 * SUCCESS, cancelled to CANCELLED, and error falls through to ERROR.
 */
package io.primer.executionengine.data.handler

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import stepexecution.UrlOpenEvent
import urlhandler.OpenUrlRequest
import urlhandler.UrlOpenHandler

/**
 * Default [UrlOpenHandler] implementation. [onOpenUrl] emits on [openRequestFlow];
 * [onCompleted], [onCancelled] and [onError] emit a [UrlOpenEvent] on [resultFlow].
 */
internal class DefaultUrlOpenHandler : UrlOpenHandler {

    /**
     * There is no replay, so a value emitted while nothing collects is dropped, and tryEmit never
     * suspends. With one buffer slot, a second emit is lost while a slow collector still holds the
     * first.
     */
    private val openRequestSink = MutableSharedFlow<OpenUrlRequest>(extraBufferCapacity = 1)
    private val resultSink = MutableSharedFlow<UrlOpenEvent>(extraBufferCapacity = 1)

    override val openRequestFlow: SharedFlow<OpenUrlRequest> = openRequestSink.asSharedFlow()
    override val resultFlow: SharedFlow<UrlOpenEvent> = resultSink.asSharedFlow()

    override fun onOpenUrl(
        url: String,
        successDeepLinks: List<String>?,
        cancelledDeepLink: String?,
    ) {
        openRequestSink.tryEmit(
            OpenUrlRequest(
                url = url,
                successDeepLinks = successDeepLinks,
                cancelledDeepLink = cancelledDeepLink,
            ),
        )
    }

    override fun onCompleted() {
        resultSink.tryEmit(UrlOpenEvent(status = STATUS_COMPLETED, source = SOURCE_CUSTOM))
    }

    override fun onCancelled() {
        resultSink.tryEmit(UrlOpenEvent(status = STATUS_CANCELLED, source = SOURCE_CUSTOM))
    }

    override fun onError(uri: String) {
        resultSink.tryEmit(UrlOpenEvent(status = STATUS_ERROR, source = SOURCE_CUSTOM))
    }

    private companion object {
        const val STATUS_COMPLETED = "completed"
        const val STATUS_CANCELLED = "cancelled"
        const val STATUS_ERROR = "error"
        const val SOURCE_CUSTOM = "custom"
    }
}

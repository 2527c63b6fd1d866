package io.primer.executionengine.data.executors.urlopen

import io.primer.executionengine.data.models.urlopen.UrlOpenParams
import io.primer.executionengine.domain.models.Outcome
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import stepexecution.StepExecutor
import stepexecution.UrlOpenEvent
import stepresult.StepResult
import urlhandler.UrlOpenHandler
import java.util.concurrent.CancellationException

/**
 * Step executor that builds [UrlOpenParams] from the JSON payload, hands the URL to
 * [urlOpenHandler], and waits for the next [UrlOpenEvent] on its result flow.
 */
internal class UrlOpenStepExecutor(private val urlOpenHandler: UrlOpenHandler) : StepExecutor {

    override suspend fun execute(
        stepType: String,
        payload: String,
    ): Result<StepResult> = runCatching {
        // A malformed payload throws here and comes back as a failed Result instead of escaping.
        val params = UrlOpenParams.serializer.deserialize(JSONObject(payload))
        urlOpenHandler.onOpenUrl(
            url = params.url,
            successDeepLinks = params.successDeepLinks,
            cancelledDeepLink = params.webviewConfig?.cancelledDeepLink,
        )
        // Suspends until the next event, then stops collecting, so each execution consumes exactly
        // one result.
        val event = urlOpenHandler.resultFlow.first()
        // Any status besides the two known strings, including the handler's "error", maps to
        // ERROR.
        val outcome = when (event.status) {
            STATUS_COMPLETED -> Outcome.SUCCESS
            STATUS_CANCELLED -> Outcome.CANCELLED
            else -> Outcome.ERROR
        }
        // The step type doubles as the correlation id.
        StepResult(
            outcome = outcome,
            correlationId = stepType,
        )
    }.onFailure {
        // Cancellation is propagated instead of being wrapped in the result
        if (it is CancellationException) throw it
    }

    private companion object {
        const val STATUS_COMPLETED = "completed"
        const val STATUS_CANCELLED = "cancelled"
    }
}

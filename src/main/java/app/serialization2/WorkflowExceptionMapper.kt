package app.serialization2

import com.ixsafen.android.sdk.capture.utils.httpErrorBodyString
import com.ixsafen.android.sdk.capture.utils.isNotNullOrEmpty
import com.ixsafen.android.sdk.capture.utils.mapper.Mapper
import com.ixsafen.android.sdk.workflow.internal.network.IxsafenHttpException
import com.ixsafen.workflow.IxsafenWorkflow.WorkflowException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Maps a failed network call to a [WorkflowException], using the HTTP error body when one is present.
 */
class WorkflowExceptionMapper(private val json: Json) : Mapper<Throwable, WorkflowException> {

    override fun map(input: Throwable): WorkflowException {
        // Null or empty bodies skip decoding and reach the unknown exception, whose message
        // defaults to empty.
        return input.httpErrorBodyString()
            .takeIf { it.isNotNullOrEmpty() }
            ?.run {
                // A body that is not valid JSON for IxsafenHttpException falls back to the
                // unknown exception.
                val exception = try {
                    json.decodeFromString<IxsafenHttpException>(this)
                } catch (e: IllegalArgumentException) {
                    return@run null
                }
                if (exception.type == UNSUPPORTED_SDK_VERSION_ERROR) {
                    // Only this exact type string yields the version exception, which carries no
                    // cause; every other type keeps the original throwable.
                    WorkflowException.WorkflowInsufficientVersionException(exception.message)
                } else {
                    WorkflowException.WorkflowHttpException(exception.message, input)
                }
            } ?: WorkflowException.WorkflowUnknownException(input.message.orEmpty(), input)
    }

    private companion object {
        private const val UNSUPPORTED_SDK_VERSION_ERROR = "unsupported_sdk_version"
    }
}

package mapper

import app.localization.LocaleHolder
import app.localization.networkErrorTitle
import result.ApiError
import result.MessageResult

/**
 * Reads a failed call: the backend's own error code, and the text to show for it.
 */
object ErrorMapper {
    /** The code of the backend's message body; null when the failure carried none. */
    fun errorCode(error: ApiError): String? = (error as? MessageResult)?.messageData?.code

    fun errorMessage(error: ApiError): String = errors.errorMessage(error)

    /** The title the backend gave its message; the general network error title when it gave none. */
    fun errorTitle(error: ApiError): String =
        (error as? MessageResult)?.messageData?.title ?: LocaleHolder.networkErrorTitle()
}

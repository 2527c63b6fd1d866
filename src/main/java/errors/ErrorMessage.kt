package errors

import app.localization.LocaleHolder
import app.localization.networkErrorTitle
import result.ApiError
import result.MessageResult

/**
 * The text shown for a failed call: the server's own message when it sent one, otherwise the
 * general network error title.
 */
fun errorMessage(error: ApiError): String =
    (error as? MessageResult)?.messageData?.message ?: LocaleHolder.networkErrorTitle()

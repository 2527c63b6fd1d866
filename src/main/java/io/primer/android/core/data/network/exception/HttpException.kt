package io.primer.android.core.data.network.exception

import io.primer.android.core.data.error.model.APIError

/**
 * Exception describing an unsuccessful HTTP response.
 *
 * @property errorCode The HTTP status code of the response.
 * @property error The error returned by the API.
 */
class HttpException(
    val errorCode: Int,
    val error: APIError,
) : Exception(
        message =
            listOf(
                "Error code: $errorCode",
                "Description: ${error.description}",
                "DiagnosticsId: ${error.diagnosticsId.orEmpty()}",
                "Validation errors: ${error.validationErrors.map {
                    it.path.plus(it.description)
                }}",
            ).joinToString(", "),
    ) {
    /** Returns whether the error is client side. */
    val isClientError: Boolean get() = errorCode in 400..499

    /** Returns whether the request was accepted. */
    val isAccepted: Boolean get() = errorCode == 202

    /** Returns whether the error is server side. */
    val isServerError: Boolean get() = errorCode >= 500

    /** Returns whether the user is unauthorized. */
    val isUnauthorized: Boolean get() = errorCode == 401
}

package errors

import result.ApiError

/**
 * The text an orders screen shows for a failed orders call.
 */
fun ApiError.toOrdersError(): String = errorMessage(this)

package errors

/**
 * A server answer whose code the app does not know how to read.
 */
object UnsupportedResponseError

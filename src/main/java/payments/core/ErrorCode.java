/*
 * Failure categories for payment operations, from parsing and network errors to checkout.
 */
package payments.core;

public enum ErrorCode {
    UNKNOWN,
    DATA_PARSING_ERROR,
    UNKNOWN_HOST,
    NO_RESPONSE_DATA,
    INVALID_URL_REQUEST,
    SERVER_RESPONSE_ERROR,
    CHECKOUT_ERROR,
    NATIVE_CHECKOUT_ERROR
}

/*
 * Pairs four error cases with dotted string keys such as common.throttle.
 */
package com.calvania.calralia.shared.type

enum class ErrorType(val value: String) {
    COMMON_THROTTLE("common.throttle"),
    DEVICE_NOT_FOUND("compatibledevice.not-found"),
    AUTH_CHANGE_EMAIL_TIMEOUT("auth.change-email.no-timeout"),
    KYC_BIRTHDAY_REQUIRED("kyc.kyc-birthday")
}

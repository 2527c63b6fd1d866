/*
 * Register outcome strings; AUTH_VERIFY_LOGIN holds a full sentence, not a dotted key.
 */
package com.calvania.calralia.shared.type

enum class RegisterType(val value: String) {
    AUTH_VERIFY_REQUIRED("auth.verify.required"),
    VALIDATION("validation"),
    AUTH_VERIFY_LOGIN("Your verification code has been sent to your email address.")
}

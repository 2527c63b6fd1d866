/*
 * Maps each login method to an integer code starting at 0.
 */
package com.calvania.calralia.shared.type

enum class LoginType(val value: Int) {
    REGULAR(0),
    FACEBOOK(1),
    GOOGLE(2)
}

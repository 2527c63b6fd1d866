/*
 * Names three HTTP status codes: 302 redirect, 401 unauthorized, 404 not found.
 */
package com.calvania.calralia.shared.type

enum class ResponseType(val value: Int) {
    REDIRECT(302),
    NOT_FOUND(404),
    UNAUTHORIZED(401)
}

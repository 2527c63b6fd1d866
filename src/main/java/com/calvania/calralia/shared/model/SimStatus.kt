/*
 * Defines five fixed SIM states as an enum, including UNKNOWN.
 */
package com.calvania.calralia.shared.model

enum class SimStatus {
    ACTIVE,
    NOT_ACTIVE,
    EXPIRED,
    FINISHED,
    UNKNOWN
}

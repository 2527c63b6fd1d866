/*
 * Lists four state kinds: normal, negative, refund and completed.
 */
package com.calralia.common.io.model

enum class StateType {
    NORMAL,
    NEGATIVE,
    REFUND,
    COMPLETED;
}

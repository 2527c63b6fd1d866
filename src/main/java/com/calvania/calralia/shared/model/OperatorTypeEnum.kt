/*
 * Pairs each operator scope with its lowercase string form, type.
 */
package com.calvania.calralia.shared.model

enum class OperatorTypeEnum(val type: String) {
    LOCAL("local"),
    GLOBAL("global")
}

/*
 * Maps refund answer strings to constants; the enum is not Serializable, so text is parsed through
 * fromString.
 */
package com.calralia.sdk.model

enum class RefundAnswerId(val value: String) {
    ZENVEDEX("zenvedex"),
    REPLACE("replace"),
    ORIGINAL("original"),
    CANCEL("cancel"),
    ESCALATED_CHAT("escalated_chat"),
    ESCALATED_WHATSAPP("escalated_whatsapp"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Matching ignores case: "CANCEL" gives CANCEL, while "refund" gives UNKNOWN.
         */
        fun fromString(value: String): RefundAnswerId {
            return values().find { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}

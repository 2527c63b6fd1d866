package com.calralia.sdk.model

enum class RefundQuestionId(val value: String) {
    ZENVEDEX_OR_REPLACE("zenvedex_or_replace"),
    ORIGINAL_OR_ZENVEDEX_OR_REPLACE("original_or_zenvedex_or_replace"),
    /**
     * The constant name differs from its wire value: ZENVEDEX parses from and holds
     * "zenvedex_only".
     */
    ZENVEDEX("zenvedex_only"),
    REPLACE_ONLY("replace_only"),
    ZENVEDEX_OR_ORIGINAL("zenvedex_or_original"),
    ESCALATE_TO_SUPPORT("escalate_to_support"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Lookup uses the string value, not the constant name, ignoring case; anything unmatched
         * becomes UNKNOWN.
         */
        fun fromString(value: String): RefundQuestionId =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}

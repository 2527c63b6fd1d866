/*
 * Maps raw metadata type strings onto enum constants.
 */
package com.calralia.sdk.model

enum class MetaDataType(val type: String) {
    APN_SETTINGS("apn_settings"),
    UNKNOWN("unknown");

    companion object {
        fun from(type: String): MetaDataType {
            // Matching is exact and case-sensitive, so input such as "APN_SETTINGS" or an unlisted
            // value yields UNKNOWN.
            return values().firstOrNull { it.type == type } ?: UNKNOWN
        }
    }
}

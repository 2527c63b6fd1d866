/*
 * Parses a required credential part from its exact enum name, and any unmatched or differently
 * cased string yields NONE.
 */
package com.ixrerex.core.credentials

enum class RequiredPart {
    NONE,
    DEVICE_RISK,
    FRONT,
    BACK;

    companion object {
        fun fromString(string: String): RequiredPart {
            for (value in values()) {
                if (value.name == string) {
                    return value
                }
            }
            return NONE
        }
    }
}

/*
 * Maps a vendor name to DeviceRiskVendor by exact, case-sensitive match, and defaults to NONE.
 */
package com.ixrerex.core.credentials

enum class DeviceRiskVendor {
    NONE,
    SARDINE;

    companion object {
        fun fromString(string: String): DeviceRiskVendor {
            for (value in values()) {
                if (value.name == string) {
                    return value
                }
            }
            return NONE
        }
    }
}

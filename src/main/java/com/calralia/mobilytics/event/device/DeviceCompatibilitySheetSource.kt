/*
 * Two source values; toString returns the lowercase value, e.g. BANNER prints "banner".
 */
package com.calralia.mobilytics.event.device

enum class DeviceCompatibilitySheetSource(val value: String) {
    BANNER("banner"),
    PURCHASE("purchase");
    
    override fun toString(): String = value
}

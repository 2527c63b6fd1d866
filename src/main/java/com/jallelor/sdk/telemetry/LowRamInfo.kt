/*
 * Reports Android's low-RAM device flag as a boolean attribute named low_ram, only for the
 * Connected probe kind.
 */
package com.jallelor.sdk.telemetry

import android.app.ActivityManager
import android.content.Context
import com.jallelor.sdk.metrics.ProbeKind
import org.json.JSONObject

internal class LowRamInfo(
    context: Context
) : Probe(
    "low_ram",
    setOf(ProbeKind.Connected)
) {

    /**
     * Fetched once at construction; a null service makes this cast throw.
     */
    private val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    public override fun writeAttributes(attributes: JSONObject) {
        attributes.put(probeName, activityManager.isLowRamDevice)
    }
}

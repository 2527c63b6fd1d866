/*
 * Writes a boolean source's current value into a JSON attributes object under the probe's name.
 */
package com.jallelor.sdk.telemetry

import com.jallelor.sdk.sources.BooleanSource
import com.jallelor.sdk.metrics.ProbeKind
import org.json.JSONObject

internal class BooleanProbe(
    name: String,
    private val source: BooleanSource,
    kinds: Set<ProbeKind> = ProbeKind.values().toSet()
) : Probe(name, kinds) {

    public override fun writeAttributes(attributes: JSONObject) {
        // Written unconditionally, unlike FloatProbe, which skips unavailable values.
        attributes.put(probeName, source.value)
    }
}

/*
 * Writes a float source's value into JSON attributes under the probe's name.
 */
package com.jallelor.sdk.telemetry

import com.jallelor.sdk.sources.FloatSource
import com.jallelor.sdk.metrics.ProbeKind
import org.json.JSONObject

internal class FloatProbe(
    name: String,
    private val source: FloatSource,
    kinds: Set<ProbeKind> = ProbeKind.values().toSet()
) : Probe(name, kinds) {

    public override fun writeAttributes(attributes: JSONObject) {
        // An unavailable source leaves the key absent instead of writing a value.
        if (source.isAvailable) attributes.put(probeName, source.value)
    }
}

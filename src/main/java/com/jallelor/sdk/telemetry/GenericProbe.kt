/*
 * Abstract base for probes backed by a value flow of a non-null type, which it exposes through a
 * read-only property.
 */
package com.jallelor.sdk.telemetry

import com.jallelor.sdk.sources.ValueFlow
import com.jallelor.sdk.metrics.ProbeKind

internal abstract class GenericProbe<T : Any>(
    name: String,
    private val source: ValueFlow<T>,
    kinds: Set<ProbeKind> = ProbeKind.values().toSet()
) : Probe(name, kinds)  {

    public val sourceFlow: ValueFlow<T>
        get() = source
}

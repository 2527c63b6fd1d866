package formparams

import com.stripe.android.uicore.elements.IdentifierSpec

object ParamFlattener {
    /**
     * Flatten [paramMap] into a single-level map keyed by [IdentifierSpec].
     *
     * Nested keys are joined with `[key]` syntax (e.g. `{"a": {"b": "v"}}` becomes `{a[b]: "v"}`).
     * Values that are neither null, a String nor a Map are skipped.
     */
    fun flatten(paramMap: Map<String, Any?>): Map<IdentifierSpec, String?> {
        val output = mutableMapOf<IdentifierSpec, String?>()
        flattenInto(paramMap, prefix = "", output = output)
        return output
    }

    private fun flattenInto(
        map: Map<String, Any?>,
        prefix: String,
        output: MutableMap<IdentifierSpec, String?>,
    ) {
        // If two paths flatten to the same key, the later entry in iteration order overwrites the
        // earlier. For example, a top-level `"a[b]"` and a nested `a -> b` collide.
        for ((key, value) in map) {
            when (value) {
                // A null value keeps its key with an explicit null entry instead of being dropped.
                null -> output[IdentifierSpec.get(joinKey(prefix, key))] = null
                is String -> output[IdentifierSpec.get(joinKey(prefix, key))] = value
                is Map<*, *> -> flattenInto(value as Map<String, Any?>, joinKey(prefix, key), output)
                else -> {}
            }
        }
    }

    /**
     * The first level uses the bare key, deeper levels nest. For example, prefix `"a[b]"` and key
     * `"c"` give `"a[b][c]"`.
     */
    private fun joinKey(prefix: String, key: String): String =
        if (prefix.isEmpty()) key else "$prefix[$key]"
}

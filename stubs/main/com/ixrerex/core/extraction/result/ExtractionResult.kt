// Stand-in for the Ixrerex SDK core's extraction result base (the SDK core is not in the tree and not
// served): the side, classifier and batch that DataExtractionResult overrides.
package com.ixrerex.core.extraction.result

open class ExtractionResult(
    open val side: String,
    open val classifier: String,
) {
    open val batchId: String? = null
}

package com.ixrerex.core.extraction.result

import com.ixrerex.core.data.scan.DataInterface

/**
 * Result holding the data extracted for a side. The classifier defaults to the side.
 */
data class DataExtractionResult(
    override val side: String,
    override val classifier: String = side,
    override val batchId: String? = null,
    val data: DataInterface<*>? = null
) : ExtractionResult(side, classifier)

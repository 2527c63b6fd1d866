/*
 * Supplies an extraction result for a side, a classifier and an optional batch id.
 */
package com.ixrerex.core.extraction.result

interface ExtractionResultProvider {

    fun getExtractionResult(side: String = "", classifier: String = "", batchId: String? = null): ExtractionResult

}

/*
 * Wraps a ByteArrayData with a processing state and an optional automation model, and derives from
 * both whether the result has data or is complete.
 */
package com.ixrerex.core.data.scan

import com.ixrerex.core.models.automation.AutomationModel
import java.io.Serializable

data class ByteArrayResult(
    override val data: ByteArrayData,
) : ScanResult<ByteArrayData>, Serializable {
    override var automationModel: AutomationModel? = null
    override var state: DataState = DataState.TODO
    override val hasData: Boolean
        get() = state == DataState.SKIPPED || data.hasData || state.isAtLeast(DataState.SAVING)
    /**
     * Unlike hasData, completeness needs real bytes plus an UPLOADED-or-later state, unless the
     * state is SKIPPED.
     */
    override val isComplete: Boolean
        get() = state == DataState.SKIPPED || (data.hasData && state.isAtLeast(
            DataState.UPLOADED
        ))
}

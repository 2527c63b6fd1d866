package ui

import com.calralia.sdk.model.Zenvedex

/**
 * One snapshot for the transactions sheet; isLoading is passed as the first argument of
 * BottomSheetScaffold.
 */
data class ZenvedexModel(
    val zenvedexTransactionHistory: List<Zenvedex>,
    val isLoading: Boolean,
)

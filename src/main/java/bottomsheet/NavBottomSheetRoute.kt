package bottomsheet

/**
 * A navigation route shown as a bottom sheet. Written from its one implementation,
 * com.calralia.mysim.contract.presentation.nav.SetupUniversalSimBottomSheetRoute, whose onDismiss
 * calls this default (it does nothing).
 */
interface NavBottomSheetRoute {
    fun onDismiss() {}
}

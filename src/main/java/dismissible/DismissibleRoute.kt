package dismissible

/**
 * A navigation route that can be dismissed. Written from its one implementation,
 * com.calralia.universalesimwhatsnew.contract.NavUniversalEsimWhatsNew, whose onDismiss calls this
 * default (it does nothing).
 */
interface DismissibleRoute {
    fun onDismiss() {}
}

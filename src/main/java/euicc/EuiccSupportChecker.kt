package euicc

import android.content.Context
import android.telephony.euicc.EuiccManager

/**
 * Asks the device's eUICC manager whether eSIMs can be installed; written from its callers (the
 * graph builds it from the application context).
 */
class EuiccSupportChecker(private val context: Context) {

    fun checkStatus(): EuiccSupportStatus = try {
        val manager = context.getSystemService(Context.EUICC_SERVICE) as EuiccManager?
        when {
            manager == null -> EuiccSupportStatus.UNABLE_TO_CHECK
            manager.isEnabled -> EuiccSupportStatus.AVAILABLE
            else -> EuiccSupportStatus.NOT_AVAILABLE
        }
    } catch (e: RuntimeException) {
        EuiccSupportStatus.UNABLE_TO_CHECK
    }
}

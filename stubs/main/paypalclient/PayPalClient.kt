// Stand-in for the PayPal SDK's checkout client (not served by Maven Central; PayPal's servers are not
// rebuilt), called by checkout.paypal.rememberPaypalClient and checkout.PaymentEventObserverJob: a
// launched checkout is cancelled by the buyer unless a test's own approveNext() says they approve it.
package paypalclient

import android.app.Application
import paypalcore.PayPalConfig
import paypalcore.PayPalError

/** The checkout to start: the order token the backend's payment intent gave. */
class PayPalRequest(val beginToken: String)

/** An approved checkout: its order. */
class PayPalResult(val orderId: String)

interface PayPalListener {
    fun onCancel()
    fun onError(error: PayPalError)
    fun onSuccess(result: PayPalResult)
    fun onFinish()
}

class PayPalClient(
    val application: Application,
    val config: PayPalConfig,
    val redirectUrl: String,
) {
    var listener: PayPalListener? = null

    /** Starts the buyer's checkout and tells the listener how it ended. */
    fun launch(request: PayPalRequest) {
        val approved = approveNext
        approveNext = false
        if (approved) listener?.onSuccess(PayPalResult(request.beginToken)) else listener?.onCancel()
    }

    companion object {
        @Volatile
        private var approveNext = false

        /** The buyer approves the next checkout launched (a test's own call; otherwise they cancel it). */
        fun approveNext() {
            approveNext = true
        }
    }
}

// Written from its callers: the drawables of the payment-method buttons.
package paymenticons

import com.calvania.calralia.R

object PaymentDrawables {
    val aliPay: Int = R.drawable.ic_alipay_logo
    val paypal: Int = R.drawable.ic_paypal
}

// Written from its callers: the drawables of the payment-method buttons and the order-completed page's payment method.
package paymenticons

import com.calvania.calralia.R

object PaymentDrawables {
    val aliPay: Int = R.drawable.ic_alipay_logo
    val paypal: Int = R.drawable.ic_paypal
    val googlePay: Int = R.drawable.ic_google_pay
    val billToOrganization: Int = R.drawable.ic_bill_to_organization
}

package app.icons

import com.calvania.calralia.R

/** Drawable ids of the card brand marks the card input shows. */
object CardIcons {
    val visa = R.drawable.ic_visa_card
    val mastercard = R.drawable.img_mastercard
    val amex = R.drawable.ic_amex_card
    val unionPay = R.drawable.ic_unionpay_card
    val jcb = R.drawable.img_jcb
    val generic = R.drawable.ic_card_generic
}

package payment

import com.calralia.sdk.model.Checkout

/**
 * Written from `CvApplyCodeButton`: the label of the balance a checkout uses, its formatted amount
 * (empty when none is used).
 */
fun Checkout.getPriceLabel(): String = usedZenvedex?.formatted.orEmpty()

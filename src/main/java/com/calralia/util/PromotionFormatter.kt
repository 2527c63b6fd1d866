/*
 * Turns a Promotion into price text: Legacy promotions format their numeric price as US dollars,
 * and Multicurrency ones return their ready-formatted price.
 */
package com.calralia.util

import com.calralia.model.Promotion
import com.calvania.calralia.util.MoneyFormat
import com.calvania.calralia.util.priceFormat

internal fun Promotion.displayPrice(): String {
    return when (this) {
        is Promotion.Legacy ->
            priceFormat(this.price.toFloat(), isZenveDex = true, moneyFormat = MoneyFormat.SYMBOL_DOLLAR_WITHUS)
        is Promotion.Multicurrency -> this.price.formatted
    }
}

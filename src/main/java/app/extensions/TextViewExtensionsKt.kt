/*
 * Shows a formatted amount in a TextView as the span built from it.
 */
package app.extensions

import android.widget.TextView

fun TextView.setMoneyText(zenvedex: FormattedAmount) {
    this.text = buildZenvedexSpan(zenvedex)
}

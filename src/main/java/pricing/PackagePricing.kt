// A package's price after its promotion (the first promotion's price, else the list price); OrderCompletedViewModel's order-completed click event reads it.
package pricing

import app.extensions.parsePrice
import com.calralia.sdk.model.Package

fun Package.getPriceAccordingDiscount(): Double =
    promotions.firstOrNull()?.price?.amount?.toDoubleOrNull() ?: parsePrice() ?: 0.0

package app.util

import com.calralia.sdk.model.Package

/** The package's formatted price, empty without one (as `displayPrice` shows a multicurrency package). */
fun priceText(pack: Package): String = pack.price?.formatted.orEmpty()

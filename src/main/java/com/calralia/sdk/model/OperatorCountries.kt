package com.calralia.sdk.model

// Returns the string form of each of the operator's country ids.
fun Operator.countryNames(): Array<String> {
    val names = ArrayList<String>()
    // Each id keeps its list order; no countries gives an empty array.
    country.forEachIndexed { _, item -> names.add(item.id.toString()) }
    names.joinToString(", ")
    return names.toTypedArray()
}

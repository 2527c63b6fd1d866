/*
 * Models a currency as one of three serializable variants, each carrying a code, differing in
 * extra display fields.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable
import serializers.CurrencySerializer

/**
 * Encoding and decoding of the sealed base go through CurrencySerializer instead of the default
 * sealed-class handling.
 */
@Serializable(with = CurrencySerializer::class)
public sealed class Currency {
    @Serializable
    public data class Regular(val code: String,val symbol:String): Currency()

    @Serializable
    public data class Named(val name: String,val title:String, val selected:Boolean, val code:String, val symbol:String): Currency()

    @Serializable
    public data class Code(
        val code: String
    ): Currency()
}

/*
 * Both variants override the same eight properties and add a price of their own type. Callers can
 * read the common fields through Promotion without checking which variant they hold, and
 * discountValue parses the shared discount text.
 */
package com.calralia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A package promotion. Legacy carries its price as a plain dollar string, Multicurrency as a Price.
 */
sealed class Promotion {
    abstract val id: Int
    abstract val name: String
    abstract val currency: String
    /**
     * Kept as text; discountValue turns "12.5" into 12.5 and a non-numeric value such as "10%"
     * into null.
     */
    abstract val discount: String
    abstract val status: String
    abstract val startDate: String
    abstract val endDate: String
    abstract val packageId: Int

    // The discount as a number, or null when it does not parse.
    fun discountValue(): Double? = discount.toDoubleOrNull()

    /**
     * Decoded with the snake_case keys start_date, end_date and package_id; the other fields use
     * their Kotlin names.
     */
    @Serializable
    data class Legacy(
        override val id: Int,
        override val name: String,
        override val currency: String,
        override val discount: String,
        override val status: String,
        @SerialName("start_date")
        override val startDate: String,
        @SerialName("end_date")
        override val endDate: String,
        @SerialName("package_id")
        override val packageId: Int,
        val price: String,
    ) : Promotion()

    /**
     * Same wire names as Legacy, but price must decode as a Price object.
     */
    @Serializable
    data class Multicurrency(
        override val id: Int,
        override val name: String,
        override val currency: String,
        override val discount: String,
        override val status: String,
        @SerialName("start_date")
        override val startDate: String,
        @SerialName("end_date")
        override val endDate: String,
        @SerialName("package_id")
        override val packageId: Int,
        val price: Price,
    ) : Promotion()
}

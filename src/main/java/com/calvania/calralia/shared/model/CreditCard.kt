/*
 * Plain value holder for card number and date strings with an integer type.
 */
package com.calvania.calralia.shared.model

data class CreditCard(
    val number: String?,
    val date: String?,
    val type: Int
)

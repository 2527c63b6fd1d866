/*
 * Plain holder of a transaction's title, numeric type, and its date and amount as text.
 */
package com.calvania.calralia.shared.model

data class Transaction(
    val title: String,
    val type: Int,
    val date: String,
    val amount: String
)

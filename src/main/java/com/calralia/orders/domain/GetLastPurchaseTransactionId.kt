/*
 * Contract for suspending lookup of a nullable last purchase transaction id, with a key constant.
 */
package com.calralia.orders.domain

interface GetLastPurchaseTransactionId {
    suspend fun getLastPurchaseTransactionId(): String?

    companion object {
        const val KEY = "key_last_purchase_transaction_id"
    }
}

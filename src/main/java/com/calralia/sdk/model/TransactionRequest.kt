package com.calralia.sdk.model

// Names an identity-verification transaction.
data class TransactionRequest(val transactionId: String)

package com.calralia.sdk.model

/**
 * How the SDK's database file is opened: in the clear, or encrypted with a passphrase.
 */
sealed interface EncryptionKey {
    data object None : EncryptionKey

    data class Passphrase(val value: String) : EncryptionKey
}

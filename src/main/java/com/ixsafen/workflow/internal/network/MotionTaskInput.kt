/*
 * Decodes the encrypted_biometric_token list into items and picks out the item whose type has that
 * same name.
 */
package com.ixsafen.workflow.internal.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MotionTaskInput(
    @SerialName("encrypted_biometric_token")
    val tokenItems: List<MotionTaskInputItem> = emptyList()
) {
    /**
     * The first matching item wins, and the result is null when no item matches.
     */
    fun getEncryptedBiometricToken(): String? = tokenItems.find { it.type == "encrypted_biometric_token" }?.value
}

/*
 * Serializes the address and optional birth details as integer arrays under snake_case keys.
 */
package com.ixsafen.android.sdk.capture.internal.nfc.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RomanianIdData(
    @SerialName("address") val address: IntArray,
    @SerialName("birth_details") val birthDetails: IntArray?
)

/*
 * Wraps the Romanian ID data under the serialized key romanian_id.
 */
package com.ixsafen.android.sdk.capture.internal.nfc.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class NonIcaoData(@SerialName("romanian_id") val romanianId: RomanianIdData)

/*
 * Serializable document-type enum whose wire names equal the constant names, except for UNKNOWN.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DocumentTypeEntity {
    @SerialName("DRIVING_LICENSE")
    DRIVING_LICENSE,

    @SerialName("ID_CARD")
    ID_CARD,

    @SerialName("VISA")
    VISA,

    @SerialName("PASSPORT")
    PASSPORT,

    @SerialName("UNSUPPORTED")
    UNSUPPORTED,

    /**
     * Its wire name is lowercase "unknown", unlike the uppercase names of the other constants.
     */
    @SerialName("unknown")
    UNKNOWN;
}

/*
 * Lists document kinds, serialized by constant name.
 */
package com.calralia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DocumentType {
    DRIVING_LICENSE,
    ID_CARD,
    VISA,
    PASSPORT,
    UNSUPPORTED,

    /**
     * Serialized as lowercase "unknown", while the other constants keep their exact uppercase
     * names.
     */
    @SerialName("unknown")
    UNKNOWN,
}

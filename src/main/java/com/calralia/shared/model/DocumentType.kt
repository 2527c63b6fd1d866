/*
 * Lists identity document kinds, including UNSUPPORTED and UNKNOWN values.
 */
package com.calralia.shared.model

enum class DocumentType {
    DRIVING_LICENSE,
    ID_CARD,
    VISA,
    PASSPORT,
    UNSUPPORTED,
    UNKNOWN
}

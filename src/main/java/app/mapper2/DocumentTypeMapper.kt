/*
 * Translates the network document type enum into DocumentType2, mapping each constant to the
 * constant of the same name.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.DocumentTypeEntity
import com.calralia.sdk.model.DocumentType2

fun DocumentTypeEntity.toDocumentType(): DocumentType2 {
    // The when has no else branch, so adding a constant to DocumentTypeEntity stops compilation
    // here until it is mapped.
    return when (this) {
        DocumentTypeEntity.DRIVING_LICENSE -> DocumentType2.DRIVING_LICENSE
        DocumentTypeEntity.ID_CARD -> DocumentType2.ID_CARD
        DocumentTypeEntity.VISA -> DocumentType2.VISA
        DocumentTypeEntity.PASSPORT -> DocumentType2.PASSPORT
        DocumentTypeEntity.UNSUPPORTED -> DocumentType2.UNSUPPORTED
        DocumentTypeEntity.UNKNOWN -> DocumentType2.UNKNOWN
    }
}

package app.capture.document

import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties

/**
 * Common identifiers shared by plain and NFC uploads, so callers read them without checking which
 * payload kind they hold.
 */
internal interface DocumentUploadPayload {
    /**
     * Identifier of the uploaded document.
     */
    val documentId: String
    /**
     * Identifier of the recorded document video.
     */
    val documentVideoId: String

    /**
     * Upload payload containing upload document and video identifiers
     */
    class PlainDocumentUploadPayload(
        override val documentId: String,
        override val documentVideoId: String,
    ) : DocumentUploadPayload

    /**
     * Upload payload containing upload nfc and document identifiers and nfc related properties
     */
    class NfcDocumentUploadPayload(
        override val documentId: String,
        override val documentVideoId: String,
        val nfcProperties: NfcProperties,
        val requiresNfc: Boolean,
    ) : DocumentUploadPayload
}

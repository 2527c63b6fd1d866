/*
 * Tells whether an attachment's file is already in storage, carrying that File, or must be
 * downloaded.
 */
package zendesk.conversationkit.android.model.attachments

import java.io.File

internal sealed class ProcessAttachmentStatus {
    data class AttachmentAvailableInStorage(val file: File) : ProcessAttachmentStatus()
    data object AttachmentToBeDownloaded : ProcessAttachmentStatus()
}

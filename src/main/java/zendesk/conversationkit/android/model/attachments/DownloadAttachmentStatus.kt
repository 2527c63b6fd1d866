/*
 * Reports the outcome of downloading one attachment: both outcomes identify it by file name,
 * message id and conversation id, but only success carries the File.
 */
package zendesk.conversationkit.android.model.attachments

import java.io.File

internal sealed class DownloadAttachmentStatus {
    data class DownloadAttachmentSuccess(
        val file: File,
        val fileName: String,
        val messageId: String,
        val conversationId: String
    ) : DownloadAttachmentStatus()

    data class DownloadAttachmentFailed(
        val fileName: String,
        val messageId: String,
        val conversationId: String
    ) : DownloadAttachmentStatus()
}

/*
 * Tracks a file through its path string in data, giving the name after the last slash and deleting
 * the file when cleared.
 */
package com.ixrerex.core.data.scan

import com.ixrerex.core.util.FileDataInterface
import java.io.File
import java.io.Serializable

open class FileData : FileDataInterface, Serializable {
    override var timestamp: Long? = null
    override var mimeType: String = ""
    override var fileType: String = ""
    override var data: String = ""

    override val fileName: String
        get() = data.substringAfterLast("/")

    override val hasData: Boolean
        get() = data.isNotEmpty()

    override fun clear() {
        // The deletion must run before data is blanked, because both the check and the path read
        // data.
        if (hasData) File(data).delete()
        data = ""
        mimeType = ""
        fileType = ""
        timestamp = null
    }
}

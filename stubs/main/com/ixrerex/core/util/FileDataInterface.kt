// Stand-in for the Ixrerex SDK core's file-data type (the SDK core is not in the tree and not served):
// a scan datum whose data is a file path, as FileData implements it.
package com.ixrerex.core.util

import com.ixrerex.core.data.scan.DataInterface

interface FileDataInterface : DataInterface<String> {
    var fileType: String
    val fileName: String
}

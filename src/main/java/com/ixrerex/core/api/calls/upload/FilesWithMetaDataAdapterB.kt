/*
 * Wraps a receiver as a (JSONObject, FileDataInterface) -> Unit function whose invoke passes its
 * arguments to UploadProcessor.addFilesWithMetaData. The cast happens on each call, so a receiver
 * of another type fails only when invoked.
 */
package com.ixrerex.core.api.calls.upload

import com.ixrerex.core.util.FileDataInterface
import kotlin.jvm.internal.FunctionReferenceImpl
import org.json.JSONObject

class FilesWithMetaDataAdapterB(receiver: Any) : FunctionReferenceImpl(2, receiver, UploadProcessor::class.java, "addFilesWithMetaData", "addFilesWithMetaData(Lorg/json/JSONObject;Lcom/ixrerex/core/util/FileDataInterface;)V", 0), Function2<JSONObject, FileDataInterface, Unit> {
  override fun invoke(p0: JSONObject, p1: FileDataInterface) {
    (this.receiver as UploadProcessor).addFilesWithMetaData(p0, p1)
  }
}

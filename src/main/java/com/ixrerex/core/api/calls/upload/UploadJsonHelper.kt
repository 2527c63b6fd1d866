/*
 * Builds the JSON metadata for each scan-part file and liveness capture, then passes each metadata
 * object and its file to a caller-supplied addFilesWithMetaData callback, which does the actual
 * adding. addScanPartFile first fixes the resolution on resolution-aware file data, then adds
 * fields that depend on the part subtype, plus camera statistics. addLivenessFrames emits one
 * entry per frame and one for the blob. CameraStatistics.toJson produces the short-keyed form
 * stored under cls and clsm.
 */
@file:JvmName("UploadJsonHelper")

package com.ixrerex.core.api.calls.upload

import com.ixrerex.commons.camera.ImageDataInterface
import com.ixrerex.commons.camera.ResolutionAwareFileData
import com.ixrerex.core.camera.CameraStatistics
import com.ixrerex.core.enums.UploadResolution
import com.ixrerex.core.extraction.liveness.extraction.LivenessDataModel
import com.ixrerex.core.models.DocumentScanPartModel
import com.ixrerex.core.models.FaceScanPartModel
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.util.FileDataInterface
import org.json.JSONObject

fun addScanPartFile(
    part: ScanPartModel,
    uploadType: String,
    requestedResolution: UploadResolution,
    addFilesWithMetaData: (JSONObject, FileDataInterface) -> Unit
) {
    // select the resolution to be uploaded before requesting the file data
    (part.fileData as? ResolutionAwareFileData)?.let {
        // UHD is chosen only when it was requested and a UHD file exists. Every other case selects
        // FHD, even when no FHD file exists either.
        if (requestedResolution == UploadResolution.UHD && it.forResolution(UploadResolution.UHD).hasPath) {
            it.selectedResolution = UploadResolution.UHD
        } else {
            it.selectedResolution = UploadResolution.FHD
        }
    }

    // This check runs after the resolution is selected, so a part without a file path adds
    // nothing.
    if (!part.fileData.hasPath) {
        return
    }

    val fileMetaData = JSONObject().put("multipartName", part.fileData.fileName)
        .put("fileType", part.fileData.fileType)
        .put("uploadType", uploadType)

    when (part) {
        is DocumentScanPartModel -> {
            fileMetaData.put("country", part.country)
                .put("docType", part.documentType.code)
        }
        is FaceScanPartModel -> {
            fileMetaData.put("usabilityExpected", part.usability)
        }
    }

    (part.fileData as? ImageDataInterface)?.let {
        it.cameraDataModel?.let { cdm ->
            fileMetaData.put("cls", cdm.frame.toJson())
            fileMetaData.put("clsm", cdm.session.toJson())
        }
    }

    addFilesWithMetaData(fileMetaData, part.fileData)
}

fun addLivenessFrames(
    livenessData: LivenessDataModel,
    uploadType: String,
    usabilityExpected: Boolean,
    addFilesWithMetaData: (JSONObject, FileDataInterface) -> Unit
) {
    // A null frames list skips directly to the blob. The uploadType suffix counts from 1 but order
    // counts from 0, so index 0 gets suffix _1 and order 0.
    livenessData.frames?.forEachIndexed { index, frame ->
        val fileMetaData = JSONObject().put("multipartName", frame.fileName)
            .put("fileType", frame.fileType)
            .put("uploadType", "${uploadType}_${index + 1}")
            .put("usabilityExpected", usabilityExpected)

        // order is written into the frame's own metadata object before that object is nested, so
        // the frame keeps the added key afterwards.
        frame.uploadMetadata?.let {
            it.put("order", index)
            fileMetaData.put("fileMetaData", it)
        }

        frame.cameraDataModel?.let {
            fileMetaData.put("cls", it.frame.toJson())
            fileMetaData.put("clsm", it.session.toJson())
        }

        addFilesWithMetaData(fileMetaData, frame)
    }

    // The blob is always sent with usabilityExpected false, whatever value was passed in.
    livenessData.blob?.let { blob ->
        val fileMetaData = JSONObject().put("multipartName", blob.fileName)
            .put("fileType", blob.fileType)
            .put("uploadType", "${uploadType}_BLOB")
            .put("usabilityExpected", false)

        addFilesWithMetaData(fileMetaData, blob)
    }
}

/**
 * Compact JSON form of camera statistics for the upload metadata.
 */
fun CameraStatistics.toJson(): JSONObject {
    val json = JSONObject()
    json.put("t", timestamp)
    label?.let { json.put("l", it) }
    json.put("y", sequence)
    // For sequence statistics, start_time replaces the t value written above, and p and q carry
    // count and duration.
    if (sequence) {
        json.put("t", start_time)
        json.put("p", count)
        json.put("q", duration)
    }
    return json
}

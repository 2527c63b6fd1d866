/*
 * Gathers the files and JSON request parts of one upload and passes each one to uploadCallback as
 * multipart headers plus a body. addScanPartFiles picks the file for a physical or digital ID scan
 * part, builds its metadata and sends it through addFilesWithMetaData. That method records the
 * metadata in fileMetaDataList and sends the file bytes, which are read with the session key. For
 * FRONTSIDE, BACKSIDE and FACE uploads of physical IDs, a JSON document-data part is also sent and
 * recorded in multipartParts. metaInfo keeps the camera details of the last image added.
 */
package com.ixrerex.core.api.calls.upload

import android.content.Context
import com.ixrerex.analytics.MetaInfo
import com.ixrerex.commons.camera.ImageDataInterface
import com.ixrerex.commons.camera.ResolutionAwareFileData
import com.ixrerex.commons.log.Log
import com.ixrerex.commons.utils.FileUtil
import com.ixrerex.core.api.calls.MultipartHelper
import com.ixrerex.core.api.calls.UploadCallback
import com.ixrerex.core.data.ScanMode
import com.ixrerex.core.data.digitaldocument.DigitalDocumentPart
import com.ixrerex.core.enums.UploadResolution
import com.ixrerex.core.models.DigitalIdScanPartModel
import com.ixrerex.core.models.PhysicalIdScanPartModel
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.models.UploadSettingsModel
import com.ixrerex.core.persistence.DataAccessEncryption
import com.ixrerex.core.persistence.DataManager
import com.ixrerex.core.util.FileDataInterface
import com.ixrerex.core.util.forEach
import com.ixrerex.core.util.getDeviceUtil
import com.ixrerex.core.util.putIfNotNullOrBlank
import org.json.JSONArray
import org.json.JSONObject

/**
 * Default processor for uploading data.
 */
class UploadProcessor(
  @JvmField val dataManager: DataManager,
  @JvmField val dataAccessEncryption: DataAccessEncryption
) : UploadProcessorInterface {

    /**
     * Receives the headers, the body (bytes or a string) and -1 for each part. While it is null,
     * files are still read and metadata still recorded, but nothing is sent.
     */
    @JvmField
    var uploadCallback: UploadCallback? = null

    /**
     * Holds every metadata object passed to addFilesWithMetaData, in call order, including entries
     * whose file read then failed.
     */
    @JvmField
    val fileMetaDataList = JSONArray()
    /**
     * Only document-data parts go in here. Its length names the next part, so labels run data0,
     * data1 and so on.
     */
    @JvmField
    val multipartParts = JSONArray()

    @JvmField
    val metaInfo = MetaInfo()

    /**
     * Set only on the physical ID path, and overwritten on each such call.
     */
    @JvmField
    var uhdSelected: Boolean = false

    /**
     * Each call overwrites the same three keys, so only the last image added is reflected in
     * metaInfo.
     */
    fun putCameraInfo(idi: ImageDataInterface) {
        metaInfo.put("camera", idi.cameraPosition?.name?.lowercase())
        metaInfo.put("actualResolution", dataManager.get(UploadSettingsModel::class.java).uploadImageResolution.toString())
        metaInfo.put("requestedResolution", dataManager.get(UploadSettingsModel::class.java).requestedImageResolution.toString())
    }

    override fun addScanPartFiles(uploadType: String, part: ScanPartModel) {
        when (part) {
            is PhysicalIdScanPartModel -> {
                // The block yields the file, the UHD flag and the resolution. When no file is
                // found, the return exits addScanPartFiles completely, so no document-data part is
                // sent either.
                val fileDataToUpload = run {
                    val fileData =
                        if (uploadType in listOf("FRONTSIDE", "BACKSIDE", "FACE")) {
                            part.fileData
                        } else {
                            // Any other uploadType is treated as a classifier image key. A null
                            // result leads to the early return below.
                            part.imageDataForClassifier(uploadType)
                        }
                    if (fileData != null) {
                        // FHD is the start value. Resolution-aware data moves to UHD only if a UHD
                        // file exists; both fallback branches end at FHD.
                        var requestedUploadResolution = UploadResolution.FHD
                        (fileData as? ResolutionAwareFileData)?.let {
                            requestedUploadResolution = UploadResolution.UHD
                            if (!it.forResolution(UploadResolution.UHD).hasPath) {
                                requestedUploadResolution = UploadResolution.FHD
                                if (!it.forResolution(UploadResolution.FHD).hasPath) {
                                    requestedUploadResolution = UploadResolution.FHD
                                }
                            }
                        }
                        // fall back to FHD unless the configured upload resolution matches
                        if (dataManager.get(UploadSettingsModel::class.java).uploadImageResolution != requestedUploadResolution) {
                            // UHD survives only when the configured upload resolution is also UHD.
                            // For example, if the configuration says FHD and a UHD file exists,
                            // UHD != FHD, so the upload uses FHD.
                            requestedUploadResolution = UploadResolution.FHD
                        }
                        uhdSelected = requestedUploadResolution == UploadResolution.UHD
                        return@run Triple(fileData, uhdSelected, requestedUploadResolution)
                    }
                    return
                }

                val requestedResolution = fileDataToUpload.third

                val addFileWithCameraInfo = { metaData: JSONObject, fileData: FileDataInterface ->
                    if (fileData is ImageDataInterface) {
                        putCameraInfo(fileData)
                    }
                    addFilesWithMetaData(metaData, fileData)
                }

                (fileDataToUpload.first as? ResolutionAwareFileData)?.let {
                    // select the resolution to be uploaded before adding the files with addFilesWithMetaData
                    if (requestedResolution == UploadResolution.UHD && it.forResolution(UploadResolution.UHD).hasPath) {
                        it.selectedResolution = UploadResolution.UHD
                    } else {
                        it.selectedResolution = UploadResolution.FHD
                    }
                }

                val fileData = fileDataToUpload.first
                // A file without a path sends no file part, but the document-data part below is
                // still sent for the three main upload types.
                if (fileData.hasPath) {
                    val fileMetaData = JSONObject().put("multipartName", fileData.fileName)
                        .put("fileType", fileData.fileType)
                        .put("uploadType", uploadType)
                        .put("country", part.documentData?.issuingCountry?.takeIf { it.isNotEmpty() } ?: part.selectionModel.country.isoCode)
                        .put("idType", part.selectionModel.physicalDocumentType.idType.name)
                        .put("resolution", requestedResolution.toString())

                    if (uploadType in listOf(
                            "FRONTSIDE",
                            "BACKSIDE",
                            "FACE"
                        )
                    ) {
                        fileMetaData.put("usabilityExpected", part.usability)
                    } else {
                        // For classifier images, both the image's flag and the part's usability
                        // must be true. A missing classifier image gives false.
                        fileMetaData.put(
                            "usabilityExpected",
                            (part.imageForClassifier(uploadType)?.usabilityExpected ?: false) && part.usability
                        )
                    }

                    (fileData as? ImageDataInterface)?.let { idi ->
                        idi.metadata?.let { metadata ->
                            fileMetaData.put("fileMetaData", metadata.asJson())
                        }
                        idi.cameraDataModel?.let { cdm ->
                            fileMetaData.put("cls", cdm.frame.toJson())
                            fileMetaData.put("clsm", cdm.session.toJson())
                        }
                    }

                    // This sends the file through addFilesWithMetaData after the camera details
                    // have been stored in metaInfo.
                    addFileWithCameraInfo(fileMetaData, fileData)
                }

                if (uploadType in listOf(
                        "FRONTSIDE",
                        "BACKSIDE",
                        "FACE"
                    )
                ) {
                    val documentData = JSONObject()
                    part.documentData?.fillRequest(documentData, part)
                    documentData.put(
                        "idType",
                        part.selectionModel.physicalDocumentType.idType.name
                    )
                    documentData.put(
                        "documentVariant",
                        part.selectionModel.variant.variant.name
                    )
                    // Uses the same fallback as the file metadata, so the two parts report the
                    // same country.
                    documentData.putIfNotNullOrBlank(
                        "issuingCountry",
                        part.documentData?.issuingCountry.takeIf { !it.isNullOrEmpty() }
                            ?: part.selectionModel.country.isoCode
                    )

                    // Example: with two document-data parts already recorded, this part is named
                    // data2.
                    val dataLabel = "data${multipartParts.length()}"
                    val jsonRequest = documentData.toString()
                    // The length is the UTF-8 byte count of the JSON, which differs from its
                    // character count when non-ASCII text is present.
                    val httpHeaders = MultipartHelper.createHeaders(
                        dataLabel,
                        jsonRequest.toByteArray(Charsets.UTF_8).size,
                        "application/json; charset=UTF-8"
                    )
                    uploadCallback?.invoke(httpHeaders, jsonRequest, -1)

                    // Recorded only after sending, so the next label's index moves past this part.
                    multipartParts.put(
                        JSONObject().put("multipartName", dataLabel)
                            .put("uploadType", uploadType)
                    )
                }
            }
            is DigitalIdScanPartModel -> {
                val fileDataToUpload = part.fileData
                val addFileWithCameraInfo = { metaData: JSONObject, fileData: FileDataInterface ->
                    if (fileData is ImageDataInterface) {
                        putCameraInfo(fileData)
                    }
                    addFilesWithMetaData(metaData, fileData)
                }
                // Only digital documents in FILE mode that have a file path are uploaded. Other
                // modes add nothing.
                if (fileDataToUpload.hasPath && part.mode == ScanMode.FILE) {
                    val fileMetaData =
                        JSONObject().put("uploadType", uploadType)
                            .put("multipartName", fileDataToUpload.fileName)
                            .put("type", part.documentType.title)
                            .put("country", part.country.isoCode)
                            .put("fileType", (part.parts.first() as DigitalDocumentPart).options.fileType)
                            .put("docType", (part.parts.first() as DigitalDocumentPart).options.idType)
                            .put("usabilityExpected", part.usability)

                    addFileWithCameraInfo(fileMetaData, fileDataToUpload)

                }
            }
        }
    }

    override fun addFilesWithMetaData(fileMetaData: JSONObject, file: FileDataInterface) {
        // Metadata is appended before the file is read, so a read failure still leaves its entry
        // in fileMetaDataList.
        fileMetaDataList.put(fileMetaData)

        try {
            val filePath = file.path
            // The file is read using the current session key from dataAccessEncryption.
            val data = FileUtil.readFile(filePath, dataAccessEncryption.getSessionKey())
            val httpHeaders =
                MultipartHelper.createHeaders(file.fileName, data.size, file.mimeType)
            uploadCallback?.invoke(httpHeaders, data, -1)
        } catch (e: Exception) {
            Log.e("DefaultUploadProcessor", "Error adding file data", e)
            // The failure is logged and rethrown, so the caller's whole upload step is aborted.
            throw e
        }
    }

    override fun addRiskSignals(riskSignals: JSONArray) {
        // An empty array returns before the installation id is looked up.
        if (riskSignals.length() == 0) {
            return
        }
        // dataAccessEncryption must also be a Context here; otherwise the cast throws
        // ClassCastException.
        val currentInstallationId = getDeviceUtil().installationId(dataAccessEncryption as Context)
        // Each element is changed in place: its riskSignals key is replaced by an object that
        // holds only the installation id.
        riskSignals.forEach {
            it.put(
                "riskSignals", JSONObject().put(
                    "installationId",
                    currentInstallationId
                )
            )
        }
    }
}

/*
 * Uploads the passport NFC data from a successful scan and returns the caller's media uploads plus
 * the new NFC media, or a classified failure. uploadNfcData builds one Rx Single:
 * UploadResultMapper maps the repository response, classifyError turns errors into Failure, and
 * the tracker records when the upload starts and completes.
 */
package app.ixsafen.providers

import auth.TokenExpiredException
import callbacks.ValueConsumer
import callbacks.ValueMapper
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.NfcTracker
import com.ixsafen.android.sdk.capture.ui.nfc.NfcDataRepository
import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostFragment
import com.ixsafen.android.sdk.capture.upload.ErrorType
import com.ixsafen.api.client.data.DocumentMediaUploadResponse
import flow.result.MediaUpload
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import javax.net.ssl.SSLPeerUnverifiedException
import retrofit2.HttpException

class NfcUploadUseCase(private val nfcDataRepository: NfcDataRepository, private val nfcTracker: NfcTracker) {

    fun uploadNfcData(
        mediaUploads: List<MediaUpload>,
        nfcScanSuccess: NfcHostFragment.NfcHostResult.NfcScanSuccess?,
    ): Single<UploadResult> {
        // Without a scan result there is nothing to upload, so the given list comes back unchanged
        // as Success and neither the repository nor the tracker is called.
        if (nfcScanSuccess == null) {
            return Single.just(UploadResult.Success(mediaUploads))
        }

        // Order matters here: cast widens the Success stream so that onErrorReturn may emit
        // Failure, and because doOnSuccess sits after onErrorReturn the completed event is tracked
        // for Failure results too.
        return nfcDataRepository
            .uploadData(nfcScanSuccess.nfcData, DocumentType.PASSPORT)
            .map(UploadResultMapper(mediaUploads))
            .cast(UploadResult::class.java)
            .onErrorReturn(::mapError)
            .doOnSubscribe(ValueConsumer { nfcTracker.trackDataUploadStarted(nfcScanSuccess.nfcFlowType) })
            .doOnSuccess(ValueConsumer { nfcTracker.trackDataUploadCompleted(nfcScanSuccess.nfcFlowType) })
    }

    sealed class UploadResult {
        class Success(val mediaUploads: List<MediaUpload>) : UploadResult()
        class Failure(val errorType: ErrorType) : UploadResult()
    }

    private class UploadResultMapper(private val mediaUploads: List<MediaUpload>) : ValueMapper<DocumentMediaUploadResponse, UploadResult.Success> {
        override fun apply(documentMediaUpload: DocumentMediaUploadResponse): UploadResult.Success {
            val nfcMediaUpload = MediaUpload(documentMediaUpload.mediaId(), MediaUpload.Type.DOCUMENT_NFC)
            // The NFC entry is appended after the existing uploads in a new list, and the input
            // list stays as it was.
            return UploadResult.Success(mediaUploads + nfcMediaUpload)
        }
    }

    private fun mapError(throwable: Throwable): UploadResult.Failure {
        return UploadResult.Failure(classifyError(throwable))
    }

    /**
     * SSLPeerUnverifiedException is an IOException, so its branch must stay above the IOException
     * one or certificate errors would be reported as Network.
     */
    private fun classifyError(e: Throwable): ErrorType = when (e) {
        is TokenExpiredException -> ErrorType.TokenExpired
        is SSLPeerUnverifiedException -> ErrorType.InvalidCertificate((e.localizedMessage.orEmpty()))
        is HttpException, is IOException -> ErrorType.Network
        else -> ErrorType.Generic
    }
}

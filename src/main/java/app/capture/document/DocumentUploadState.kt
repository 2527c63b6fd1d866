package app.capture.document

import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.model.UploadedArtifact
import com.ixsafen.android.sdk.capture.ui.camera.exception.UnknownCameraException
import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.LivenessPerformedChallenges

/**
 * Internal state of the document upload.
 */
internal sealed class DocumentUploadState {
    /**
     * Represents the initial state of the upload process
     */
    object Initial : DocumentUploadState()

    /**
     * Represent a document upload state
     *
     * @param captureStepDataBundle the capture step data
     * @param documentUploadPayload upload document or document nfc payload
     */
    data class DocumentUpload(
        val captureStepDataBundle: CaptureStepDataBundle,
        val documentUploadPayload: DocumentUploadPayload,
    ) : DocumentUploadState()

    /**
     * Represent an upload failure state
     */
    sealed class UploadFailure : DocumentUploadState() {

        /**
         * Represent a failure state with an associated [message]
         *
         * @property message the associated message
         */
        class MessageFailure(val message: String) : UploadFailure()

        /**
         * Cancelled state of the upload
         */
        object Cancelled : UploadFailure()

        /**
         * Camera failure state
         *
         * @property cause the reason for the failure
         */
        class CameraFailure(val cause: UnknownCameraException) : UploadFailure()
    }

    /**
     * Document workflow has been finished
     */
    object Finished : DocumentUploadState()

    /**
     * Face capture state, photo upload
     *
     * @property uploadArtifact contains the upload artifact
     */
    data class FaceUploadPhoto(
        val uploadArtifact: UploadedArtifact,
    ) : DocumentUploadState()

    /**
     * Face capture state, video upload
     *
     * @property videoPath the video path of the recorded file
     * @property livenessChallenges an object that includes the challenges that was completed during the flow
     */
    data class FaceUploadVideo(
        val videoPath: String,
        val livenessChallenges: LivenessPerformedChallenges,
    ) : DocumentUploadState()
}

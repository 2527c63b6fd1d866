/*
 * Defines the closed set of outcomes a capture flow can report: flow-level endings, an activity
 * result, back stack events, and per-screen results grouped under FragmentResult. Results that
 * carry data hold the screen's own result type or the values it selected. Because both FlowResult
 * and FragmentResult are sealed, an exhaustive when expression over either must handle every
 * subtype.
 */
package flow.result

import app.capture.document.DocumentUploadState
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.host.MotionHostFragment
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.camera.document.DocumentCaptureScreen
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationFragment
import com.ixsafen.android.sdk.capture.ui.camera.liveness.capture.LivenessCaptureScreen
import com.ixsafen.android.sdk.capture.ui.camera.selfie.SelfieCaptureScreen
import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostFragment
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment
import com.ixsafen.android.sdk.capture.utils.CountryCode

/**
 * Outcomes without data are singleton objects, so each is matched by identity, while outcomes with
 * data are classes wrapping a single result or a few selected values.
 */
internal sealed class FlowResult {

    object Finished : FlowResult()

    object Cancelled : FlowResult()

    object Dismissed : FlowResult()

    data class OnActivityResult(
        val captureResult: DocumentUploadState,
    ) : FlowResult()

    /**
     * The snapshot elements may be null, and as a data class two events with equal lists compare
     * equal.
     */
    data class OnBackstackChange(
        val backstackSnapshot: List<Any?>
    ) : FlowResult()

    /**
     * This has the same payload shape as OnBackstackChange but is a separate type, so a handler
     * can tell a back press apart from other back stack changes.
     */
    data class OnBackPressed(
        val backstackSnapshot: List<Any?>
    ) : FlowResult()

    /**
     * A handler can match this group as a whole before it checks the individual screen results.
     */
    sealed class FragmentResult : FlowResult() {

        /**
         * Indicates that document capture has been completed by provided [result].
         */
        data class OnDocumentCaptureFragmentResult(
            val result: DocumentCaptureScreen.DocumentCaptureResult
        ) : FragmentResult()

        /**
         * Indicates that liveness capture has been completed by provided [result].
         */
        data class OnFaceLivenessCaptureFragmentResult(
            val result: LivenessCaptureScreen.LivenessCaptureResult
        ) : FragmentResult()

        object Skipped : FragmentResult()

        data class LivenessConfirmationFragmentResult(
            val result: LivenessConfirmationFragment.LivenessConfirmationResult
        ) : FragmentResult()

        /**
         * Indicates that selfie capture has been completed by provided [result].
         */
        data class OnFaceSelfieCaptureFragmentResult(
            val result: SelfieCaptureScreen.SelfieCaptureResult
        ) : FragmentResult()

        object Abandoned : FragmentResult()

        /**
         * Indicates that NFC Nested flow has been completed or cancelled by provided [result].
         */
        class NfcHostResult(
            val result: NfcHostFragment.NfcHostResult
        ) : FragmentResult()

        data class CountrySelectionFragmentResult(
            val countryCode: CountryCode
        ) : FragmentResult()

        /**
         * This is a plain class, so equality is by identity, and two instances wrapping the same
         * poaResult are not equal.
         */
        class PoaResult(
            val poaResult: PoaHostFragment.PoaResult
        ) : FragmentResult()

        class AvcHostResult(val avcHostResult: MotionHostFragment.AvcHostResult) : FragmentResult()

        /**
         * This carries both the chosen document type and the country, while
         * CountrySelectionFragmentResult carries only the country.
         */
        data class DocumentSelectionFragmentResult(
            val documentType: DocumentType,
            val countryCode: CountryCode
        ) : FragmentResult()

        class HostedWebModuleResult(val hostedWebModuleResult: com.ixsafen.hosted.web.module.model.HostedWebModuleResult) :
            FragmentResult()

        object Back : FragmentResult()

        object Closed : FragmentResult()

        /**
         * Granted passes the step's data bundle onward, and Denied carries nothing.
         */
        sealed class PermissionState : FragmentResult() {
            data class Granted(val captureStepDataBundle: CaptureStepDataBundle) : PermissionState()
            object Denied : PermissionState()
        }
    }
}

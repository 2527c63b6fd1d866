/*
 * Returns true only when the fragment's recorder exists and holds a valid recording; a null
 * recorder gives false.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

internal class DocumentCaptureRecordingCheck(private val fragment: DocumentCaptureFragment) :
    () -> Boolean {
    override operator fun invoke() = fragment.recorder?.hasValidRecording == true
}

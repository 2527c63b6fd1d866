/*
 * A dialog callback that reports a discarded capture to the view model, but only while the
 * fragment is on its confirmation step.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import android.content.DialogInterface

internal class ConfirmationDiscardListener(private val fragment: DocumentCaptureFragment) :
    Function1<DialogInterface, Unit> {
    override fun invoke(dialog: DialogInterface) {
        if (fragment.isOnConfirmationStep) {
            fragment.viewModel.onCaptureDiscarded()
        }
    }
}

/*
 * Collects the start-capture flow as passed through g_2.C and hands each value to capture.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import kotlinx.coroutines.flow.g_2

internal suspend fun collectStartCapture(fragment: DocumentCaptureFragment) {
    g_2.C(fragment.viewModel.startCapture).collect { fragment.capture(it) }
}

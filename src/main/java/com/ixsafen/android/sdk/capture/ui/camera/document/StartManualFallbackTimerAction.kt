/*
 * Gives startManualFallbackTimer a private alias with no added behavior.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

private fun DocumentCaptureViewModel.startManualFallbackTimerAction() = startManualFallbackTimer()

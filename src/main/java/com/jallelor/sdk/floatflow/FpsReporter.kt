/*
 * Formats the renderer, camera, encoder and face detector rates of a sample into a two-line label
 * in the CAMERA_FPS slot, then publishes "cameraFPS".
 */
package com.jallelor.sdk.floatflow

internal class FpsReporter(private val renderer: FpsMonitor) {
    suspend operator fun invoke(sample: FpsMonitor.FpsSample) {
        // "%.1f" rounds to one decimal in the default locale, so 29.97 prints as 30.0, or 30,0
        // where commas are decimal separators.
        renderer.stageLabels[FpsMonitor.FpsStage.CAMERA_FPS.ordinal] =
            "FPS: renderer: ${"%.1f".format(sample.renderer)} " +
            "camera: ${"%.1f".format(sample.camera)}\n" +
            "FPS: encoder: ${"%.1f".format(sample.encoder)} " +
            "faceDetector: ${"%.1f".format(sample.faceDetector)}"
        renderer.publish("cameraFPS")
    }
}

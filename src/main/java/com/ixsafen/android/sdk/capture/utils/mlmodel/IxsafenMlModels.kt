/*
 * Pairs each model kind with its TensorFlow Lite file name, held in assetName.
 */
package com.ixsafen.android.sdk.capture.utils.mlmodel

enum class IxsafenMlModels(val assetName: String) {
    DOCUMENT_DETECTION("model_new.tflite"),
    DOCUMENT_TYPE_DETECTION("quantised_model.tflite")
}

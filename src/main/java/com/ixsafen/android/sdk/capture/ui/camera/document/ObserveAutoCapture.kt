/*
 * Passes each document validation result downstream and reports whether it was anything other than
 * success.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.internal.usecase.validation.DocumentValidationResult
import kotlinx.coroutines.flow.FlowCollector

private suspend fun observeAutoCapture(
    collector: FlowCollector<DocumentValidationResult>,
    documentValidationResult: DocumentValidationResult,
): Boolean {
    collector.emit(documentValidationResult)
    // Emits first, then returns false only for Success and true for every other result.
    return documentValidationResult != DocumentValidationResult.Success
}

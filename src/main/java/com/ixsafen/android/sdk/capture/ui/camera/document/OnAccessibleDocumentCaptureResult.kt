/*
 * Hands an accessible document capture use-case result unchanged to
 * processAccessibleDocumentCaptureResult.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.internal.usecase.AccessibleDocumentCaptureUseCaseResult

private fun DocumentCaptureViewModel.onAccessibleDocumentCaptureResult(it: AccessibleDocumentCaptureUseCaseResult) =
    processAccessibleDocumentCaptureResult(it)

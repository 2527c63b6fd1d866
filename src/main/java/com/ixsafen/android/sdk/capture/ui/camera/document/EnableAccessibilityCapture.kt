/*
 * Bridges an RxJava rectangle detection stream into a coroutine flow and forwards every result to
 * the accessible capture rectangle stream until the source ends.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import io.reactivex.rxjava3.core.Observable
import com.ixsafen.android.sdk.capture.detector.rectangle.RectDetectionResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx3.asFlow

/**
 * Suspends until the observable completes; an error from the source or from forwarding emits
 * NoRectDetected once and is swallowed, so the caller returns normally.
 */
private suspend fun DocumentCaptureViewModel.enableAccessibilityCapture(rectDetectionObservable: Observable<RectDetectionResult>) =
   rectDetectionObservable
       .asFlow()
       .onEach { result: RectDetectionResult ->
           accessibleCaptureRectangleDetection.emit(result)
       }
       .catch { _ ->
           accessibleCaptureRectangleDetection.emit(RectDetectionResult.NoRectDetected)
       }
       .collect()

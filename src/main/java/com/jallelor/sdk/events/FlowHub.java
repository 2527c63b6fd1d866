/*
 * Declares a hub of mutable Kotlin flows, so producers emit into and consumers collect from the
 * same objects. Every getter whose name ends in State returns a MutableStateFlow, which always
 * holds a latest value that a new collector receives at once. Every getter ending in Events
 * returns a MutableSharedFlow, which broadcasts occurrences without one current value. The flows
 * use raw types, so the implementing class alone fixes what each one carries, and collected values
 * arrive as plain objects that callers must cast.
 */
package com.jallelor.sdk.events;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

public interface FlowHub {
    /**
     * Every getter is marked NotNull, so callers may use the returned flow without a null check.
     */
    @NotNull
    MutableSharedFlow getAudioEvents();

    @NotNull
    MutableSharedFlow getAuthEvents();

    @NotNull
    MutableStateFlow getBannerState();

    @NotNull
    MutableSharedFlow getBeepEvents();

    @NotNull
    MutableStateFlow getCameraState();

    @NotNull
    MutableSharedFlow getCancelEvents();

    @NotNull
    MutableSharedFlow getCaptureEvents();

    @NotNull
    MutableSharedFlow getConfigEvents();

    @NotNull
    MutableStateFlow getDetectionState();

    @NotNull
    MutableStateFlow getErrorState();

    @NotNull
    MutableStateFlow getExposureState();

    @NotNull
    MutableStateFlow getFaceState();

    @NotNull
    MutableSharedFlow getFinishEvents();

    @NotNull
    MutableStateFlow getFlashState();

    @NotNull
    MutableStateFlow getFocusState();

    @NotNull
    MutableSharedFlow getFrameEvents();

    @NotNull
    MutableSharedFlow getHintEvents();

    @NotNull
    MutableStateFlow getIconState();

    @NotNull
    MutableStateFlow getLightingState();

    @NotNull
    MutableStateFlow getLivenessState();

    @NotNull
    MutableSharedFlow getLogEvents();

    @NotNull
    MutableSharedFlow getMetricEvents();

    @NotNull
    MutableStateFlow getMotionState();

    @NotNull
    MutableSharedFlow getNavigationEvents();

    @NotNull
    MutableSharedFlow getNetworkEvents();

    @NotNull
    MutableStateFlow getOrientationState();

    @NotNull
    MutableStateFlow getOverlayState();

    @NotNull
    MutableSharedFlow getPreviewEvents();

    @NotNull
    MutableStateFlow getProgressState();

    @NotNull
    MutableStateFlow getPromptState();

    @NotNull
    MutableStateFlow getQualityState();

    @NotNull
    MutableSharedFlow getResultEvents();

    @NotNull
    MutableSharedFlow getRetryEvents();

    @NotNull
    MutableStateFlow getRotationState();

    @NotNull
    MutableSharedFlow getSessionEvents();

    @NotNull
    MutableSharedFlow getSignalEvents();

    @NotNull
    MutableStateFlow getSpinnerState();

    @NotNull
    MutableSharedFlow getStatusEvents();

    @NotNull
    MutableStateFlow getTextState();

    @NotNull
    MutableSharedFlow getTimeoutEvents();

    @NotNull
    MutableStateFlow getTimerState();

    @NotNull
    MutableSharedFlow getTokenEvents();

    @NotNull
    MutableSharedFlow getUploadEvents();

    @NotNull
    MutableSharedFlow getWarningEvents();

    @NotNull
    MutableStateFlow getZoomState();

    @NotNull
    MutableStateFlow getVisibilityState();

    /**
     * This is the only member that is not a getter: it takes nothing and returns nothing, so what
     * it resets is decided wholly by the implementing class, and callers get no word of what
     * changed.
     */
    void clearState();
}

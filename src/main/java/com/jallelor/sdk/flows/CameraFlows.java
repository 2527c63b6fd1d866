/*
 * Declares the camera-side streams an implementation exposes: two mutable state flows for active
 * and status values, a mode selector, a float buffer source and a boolean session source.
 */
package com.jallelor.sdk.flows;

import com.jallelor.sdk.source.BooleanSource;
import com.jallelor.sdk.source.FloatSource;
import com.jallelor.sdk.source.ModeSelector;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

public interface CameraFlows {
    @NotNull
    MutableStateFlow getActiveState();

    @NotNull
    ModeSelector getModeSelector();

    @NotNull
    FloatSource getRawBuffer();

    @NotNull
    BooleanSource getSessionSource();

    @NotNull
    MutableStateFlow getStatusState();
}

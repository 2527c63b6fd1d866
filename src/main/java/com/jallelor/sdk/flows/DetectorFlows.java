/*
 * Exposes a detector's mutable state flow together with a boolean source for frames.
 */
package com.jallelor.sdk.flows;

import com.jallelor.sdk.source.BooleanSource;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

public interface DetectorFlows {
    @NotNull
    MutableStateFlow getDetectorState();

    @NotNull
    BooleanSource getFrameSource();
}

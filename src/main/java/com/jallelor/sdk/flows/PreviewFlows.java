/*
 * Groups preview data: typed value flows of CameraSettings2 capture results and of supported Size
 * lists, plus a raw mutable state flow for preview state.
 */
package com.jallelor.sdk.flows;

import android.util.Size;

import com.jallelor.sdk.cameray.CameraSettings2;
import com.jallelor.sdk.source.ValueFlow;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

public interface PreviewFlows {
    @NotNull
    ValueFlow<CameraSettings2> getCaptureResults();

    @NotNull
    MutableStateFlow getPreviewState();

    @NotNull
    ValueFlow<List<Size>> getSupportedSizes();
}

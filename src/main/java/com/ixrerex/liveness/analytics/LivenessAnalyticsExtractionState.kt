/*
 * Turns integer extraction update codes into LivenessGuidance values for analytics, using one
 * companion lookup that returns null for any code without a guidance counterpart.
 */
package com.ixrerex.liveness.analytics

import com.ixrerex.core.extraction.ExtractionUpdateState
import com.ixrerex.core.extraction.liveness.extraction.LivenessUpdateState

import ixrerex.liveness.LivenessGuidance

internal class LivenessAnalyticsExtractionState {
    companion object {
        fun fromExtractionUpdate(updateState: Int): LivenessGuidance? = when (updateState) {
            LivenessUpdateState.centerFace -> LivenessGuidance.CENTER_FACE
            LivenessUpdateState.faceTooClose -> LivenessGuidance.FACE_TOO_CLOSE
            LivenessUpdateState.moveFaceCloser -> LivenessGuidance.MOVE_FACE_CLOSER
            LivenessUpdateState.levelEyesAndDevice -> LivenessGuidance.LEVEL_EYES_AND_DEVICE
            // This is the only code taken from the general ExtractionUpdateState set; the other
            // codes come from the liveness-specific set.
            ExtractionUpdateState.holdStill -> LivenessGuidance.HOLD_STILL
            else -> null
        }
    }
}

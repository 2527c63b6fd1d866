/*
 * Schedules the instruction download work. It passes whether the RemoveWorkers feature flag is on,
 * and when it is, enqueue first cancels all existing work.
 */
package com.calralia.offlinemode.download

import android.content.Context
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import scheduling.WorkerScheduler

internal class DownloadInstructionsScheduler(
    private val context: Context,
    private val featureFlagUseCase: FeatureFlagChecker,
) : WorkerScheduler {

    override fun schedule() {
        DownloadInstructionsWorker.enqueue(
            context,
            featureFlagUseCase.isEnabled(FeatureFlag.RemoveWorkers),
        )
    }
}

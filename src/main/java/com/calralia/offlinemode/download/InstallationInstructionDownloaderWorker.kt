/*
 * Runs as the periodic WorkManager job that refreshes installation instructions, turning the
 * outcome of the injected refresh into a worker result.
 */
package com.calralia.offlinemode.download

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

internal class InstallationInstructionDownloaderWorker(
    context: Context,
    parameter: WorkerParameters,
    private val refreshInstallationInstructions: RefreshInstallationInstructions,
) : CoroutineWorker(context, parameter) {
    override suspend fun doWork(): Result {
        return if (refreshInstallationInstructions.refresh().b()) {
            Result.a()
        } else {
            Result.c()
        }
    }
}

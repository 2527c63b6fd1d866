/*
 * Schedules a daily instruction download through WorkManager and lets callers run an on-demand
 * refresh in between. schedulePeriodicRefresh enqueues one unique periodic job under a single
 * name. refreshInstructions first waits for the operation WorkManager returns for that name, then
 * runs the caller's block and finally schedules the job again.
 */
package com.calralia.offlinemode.download

import android.content.Context
import androidx.concurrent.futures.await
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import downloads.InstructionsDownloadScheduler
import instructions.InstructionsRefresher
import java.util.concurrent.TimeUnit

class InstallationInstructionDownloader(
    context: Context,
) : InstructionsDownloadScheduler, InstructionsRefresher {
    private val workManager: WorkManager = WorkManager.getInstance(context)

    override fun schedulePeriodicRefresh() {
        // The worker runs once every 24 hours and only while a network connection is available.
        val everyday = PeriodicWorkRequest
            .Builder(InstallationInstructionDownloaderWorker::class.java, 24, TimeUnit.HOURS)
            .a(RECURRENT_DOWNLOAD_INSTRUCTIONS_WORKER_TAG)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            ).b()
        // REPLACE swaps any existing job under the same name for this request, so repeated calls
        // keep a single schedule.
        workManager.enqueueUniquePeriodicWork(
            RECURRENT_DOWNLOAD_INSTRUCTIONS_WORKER_TAG,
            ExistingPeriodicWorkPolicy.REPLACE,
            everyday,
        )
    }

    override suspend fun <T> refreshInstructions(block: suspend () -> T): T {
        awaitRecurrentWorkResult()

        return try {
            block()
        } finally {
            // Runs even when block throws, so the daily job is scheduled again after every
            // refresh.
            schedulePeriodicRefresh()
        }
    }

    private suspend fun awaitRecurrentWorkResult() {
        workManager
            .b(RECURRENT_DOWNLOAD_INSTRUCTIONS_WORKER_TAG)
            .result
            .await()
    }

    private companion object {
        const val RECURRENT_DOWNLOAD_INSTRUCTIONS_WORKER_TAG = "RecurrentDownloadInstructionsWorkerV2"
    }
}

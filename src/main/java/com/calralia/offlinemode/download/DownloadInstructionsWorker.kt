/*
 * Downloads the images linked to the user's instruction list in the background through
 * WorkManager. enqueue registers a one-time run and a 24-hour periodic run, both needing a network
 * connection and both left alone if already queued. Each run goes through doWork, which checks
 * login, fetches the list, downloads every distinct image and turns the outcome into success,
 * failure or retry.
 */
package com.calralia.offlinemode.download

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import arrow.core.Either
import arrow.core.raise.either
import app.order2.GetGardaTixInstructionListUseCase
import data.adapters.DownloadImageUseCase
import usecase.IsUserLoggedInUseCase
import java.util.concurrent.TimeUnit

internal class DownloadInstructionsWorker constructor(
    context: Context,
    params: WorkerParameters,
    private val getGardaTixInstructionListUseCase: GetGardaTixInstructionListUseCase,
    private val downloadImageUseCase: DownloadImageUseCase,
    private val isUserLoggedIn: IsUserLoggedInUseCase,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return when (
            val result =
                either {
                    val isLogged = isUserLoggedIn()
                    // A logged-out user yields Right(false), which ends as Result.failure rather
                    // than a retry.
                    if (!isLogged) return@either false
                    // bind turns a Left from the list use case into an early exit of the either
                    // block, which becomes Result.retry below.
                    val simInstallations = getGardaTixInstructionListUseCase.execute(false).bind()
                    // Network images first, then each operator's own image, without duplicates
                    return@either (
                        simInstallations.flatMap {
                            it.operator.networks.map { it.image }
                        } + simInstallations.map { it.operator.image }
                    ).distinct().map {
                        // Success depends on the image list being non-empty, not on each
                        // download's return value. For example, no installations gives an empty
                        // list, so false, so Result.failure.
                        downloadImageUseCase.execute(it)
                    }.isNotEmpty()
                }
        ) {
            is Either.Right ->
                if (result.value) {
                    Result.success()
                } else {
                    Result.failure()
                }

            is Either.Left ->
                when (result.value) {
                    else -> {
                        // Any Left, whatever its value, asks WorkManager to run the work again
                        // later.
                        Result.retry()
                    }
                }
        }
    }

    companion object {
        fun enqueue(
            context: Context,
            removeAllWorkers: Boolean = false,
        ) {
            val downloadInstructionsWork =
                OneTimeWorkRequest.Builder(DownloadInstructionsWorker::class.java)
                    .addTag("DownloadInstructionsWorker")
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build(),
                    )
                    .build()
            // Runs about once a day while connected, separately from the one-time request.
            val recurrentDownloadInstructionsWork =
                PeriodicWorkRequestBuilder<DownloadInstructionsWorker>(
                    repeatInterval = 24,
                    repeatIntervalTimeUnit = TimeUnit.HOURS,
                )
                    .addTag("RecurrentDownloadInstructionsWorker")
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build(),
                    )
                    .build()
            WorkManager.getInstance(context).apply {
                if (removeAllWorkers) {
                    // cancelAllWork clears every WorkManager job of the app, not only these two,
                    // before both are enqueued again.
                    cancelAllWork()
                }
                // KEEP leaves a pending or running request with this name in place, so repeated
                // scheduling does not stack runs.
                enqueueUniqueWork(
                    "DownloadInstructionsWorker",
                    ExistingWorkPolicy.KEEP,
                    downloadInstructionsWork,
                )
                enqueueUniquePeriodicWork(
                    "RecurrentDownloadInstructionsWorker",
                    ExistingPeriodicWorkPolicy.KEEP,
                    recurrentDownloadInstructionsWork,
                )
            }
        }
    }
}

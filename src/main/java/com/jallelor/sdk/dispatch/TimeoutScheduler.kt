/*
 * Runs a task once after a fixed delay and keeps only one timer at a time: each schedule call
 * cancels the previous timer before starting a new one, and cancel drops it. When the timer fires,
 * the task is handed to a separate executor instead of running on the timer's own thread.
 */
package com.jallelor.sdk.dispatch

import com.jallelor.sdk.utils.ThreadUtils
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService

internal class TimeoutScheduler(private val timeoutMillis: Long) {
    private val lock = Any()
    private val executor: ExecutorService = ThreadUtils.newExecutor("TimeoutProcessor", ThreadUtils.ThreadPriority.MEDIUM, ThreadUtils.ExecutionPolicy.RUN_TASK_ONLY_IF_IDLE)
    private var timer: Timer? = null
    private fun cancelTimer() {
        synchronized(lock) {
            timer?.cancel()//Cancels any existing task
            timer = null
        }
    }

    private fun scheduleTimer(task: () -> Unit) {
        synchronized(lock) {
            // This nested call takes the same lock again, which is allowed because Kotlin's
            // synchronized monitors are reentrant.
            cancelTimer()//Cancels any existing task
            timer = Timer()//Restart timer
            timer!!.schedule(
                TimeoutTask(task),
                timeoutMillis
            )
        }
    }


    fun schedule(task: () -> Unit) {
        scheduleTimer(task)
    }

    fun cancel() {
        cancelTimer()
    }

    // Hands the task over to the executor once the timer fires
    private inner class TimeoutTask(private val task: () -> Unit) : TimerTask() {
        override fun run() {
            executor.execute(task)
        }
    }


}

/*
 * Adapts an Android Handler to ScheduledExecutorService, so every submitted, scheduled or
 * repeating task runs on that handler's looper thread in queue order. Delays become handler posts
 * in milliseconds, and each scheduled task is wrapped in BasicScheduledFuture, whose cancel
 * removes the pending post. The lifecycle methods keep no state: shutdown does nothing, the
 * executor never reports itself shut down or terminated, and awaitTermination returns true at
 * once.
 */
package com.ixrerex.commons.camera.renderer.executor

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.Callable
import java.util.concurrent.Delayed
import java.util.concurrent.FutureTask
import java.util.concurrent.RunnableFuture
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class HandlerScheduledExecutorService(
    private val handler: Handler
) : ScheduledExecutorService,
    AbstractExecutorService() {

    override fun scheduleAtFixedRate(command: Runnable, initialDelay: Long, period: Long, unit: TimeUnit): ScheduledFuture<*> {
        return scheduleRepeating(command, initialDelay, period, unit, true)
    }

    override fun scheduleWithFixedDelay(command: Runnable, initialDelay: Long, delay: Long, unit: TimeUnit): ScheduledFuture<*> {
        return scheduleRepeating(command, initialDelay, delay, unit, false)
    }

    private fun scheduleRepeating(command: Runnable, initialDelay: Long, period: Long, unit: TimeUnit, fixedRate: Boolean): ScheduledFuture<*> {
        val periodMs = unit.toMillis(period)
        // postAtTime uses the uptimeMillis clock, so the absolute next run time stays on the same
        // base.
        var nextRunAt = SystemClock.uptimeMillis() + unit.toMillis(initialDelay)
        // lateinit lets the repeating Runnable repost the very future that wraps it.
        lateinit var future: BasicScheduledFuture<Any?>
        future = BasicScheduledFuture(handler, Runnable {
            // Fixed rate advances an absolute schedule before running the command, so run time
            // does not push later runs back. With initialDelay 100, period 50 and uptime 1000,
            // runs fall at 1100, 1150 and 1200 even if each run takes 30 ms. If the command
            // throws, the next run is already posted.
            if (fixedRate) {
                nextRunAt += periodMs
                handler.postAtTime(future, nextRunAt)
                command.run()
            } else {
                // Fixed delay reposts only after the command returns, so each gap of periodMs is
                // measured from the end of the previous run. An exception stops the repetition.
                command.run()
                handler.postDelayed(future, periodMs)
            }
        })
        handler.postAtTime(future, nextRunAt)
        return future
    }

    override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> {
        // toMillis truncates, so a 500-microsecond delay becomes 0 and the task runs as soon as
        // the queue reaches it.
        val delayMs = unit.toMillis(delay)
        return BasicScheduledFuture<Any?>(handler, command).apply { handler.postDelayed(this, delayMs) }
    }

    override fun <V> schedule(callable: Callable<V>, delay: Long, unit: TimeUnit): ScheduledFuture<V> {
        val delayMs = unit.toMillis(delay)
        return BasicScheduledFuture(handler, callable).apply { handler.postDelayed(this, delayMs) }
    }

    override fun shutdown() {
        // empty
    }

    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
        return true
    }

    /**
     * The Boolean returned by post is ignored. submit and invokeAll from AbstractExecutorService
     * also come through here.
     */
    override fun execute(command: Runnable) {
        handler.post(command)
    }

    override fun isShutdown(): Boolean {
        return false
    }

    override fun shutdownNow(): MutableList<Runnable> {
        return mutableListOf()
    }

    override fun isTerminated(): Boolean {
        return false
    }

    /**
     * Only the Callable constructor sets up a FutureTask, so results, blocking get and done
     * tracking exist only for Callable tasks. A Runnable future counts as done once its run
     * starts, and its get throws.
     */
    private class BasicScheduledFuture<V> : RunnableFuture<V>, ScheduledFuture<V> {
        private val handler: Handler
        private val task: Runnable
        private val callable: Callable<V>?
        @Volatile
        private var started = false
        private var callableFuture: RunnableFuture<V>? = null

        constructor(handler: Handler, task: Callable<V>) {
            this.handler = handler
            callableFuture = FutureTask(task)
            this.task = callableFuture!!
            this.callable = task
        }

        constructor(handler: Handler, task: Runnable) {
            this.handler = handler
            this.task = task
            this.callable = null
        }

        override fun isDone(): Boolean {
            return if (callable != null) {
                started && callableFuture!!.isDone
            } else {
                started
            }
        }

        override fun get(): V? {
            if (callable != null) {
                return callableFuture!!.get()
            }
            throw UnsupportedOperationException()
        }

        override fun get(timeout: Long, unit: TimeUnit): V? {
            if (callable != null) {
                return callableFuture!!.get(timeout, unit)
            }
            throw UnsupportedOperationException()
        }

        override fun run() {
            // This is set before the task runs, so isDone for a Runnable is already true while the
            // task is still executing.
            started = true
            task.run()
        }

        override fun isCancelled(): Boolean {
            return false
        }

        override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
            // A looper task cannot be interrupted; only pending runs are removed, whatever mayInterruptIfRunning says.
            // removeCallbacks answers nothing: the future counts as cancelled when its task was still pending.
            val pending = handler.hasCallbacks(this)
            handler.removeCallbacks(this)
            if (pending) callableFuture?.cancel(false)
            return pending
        }

        /**
         * Every future compares equal and reports no remaining delay, whatever was scheduled.
         */
        override fun compareTo(other: Delayed): Int {
            return 0
        }

        override fun getDelay(unit: TimeUnit): Long {
            return 0L
        }
    }


    companion object {
        /**
         * The executor is thread-local, so each looper thread gets and reuses its own executor
         * bound to its own looper.
         */
        private var currentThreadExecutors = ThreadLocal<ScheduledExecutorService>()

        /**
         * Returns the executor bound to the calling thread's looper, creating and caching it on first use.
         */
        fun currentThreadExecutor(): ScheduledExecutorService {
            val scheduledExecutorService = currentThreadExecutors.get()
            if (scheduledExecutorService != null) {
                return scheduledExecutorService
            } else {
                val looper = Looper.myLooper()
                if (looper == null) {
                    throw IllegalStateException("Current thread has no looper!")
                } else {
                    val newScheduledExecutorService = HandlerScheduledExecutorService(Handler(looper))
                    currentThreadExecutors.set(newScheduledExecutorService)
                    return newScheduledExecutorService
                }
            }
        }
    }
}

package com.calralia.shared.model

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The pool that network calls run on, off the main thread.
 */
class AppExecutors(private val networkIO: Executor) {
    constructor() : this(Executors.newFixedThreadPool(3))

    fun networkIO(): Executor = networkIO
}

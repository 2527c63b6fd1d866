/*
 * Runs each command synchronously on the calling thread. It hands out one cached instance, created
 * on first access inside a lock on the class.
 */
package com.ixrerex.commons.camera.renderer.executor

import java.util.concurrent.Executor

class DirectExecutor private constructor() : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }

    companion object {
        @Suppress("StaticFieldLeak") private var sharedInstance: Executor? = null

        val instance: Executor
            get() {
                sharedInstance?.let {
                    return it
                }

                return synchronized(DirectExecutor::class.java) {
                    DirectExecutor().apply { sharedInstance = this }
                }
            }
    }
}

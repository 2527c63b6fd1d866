/*
 * Timber tree that sends INFO and WARN messages to Sentry at the matching level and sends ERROR
 * logs to Crashlytics. Every other priority is dropped, and the tag is never used.
 */
package com.calralia.util

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import io.sentry.Sentry
import io.sentry.SentryLevel
import timber.log.Timber

/**
 * Crash reporting tree
 */
class CrashReportingTimberTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            Log.INFO -> Sentry.captureMessage(message, SentryLevel.INFO)
            Log.WARN -> Sentry.captureMessage(message, SentryLevel.WARNING)
            // With no throwable, the message is wrapped in a new Exception so Crashlytics still
            // records something.
            Log.ERROR -> Firebase.crashlytics.recordException(t ?: Exception(message))
        }
    }
}

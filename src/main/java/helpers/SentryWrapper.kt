package helpers

/** Leaves a breadcrumb for crash reports; written from its callers (SentryReporter answers it). */
interface SentryWrapper {
    fun addBreadcrumb(category: String, message: String)
}

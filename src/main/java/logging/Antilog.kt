/*
 * Base for log sinks, where callers go through log, which applies the isLoggable filter before
 * handing the message to logMessage.
 */
package logging

/**
 * Subclasses see only the messages that their own isLoggable accepts.
 */
abstract class Antilog {

    protected abstract fun logMessage(
        priority: Priority,
        tag: String?,
        t: Throwable?,
        message: String?,
    )

    /**
     * The default accepts every priority and tag, so subclasses override this to filter.
     */
    open fun isLoggable(priority: Priority, tag: String?) = true

    fun log(
        priority: Priority,
        tag: String?,
        t: Throwable?,
        message: String?,
    ) {
        if (isLoggable(priority, tag)) logMessage(
            priority = priority,
            tag = tag,
            t = t,
            message = message,
        )
    }
}

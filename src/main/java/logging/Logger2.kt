package logging

import app.collections.modifiable.CopyOnWriteList

object Logger2 {

    /**
     * The copy-on-write list lets iteration run while another thread plants an antilog.
     */
    private val antilogs = CopyOnWriteList<Antilog>()

    fun plant(antilog: Antilog) {
        antilogs.addAt(antilog)
    }

    fun debug(message: String, t: Throwable? = null, tag: String? = null) {
        log(Priority.DEBUG, tag, t, message)
    }

    fun isLoggable(priority: Priority, tag: String?): Boolean {
        // True if any planted antilog accepts; with none planted, nothing is logged.
        return antilogs.any { it.isLoggable(priority, tag) }
    }

    fun log(
        priority: Priority,
        tag: String?,
        t: Throwable?,
        message: String,
    ) {
        if (!isLoggable(priority, tag)) return
        // Only the antilogs that accept the message receive it.
        dispatch(priority, tag, t, message)
    }

    fun dispatch(
        priority: Priority,
        tag: String?,
        t: Throwable?,
        message: String?,
    ) {
        // Fans out to all antilogs; each one still checks its own isLoggable.
        antilogs.forEach { it.log(priority, tag, t, message) }
    }
}

/*
 * Creates a Thread that runs block, sets daemon, priority, name and class loader only when they
 * are given, and starts it unless start is false.
 */
package app.threads

public fun createThread(
    start: Boolean = true,
    daemon: Boolean = false,
    loader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit,
): Thread {
    val thread =
        object : Thread() {
            override fun run() {
                block()
            }
        }
    if (daemon) {
        thread.isDaemon = true
    }
    // The default of -1, or any value up to zero, keeps the inherited priority, and a value above
    // Thread.MAX_PRIORITY makes the setter throw.
    if (priority > 0) {
        thread.priority = priority
    }
    if (name != null) {
        thread.name = name
    }
    if (loader != null) {
        thread.contextClassLoader = loader
    }
    if (start) {
        thread.start()
    }
    return thread
}

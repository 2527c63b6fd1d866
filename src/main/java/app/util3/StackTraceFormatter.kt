/*
 * Formats throwables as frame strings; the one-line form is the first frame.
 */
package app.util3

interface StackTraceFormatter {
    fun formatThrowable(t: Throwable): String? = getStackTraceLines(t, 1)?.firstOrNull()
    fun getStackTraceLines(t: Throwable, maxLines: Int): List<String>?
}

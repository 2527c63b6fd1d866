/*
 * Reads the stack of the throwable's cause, or of the throwable itself when there is none, drops
 * leading io.kotest frames and returns at most maxLines frames as strings.
 */
package app.util3

val stackTraceFormatter: StackTraceFormatter = object : StackTraceFormatter {
    override fun getStackTraceLines(t: Throwable, maxLines: Int): List<String> {
        return runCatching {
            val stack = (t.cause ?: t).stackTrace
            // Skip the leading io.kotest frames, keep everything from the first other frame on
            var passedKotestFrame = false
            val lines = buildList {
                stack.forEach { element ->
                    when {
                        passedKotestFrame -> add(element)
                        element.className.startsWith("io.kotest").not() -> {
                            passedKotestFrame = true
                            add(element)
                        }
                    }
                }
            }
            // maxLines of 0 gives an empty list; a negative value makes take throw, and
            // runCatching turns that into an empty list too.
            lines.take(maxLines).map { it.toString() }
        }.getOrDefault(emptyList())
    }
}

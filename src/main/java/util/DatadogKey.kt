package util

import java.util.Locale

/** The flavor's name as Datadog's environment key (lower case). */
fun String.asDatadogKey(): String = lowercase(Locale.ROOT)

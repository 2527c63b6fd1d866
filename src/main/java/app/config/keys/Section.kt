/*
 * Two fixed singleton sections, each carrying its own lowercase name.
 */
package app.config.keys

sealed class Section(val name: String) {
    data object Destinations : Section("destinations")
    data object Info : Section("info")
}

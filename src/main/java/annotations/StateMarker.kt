package annotations

/**
 * Marks app state held in a type or property that code shrinking must keep.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
annotation class StateMarker

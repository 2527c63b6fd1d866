package annotations

/**
 * Marks a declaration that code shrinking must keep, as it is read by name (preferences, JSON).
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
annotation class Keep

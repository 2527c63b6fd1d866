package app.rive.runtime.kotlin.renderers

/**
 * Represents the types of events a render context can report.
 */
enum class RenderContextEventType {
    /**
     * Reported when the render context stops working.
     */
    Lost,
    Recovered
}

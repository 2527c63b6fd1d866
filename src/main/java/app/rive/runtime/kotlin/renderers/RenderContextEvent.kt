package app.rive.runtime.kotlin.renderers

/**
 * Describes a [RenderContextEventType] together with the raw EGL error code,
 * its name and the operation involved.
 */
data class RenderContextEvent(
    val type: RenderContextEventType,
    val eglErrorCode: Int,
    val eglErrorName: String,
    val operation: String
)

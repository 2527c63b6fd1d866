package app.image

/**
 * Sealed base type that DrawableResult and ErrorResult extend.
 */
sealed class ImageResult2

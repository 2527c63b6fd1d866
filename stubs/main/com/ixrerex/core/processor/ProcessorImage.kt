// Stand-in for the Ixrerex SDK core's image-processor configuration types (the SDK core is not in the
// tree and not served): the image kinds and the single- and multi-image configs that the tree's
// processor configs implement; each image has the classifier the processor handler reads.
package com.ixrerex.core.processor

sealed class ProcessorImage {
    abstract val classifier: String

    data class BaseImage(override val classifier: String) : ProcessorImage()

    data class FlashImage(override val classifier: String) : ProcessorImage()

    data class TiltedImage(override val classifier: String) : ProcessorImage()
}

interface ImageProcessorConfig<T : ProcessorImage> {
    val startUpTime: Long
    val coolDownTime: Long
}

interface SingleImageProcessorConfig<T : ProcessorImage> : ImageProcessorConfig<T> {
    val image: T
}

interface MultiImageProcessorConfig<T : ProcessorImage> : ImageProcessorConfig<T> {
    val images: List<T>
}

/*
 * Steps a processor through its config's image list by index; image follows the current entry and
 * reset returns to the first.
 */
package com.ixrerex.core.processor

internal abstract class MultiImageProcessorBase<C : MultiImageProcessorConfig<T>, T : ProcessorImage>(
    config: C
) : ImageProcessorBase(config), MultiImageProcessorInterface {

    private var currentIndex = 0

    override val images: List<T> = config.images
    override val image: T
        get() = currentImage

    /**
     * Past the end, e.g. index 3 of three images, this falls back to the first image.
     */
    val currentImage: T
        get() = if (currentIndex < images.size) images[currentIndex] else images.first()

    val nextImage: T?
        get() = if ((currentIndex + 1) < images.size) images[currentIndex + 1] else null

    /**
     * Includes the current image: index 1 of three gives images 1 and 2.
     */
    val nextImages: List<T>
        get() = images.drop(currentIndex)

    fun moveToNextImage() {
        resetStart()
        resetHoldStillTimestamp()
        resetCoolDownTimestamp()
        currentIndex += 1
        setImageStarted(true)
    }

    override fun reset() {
        super.reset()
        currentIndex = 0
    }
}

/*
 * Maps an image processor configuration to the processor that handles it, matching on the
 * configuration's runtime type. Callers get null for any configuration type not matched, so they
 * must handle an absent processor.
 */
package com.ixrerex.core.extraction.docfinder.processor

import com.ixrerex.core.extraction.docfinder.processor.base.DocfinderBaseImageProcessor
import com.ixrerex.core.extraction.docfinder.processor.flash.FlashImageProcessor
import com.ixrerex.core.extraction.docfinder.processor.tilted.TiltedImageProcessor
import com.ixrerex.core.processor.ImageProcessorConfig
import com.ixrerex.core.processor.ImageProcessorFactoryInterface
import com.ixrerex.core.processor.ImageProcessorInterface
import com.ixrerex.core.processor.alignment.AlignmentConfig
import com.ixrerex.core.processor.base.BaseProcessorConfig
import com.ixrerex.core.processor.challenge.CameraChallengeImageProcessor
import com.ixrerex.core.processor.challenge.CameraChallengeProcessorConfig
import com.ixrerex.core.processor.flash.FlashProcessorConfig
import com.ixrerex.core.processor.tilted.TiltedProcessorConfig

/**
 * alignmentConfig defaults to a fresh AlignmentConfig, and the same instance is passed to every
 * base and tilted processor this factory creates.
 */
class DocfinderProcessorFactory(
    val alignmentConfig: AlignmentConfig = AlignmentConfig(),
) : ImageProcessorFactoryInterface {
    /**
     * Flash and camera challenge processors get only their own config, with no alignment settings.
     */
    override fun createImageProcessor(imageProcessorConfig: ImageProcessorConfig<*>): ImageProcessorInterface? {
        return when (imageProcessorConfig) {
            is BaseProcessorConfig -> DocfinderBaseImageProcessor(
                imageProcessorConfig,
                alignmentConfig
            )
            is FlashProcessorConfig -> FlashImageProcessor(imageProcessorConfig)
            is TiltedProcessorConfig -> TiltedImageProcessor(imageProcessorConfig, alignmentConfig)
            is CameraChallengeProcessorConfig -> CameraChallengeImageProcessor(imageProcessorConfig)
            else -> null
        }
    }
}

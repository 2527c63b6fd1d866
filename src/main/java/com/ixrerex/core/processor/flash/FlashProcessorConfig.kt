/*
 * Holds the single flash image plus its start-up and cool-down times, which default to 400 and
 * 600.
 */
package com.ixrerex.core.processor.flash

import com.ixrerex.core.processor.ProcessorImage
import com.ixrerex.core.processor.SingleImageProcessorConfig

data class FlashProcessorConfig(
	override val image: ProcessorImage.FlashImage,
	override val startUpTime: Long = 400,
	override val coolDownTime: Long = 600
): SingleImageProcessorConfig<ProcessorImage.FlashImage>

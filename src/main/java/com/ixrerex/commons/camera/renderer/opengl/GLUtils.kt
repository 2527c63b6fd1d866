/*
 * Chooses a default sampler shader provider from a dynamic range and a pixel format.
 */
package com.ixrerex.commons.camera.renderer.opengl

import com.ixrerex.commons.camera.renderer.graphics.DynamicRange
import ixrerex.core.DefaultShaderProviders
import ixrerex.core.PixelFormat
import ixrerex.core.ShaderPreconditions

class GLUtils {
    class SamplerShaderProgram {
        companion object {
            private fun resolveDefaultShaderProvider(
                dynamicRange: DynamicRange, pixelFormat: PixelFormat
            ): ShaderProvider {
                // HDR needs a known pixel format, checked through ShaderPreconditions, and picks
                // the YUV provider for YUV and RGB otherwise. SDR and UNSPECIFIED ranges get
                // FALLBACK whatever the format.
                return if (dynamicRange.isHdr()) {
                    ShaderPreconditions.require(
                        pixelFormat != PixelFormat.UNKNOWN,
                        "No default sampler shader available for" + pixelFormat
                    )
                    when (pixelFormat) {
                        PixelFormat.YUV -> DefaultShaderProviders.YUV
                        else -> DefaultShaderProviders.RGB
                    }
                } else DefaultShaderProviders.FALLBACK
            }
        }
    }
}

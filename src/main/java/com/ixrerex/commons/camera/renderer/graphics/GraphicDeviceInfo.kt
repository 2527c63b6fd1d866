/*
 * Returns a builder already given version strings "0.0" and empty extension strings, so callers
 * set only the values they know before building.
 */
package com.ixrerex.commons.camera.renderer.graphics

import ixrerex.core.GraphicDeviceInfoBuilder
import ixrerex.core.GraphicDeviceInfoBuilderBase

class GraphicDeviceInfo {

    companion object {
        fun builder(): GraphicDeviceInfoBuilderBase = GraphicDeviceInfoBuilder().apply {
            setGlVersion("0.0")
            setEglVersion("0.0")
            setGlExtensions("")
            setEglExtensions("")
        }
    }
}

/*
 * Describes a dynamic range as an integer encoding plus a bit depth, with shared constants for
 * common combinations. equals is not overridden, so equality is by reference.
 */
package com.ixrerex.commons.camera.renderer.graphics

class DynamicRange(val encoding: Int, val bitDepth: Int) {

    /**
     * Only encodings 0 and 1 count as non-HDR. Unknown codes and DOLBY_VISION_8_BIT (6, 8) both
     * report true.
     */
    fun isHdr(): Boolean = encoding != 0 && encoding != 1

    override fun toString(): String = "DynamicRange(encoding=${getEncodingLabel(encoding)}, bitDepth=$bitDepth)"

    companion object {
        val SDR: DynamicRange = DynamicRange(1, 8)

        val HLG_10_BIT: DynamicRange = DynamicRange(3, 10)

        val HDR10_10_BIT: DynamicRange = DynamicRange(4, 10)

        val HDR10_PLUS_10_BIT: DynamicRange = DynamicRange(5, 10)

        val DOLBY_VISION_8_BIT: DynamicRange = DynamicRange(6, 8)

        val DOLBY_VISION_10_BIT: DynamicRange = DynamicRange(6, 10)

        val HDR_UNSPECIFIED_10_BIT: DynamicRange = DynamicRange(2, 10)

        val UNSPECIFIED: DynamicRange = DynamicRange(0, 0)

        /**
         * Codes outside 0 to 6 print as <Unknown>.
         */
        private fun getEncodingLabel(encoding: Int): String = when (encoding) {
            0 -> "UNSPECIFIED"
            1 -> "SDR"
            2 -> "HDR_UNSPECIFIED"
            3 -> "HLG"
            4 -> "HDR10"
            5 -> "HDR10_PLUS"
            6 -> "DOLBY_VISION"
            else -> "<Unknown>"
        }
    }
}

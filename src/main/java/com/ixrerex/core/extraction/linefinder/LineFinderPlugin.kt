/*
 * Plugs line finding into the ExtractionPlugin contract, building a new LineFinderExtractionClient
 * or LineFinderOverlay from the given MobileContext on each call.
 */
package com.ixrerex.core.extraction.linefinder

import com.ixrerex.core.MobileContext
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.overlay.Overlay
import com.ixrerex.core.plugins.ExtractionPlugin
import ixrerex.lf.LineFinderExtractionClient
import ixrerex.lf.LineFinderOverlay

/**
 * Does not override isUsable, so the ExtractionPlugin default decides whether it can be used.
 */
class LineFinderPlugin : ExtractionPlugin {
    override fun getExtractionClient(mobileContext: MobileContext): ExtractionClient {
        return LineFinderExtractionClient(mobileContext)
    }

    override fun getOverlay(mobileContext: MobileContext): Overlay {
        return LineFinderOverlay(mobileContext)
    }
}

/*
 * Plugs MRZ extraction into the ExtractionPlugin contract, building a new MrzExtractionClient or
 * MrzOverlay from the given MobileContext on each call.
 */
package com.ixrerex.core.extraction.mrz

import com.ixrerex.core.MobileContext
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.overlay.Overlay
import com.ixrerex.core.plugins.ExtractionPlugin
import ixrerex.mrz.MrzExtractionClient
import ixrerex.mrz.MrzOverlay

/**
 * Does not override isUsable, so the ExtractionPlugin default decides whether it can be used.
 */
class MrzPlugin : ExtractionPlugin {
    override fun getExtractionClient(mobileContext: MobileContext): ExtractionClient {
        return MrzExtractionClient(mobileContext)
    }

    override fun getOverlay(mobileContext: MobileContext): Overlay {
        return MrzOverlay(mobileContext)
    }
}

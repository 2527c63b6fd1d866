/*
 * Plugs barcode extraction into the ExtractionPlugin contract. Each call builds a new
 * BarcodeExtractionClient or BarcodeOverlay from the given MobileContext, and whether the plugin
 * can be used is decided by BarcodeExtractionClient.check.
 */
package com.ixrerex.core.extraction.barcode

import com.ixrerex.core.Controller
import com.ixrerex.core.MobileContext
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.extraction.barcode.overlay.BarcodeOverlay
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.overlay.Overlay
import com.ixrerex.core.plugins.ExtractionPlugin
import ixrerex.barcode.BarcodeExtractionClient

class BarcodePlugin : ExtractionPlugin {
    override fun getExtractionClient(mobileContext: MobileContext): ExtractionClient {
        return BarcodeExtractionClient(mobileContext)
    }

    override fun getOverlay(mobileContext: MobileContext): Overlay {
        return BarcodeOverlay(mobileContext)
    }

    /**
     * Ignores scanPartModel. The answer depends only on the controller's context and dataManager,
     * which are passed to check.
     */
    override fun isUsable(controller: Controller, scanPartModel: ScanPartModel): Boolean {
        return BarcodeExtractionClient.check(controller.context, controller.dataManager)
    }
}

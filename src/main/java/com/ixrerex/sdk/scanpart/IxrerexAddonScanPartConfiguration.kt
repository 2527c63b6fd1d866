/*
 * Holds document info and whether this scan part can be skipped.
 */
package com.ixrerex.sdk.scanpart

import com.ixrerex.sdk.document.IxrerexDocumentInfo

public data class IxrerexAddonScanPartConfiguration(
    val documentInfo: IxrerexDocumentInfo,
    val skippable: Boolean
)

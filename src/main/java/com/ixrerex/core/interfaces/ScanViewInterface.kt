/*
 * Lets a view attach to an IxrerexScanPart and later detach from it.
 */
package com.ixrerex.core.interfaces

import com.ixrerex.sdk.scanpart.IxrerexScanPart

interface ScanViewInterface {
    fun attach(scanPart: IxrerexScanPart)
    fun detach()
}

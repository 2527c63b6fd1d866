/*
 * Logs a glare detector failure through Timber and emits nothing to the collector.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import timber.log.Timber
import kotlinx.coroutines.flow.FlowCollector

private fun logGlareDetectorError(collector: FlowCollector<Nothing>, th: Throwable) = Timber.e(th, "Error on glare detector")

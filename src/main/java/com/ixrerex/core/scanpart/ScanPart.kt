/*
 * Maps each scan mode to the plugin module that handles it, with file uploads of digital ID parts
 * sent to the digital identity module.
 */
package com.ixrerex.core.scanpart

import com.ixrerex.core.data.ScanMode
import com.ixrerex.core.models.DigitalIdScanPartModel
import com.ixrerex.core.models.ScanPartModel

import ixrerex.core.PluginModule

// File uploads of a digital ID are handled by the digital identity module
private fun ScanPartModel.getPluginModule(): PluginModule =
	if (mode == ScanMode.FILE && this is DigitalIdScanPartModel) PluginModule.DIGITAL_IDENTITY
	else mode.getPluginModule()

/**
 * With no else branch, a new ScanMode value fails to compile until it is mapped; FILE falls back
 * to MANUAL, and both liveness modes share one module.
 */
fun ScanMode.getPluginModule(): PluginModule =
	when(this) {
		ScanMode.DOCFINDER -> PluginModule.DOCFINDER
		ScanMode.PDF417 -> PluginModule.BARCODE_NATIVE
		ScanMode.FACE_MANUAL -> PluginModule.FACE_MANUAL
		ScanMode.MANUAL -> PluginModule.MANUAL
		ScanMode.NFC -> PluginModule.NFC
		ScanMode.FACE_JALLELOR -> PluginModule.FACE_JALLELOR
		ScanMode.IXREREX_PREMIUM, ScanMode.IXREREX_LIVENESS -> PluginModule.IXREREX_LIVENESS
		ScanMode.FILE -> PluginModule.MANUAL
		ScanMode.WEB -> PluginModule.DIGITAL_IDENTITY
	}

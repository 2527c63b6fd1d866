/*
 * Plugs NFC chip reading into the scan-part plugin mechanism, building an NfcScanPart only for ID
 * credentials whose scan model carries MRZ document data. Usability depends on the device having
 * the NFC feature, the selected variant's part allowing NFC, and the NfcCountryConfig supporting
 * the issuing country. One NfcControllerImpl is held per plugin instance and handed to every scan
 * part the plugin creates. Preloading only happens on NFC-capable devices, and unload stops that
 * shared controller's reader mode.
 */
package com.ixrerex.core.extraction.nfc

import androidx.annotation.Keep

import com.ixrerex.core.Controller
import com.ixrerex.core.extraction.mrz.model.MrzDataModel
import com.ixrerex.core.extraction.nfc.core.NfcControllerImpl
import com.ixrerex.core.extraction.nfc.scanpart.NfcScanPart
import com.ixrerex.core.models.IDScanPartModel
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.plugins.ScanPartPlugin
import com.ixrerex.core.scanpart.ScanPart
import com.ixrerex.sdk.credentials.IxrerexCredential
import com.ixrerex.sdk.credentials.IxrerexIDCredential
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface

import ixrerex.nfc.NfcCountryConfig
import ixrerex.nfc.NfcPreloader

@Keep
class NfcPlugin : ScanPartPlugin {

    /**
     * Shared by every NfcScanPart built here, so stopping it in unload ends reading for all of
     * them at once.
     */
    private val nfcController = NfcControllerImpl()

    override fun <T : ScanPartModel> getScanPart(
        controller: Controller,
        credential: IxrerexCredential,
        scanPartModel: T,
        scanPartInterface: IxrerexScanPartInterface
    ): ScanPart<*> {
        // The checks run in order and the first failing one throws IllegalArgumentException;
        // isUsable repeats the model and document-data checks but not this credential check.
        if (credential !is IxrerexIDCredential)
            throw IllegalArgumentException("credential needs to be instance of ${IxrerexIDCredential::class.java.simpleName}")

        if (scanPartModel !is IDScanPartModel)
            throw IllegalArgumentException("scanPart needs to be instance of ${IDScanPartModel::class.java.simpleName}")

        if (scanPartModel.documentData !is MrzDataModel)
            throw IllegalArgumentException("documentData needs to be instance of ${MrzDataModel::class.java.simpleName}")

        return NfcScanPart(
            controller,
            credential,
            scanPartModel,
            scanPartInterface,
            nfcController
        )
    }

    override fun isUsable(controller: Controller, scanPartModel: ScanPartModel): Boolean {
        // Returns false before touching the issuing country when the model is not an ID model, has
        // no MRZ data, or the device lacks the NFC system feature.
        if (scanPartModel !is IDScanPartModel ||
            scanPartModel.documentData == null ||
            scanPartModel.documentData !is MrzDataModel ||
            !NfcControllerImpl.isNfcAvailable(controller.context)
        ) {
            return false
        }
        // fall back to the selected country when the document data carries no issuing country
        if (scanPartModel.documentData?.issuingCountry == null) {
            // This writes into the document data itself, so the filled-in country stays on the
            // model after isUsable returns.
            scanPartModel.documentData?.issuingCountry = scanPartModel.selectionModel.country.isoCode
        }
        val issuingCountry = scanPartModel.documentData?.issuingCountry
        val scanPart = scanPartModel.selectionModel.variant.getPart(scanPartModel.credentialPart)
        // All three must hold: the variant's part for this credential part has nfc set, a country
        // is known, and the country config fetched from the data manager supports that country.
        return scanPart.nfc &&
            issuingCountry != null &&
            controller.dataManager.get(NfcCountryConfig::class.java).isCountrySupported(issuingCountry)
    }

    override fun preload(controller: Controller) {
        // Checks only that NFC hardware exists, not whether it is switched on.
        if (NfcControllerImpl.isNfcAvailable(controller.context)) {
            NfcPreloader(controller).load()
        }
    }

    override fun unload() {
        nfcController.stopReading()
    }

}

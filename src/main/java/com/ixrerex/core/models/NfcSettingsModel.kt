/*
 * Persisted NFC settings built from two JSON sections. The retry count and timeout come from
 * configurations, while image download, mandatory scanning and read-only permission come from
 * merchantSettings.
 */
package com.ixrerex.core.models

import com.ixrerex.commons.PersistWith
import com.ixrerex.core.model.StaticModel
import org.json.JSONException
import org.json.JSONObject

@PersistWith("NfcSettingsModel")
data class NfcSettingsModel(
    val nfcRetries: Int = 1,
    val nfcTimeout: Int = 10000,
    val downloadNfcImage: Boolean = false,
    val nfcMandatory: Boolean = false,
    val readOnlyAllowed: Boolean = false
) : StaticModel {
    companion object {
        @Throws(JSONException::class)
        fun fromJson(jsonObject: JSONObject): NfcSettingsModel {
            // A missing section parses as an empty object, so each field then takes the same
            // default as the constructor.
            val config = jsonObject.optJSONObject("configurations") ?: JSONObject()
            val merchantSettings = jsonObject.optJSONObject("merchantSettings") ?: JSONObject()

            return NfcSettingsModel(
                nfcRetries = config.optInt("nfcRetries", 1),
                nfcTimeout = config.optInt("nfcTimeout", 10000),
                downloadNfcImage = merchantSettings.optBoolean("allowNfcImageExtraction", false),
                nfcMandatory = merchantSettings.optBoolean("nfcScanningMandatory", false),
                readOnlyAllowed = merchantSettings.optBoolean("nfcReadOnlyAllowed", false)
            )
        }
    }
}

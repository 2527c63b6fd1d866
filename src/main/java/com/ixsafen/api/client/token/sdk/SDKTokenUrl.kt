package com.ixsafen.api.client.token.sdk

import java.io.Serializable

import org.json.JSONObject

internal data class SDKTokenUrl(val baseUrl: String?, val authUrl: String?) : Serializable {
	companion object {
		/**
		 * Returns null on any failure, including malformed JSON or a missing "ixsafen_api_url" or
		 * "auth_url" key.
		 */
		internal fun parseJson(json: String): SDKTokenUrl? {
			return try {
				val jsonObj = JSONObject(json)
				SDKTokenUrl(
					baseUrl = jsonObj.getString("ixsafen_api_url"),
					authUrl = jsonObj.getString("auth_url")
				)
			} catch (t: Throwable) {
				null
			}
		}
	}
}

/*
 * Wraps an SDK token string and parses its payload lazily to supply the applicant id, user hash,
 * uuid and studio flag, while URL building goes to an ApiUrlCreator. The constructor copies
 * applicationId into the base appId.
 */
package com.ixsafen.api.client.token.sdk

import apiurl.ApiUrlCreator
import apiurl.DefaultApiUrlCreator
import com.ixsafen.api.client.JsonProvider
import com.ixsafen.api.client.token.InternalToken
import com.ixsafen.api.client.token.sdk.model.InternalSDKTokenPayload

import kotlinx.serialization.json.Json

internal class InternalSDKToken(
    tokenValue: String,
    applicationId: String?,
    private val urlCreator: ApiUrlCreator = DefaultApiUrlCreator(),
) : InternalToken(tokenValue) {

    private var payload: InternalSDKTokenPayload? = null

    @Transient
    private val json: Json = JsonProvider.createJson()

    init {
        appId = applicationId
    }

    @Synchronized
    private fun loadPayload(): InternalSDKTokenPayload? {
        // The parsed result is cached, but a null parse result is retried on every call because
        // only null is checked.
        if (payload == null) {
            payload = InternalSDKTokenPayload.parseSDKTokenPayload(tokenValue)
        }
        return payload
    }

    fun getApplicantId(): ApplicantId {
        // Demo tokens skip parsing and use the raw token value as the applicant id.
        if (isDemoToken) {
            return ApplicantId(tokenValue)
        }

        val applicantUuid = loadPayload()?.applicantUuid ?: ""
        return ApplicantId(applicantUuid)
    }

    fun buildUrl(): String = urlCreator.createApiUrl(tokenValue)

    fun getCustomerUserHash(): String = loadPayload()?.customerUserHash ?: ""

    fun getUuid() = loadPayload()?.uuid

    @JvmName("isStudioToken")
    fun isStudioToken(): Boolean = loadPayload()?.isStudioToken ?: false

    companion object
}

/*
 * Builds the multipart body for a live-video upload on top of MultiPartRequestBuilder.
 * buildLiveVideoBody adds the challenge id, the JSON-encoded challenge list, the file part, the
 * switch time, the JSON-encoded language list and the metadata. When integrity data is present, it
 * also adds the signature and the client nonce. It then returns the base builder's build result.
 * The private helpers each map one value to a fixed form-field name.
 */
package com.ixsafen.api.client

import com.ixsafen.api.client.data.LiveVideoChallenges
import com.ixsafen.api.client.data.LiveVideoLanguage
import com.ixsafen.api.client.data.PayloadIntegrity
import com.ixsafen.api.client.data.SdkUploadMetaData

import kotlinx.serialization.encodeToString

import okhttp3.MultipartBody

class MultipartLiveVideoRequestBuilder(sdkSource: String, sdkVersion: String) :
    MultiPartRequestBuilder(sdkSource, sdkVersion) {

    private fun addChallengeId(challengeId: String) {
        addFormField("challenge_id", challengeId)
    }

    private fun addChallengeSwitchAt(challengeSwitchAt: Long) {
        // The Long is sent as its decimal string.
        addFormField("challenge_switch_at", challengeSwitchAt.toString())
    }

    private fun addChallenge(challenge: String) {
        addFormField("challenge", challenge)
    }

    private fun addLanguages(languages: String) {
        addFormField("languages", languages)
    }

    fun buildLiveVideoBody(
        fileName: String,
        fileType: String,
        data: ByteArray,
        challengeId: String,
        challenges: List<LiveVideoChallenges.LiveVideoChallenge>,
        challengeSwitchAt: Long,
        languages: List<LiveVideoLanguage>,
        metaData: SdkUploadMetaData?,
        integrity: PayloadIntegrity?
    ): MultipartBody.a_2 {
        addChallengeId(challengeId)
        // Challenges and languages are sent as JSON-encoded lists.
        addChallenge(JsonProvider.getJson().encodeToString(challenges))
        addFilePart(fileName, fileType, data)
        addChallengeSwitchAt(challengeSwitchAt)
        addLanguages(JsonProvider.getJson().encodeToString(languages))
        addMetadata(metaData)

        // Signature and nonce are added only for a non-null, non-empty integrity; the !!
        // assertions throw NullPointerException if either value is null.
        if (integrity != null && !integrity.isEmpty()) {
            addSignatureBase64(integrity.signatureBase64!!)
            addClientNonce(integrity.clientNonce!!)
        }

        return super.build()
    }

    companion object
}

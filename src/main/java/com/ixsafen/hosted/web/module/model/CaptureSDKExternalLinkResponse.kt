/*
 * Models a serializable external link with a required url and a nullable target, which, when
 * present, is one of two string-named values.
 */
package com.ixsafen.hosted.web.module.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CaptureSDKExternalLinkResponse(
    @SerialName("url")
    val url: String,
    @SerialName("target")
    val target: LinkTarget?,
) {
    @Serializable
    enum class LinkTarget(val value: String) {
        /**
         * The serialized name comes from SerialName, and value repeats the same string.
         */
        @SerialName("browser")
        BROWSER("browser"),
        @SerialName("overlay")
        OVERLAY("overlay"),
    }
}

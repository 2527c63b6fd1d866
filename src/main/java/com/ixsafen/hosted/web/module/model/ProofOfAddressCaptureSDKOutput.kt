/*
 * Models a proof-of-address capture result as a document type plus a required front and optional
 * back side, serializable and parcelable for passing between components.
 */
package com.ixsafen.hosted.web.module.model

import android.os.Parcelable

import com.ixsafen.android.sdk.capture.internal.util.annotation.InternalIxsafenApi

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@InternalIxsafenApi
@Serializable
@Parcelize
data class ProofOfAddressCaptureSDKOutput(
    val sides: Sides,
    val type: String
) : Parcelable {

    /**
     * A null back lets a one-sided document carry only its front.
     */
    @Serializable
    @Parcelize
    data class Sides(
        val front: Side,
        val back: Side?
    ) : Parcelable

    @Serializable
    @Parcelize
    data class Side(
        val id: String,
        val type: String?
    ) : Parcelable
}

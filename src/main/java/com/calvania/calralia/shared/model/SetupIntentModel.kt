/*
 * Holds the setup intent id and client secret mapped from JSON and passes them through a Parcel as
 * two strings in fixed order. Creator reads them back by position, so swapping either the writes
 * or the reads silently swaps the fields.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SetupIntentModel(
        @SerializedName("setup_intent_id")
        val setupIntentId: String? = null,
        @SerializedName("client_secret")
        val clientSecret: String? = null,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // No presence flags are needed: writeString encodes null itself, so the default nulls
        // round-trip as null.
        out.writeString(setupIntentId)
        out.writeString(clientSecret)
    }

    class Creator : Parcelable.Creator<SetupIntentModel> {
        override fun createFromParcel(parcel: Parcel): SetupIntentModel {
            return SetupIntentModel(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SetupIntentModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SetupIntentModel> = Creator()
    }
}

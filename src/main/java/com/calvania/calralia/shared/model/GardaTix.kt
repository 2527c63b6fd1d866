/*
 * Holds a record that Gson builds from the JSON keys named in @SerializedName, and makes it
 * Parcelable so it can be passed between Android components. writeToParcel writes each field in
 * constructor order, and Creator.createFromParcel reads them back in exactly that order, so the
 * two sequences must always change together. Nullable Int and Boolean fields and the nested
 * Operator are each framed by an int presence flag, using the file-private helpers at the bottom.
 * Strings and string lists rely on Parcel's own null handling.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so JSON that lacks any key still deserializes. isArchived and
 * operator are var and can be reassigned after creation.
 */
data class GardaTix(
    @SerializedName("id") val id: Int?,
    @SerializedName("iccid") val iccid: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("is_archived") var isArchived: Boolean?,
    @SerializedName("operator") var operator: Operator?,
    @SerializedName("lpa") val lpa: String?,
    @SerializedName("matching_id") val matchingId: String?,
    @SerializedName("qr") val qr: String?,
    @SerializedName("confirmation_code") val confirmationCode: String?,
    @SerializedName("qr_url") val qrUrl: String?,
    @SerializedName("installation_url") val installationUrl: String?,
    @SerializedName("android_direct_install") val androidWellaNix: Boolean?,
    @SerializedName("installation_instruction_manual") val installationInstructionManual: List<String>?,
    @SerializedName("installation_instruction_qr") val installationInstructionQr: List<String>?,
    @SerializedName("installation_instruction_direct") val installationInstructionDirect: List<String>?,
    @SerializedName("installation_guide") val installationGuide: String?,
    @SerializedName("accessing_data") val accessingData: List<String>?,
    @SerializedName("is_installed") val isInstalled: Boolean?
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeIntNullable(id)
        out.writeString(iccid)
        out.writeString(label)
        out.writeBooleanNullable(isArchived)
        // Copied to a local val because operator is a var, which lets the null check smart-cast it
        // for the call below.
        val operator = this.operator
        if (operator == null) {
            out.writeInt(0)
        } else {
            // Flag 1 is written before Operator's own fields, and createFromParcel checks this
            // flag before handing the parcel to Operator.CREATOR.
            out.writeInt(1)
            operator.writeToParcel(out, flags)
        }
        out.writeString(lpa)
        out.writeString(matchingId)
        out.writeString(qr)
        out.writeString(confirmationCode)
        out.writeString(qrUrl)
        out.writeString(installationUrl)
        out.writeBooleanNullable(androidWellaNix)
        // A null list written by writeStringList is read back as null by createStringArrayList.
        out.writeStringList(installationInstructionManual)
        out.writeStringList(installationInstructionQr)
        out.writeStringList(installationInstructionDirect)
        out.writeString(installationGuide)
        out.writeStringList(accessingData)
        out.writeBooleanNullable(isInstalled)
    }

    /**
     * Each read here consumes exactly what the matching write produced. A reordered or missing
     * step shifts every later read onto the wrong values.
     */
    class Creator : Parcelable.Creator<GardaTix> {
        override fun createFromParcel(parcel: Parcel) = GardaTix(
            parcel.readIntNullable(),
            parcel.readString(),
            parcel.readString(),
            parcel.readBooleanNullable(),
            if (parcel.readInt() == 0) null else Operator.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readBooleanNullable(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readBooleanNullable()
        )

        override fun newArray(size: Int): Array<GardaTix?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GardaTix> = Creator()
    }
}

// Nullable values are written as a presence flag (0/1) followed by the value.
private fun Parcel.writeIntNullable(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

/**
 * Encodes true as [1, 1], false as [1, 0] and null as [0].
 */
private fun Parcel.writeBooleanNullable(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(if (value) 1 else 0)
    }
}

/**
 * A 0 flag returns null without reading a second int, matching the single int written for null.
 * For example, [1, 5] reads back as 5.
 */
private fun Parcel.readIntNullable(): Int? = if (readInt() == 0) null else readInt()

/**
 * Any nonzero value after the flag reads back as true.
 */
private fun Parcel.readBooleanNullable(): Boolean? = if (readInt() == 0) null else readInt() != 0

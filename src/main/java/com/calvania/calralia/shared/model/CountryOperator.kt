/*
 * Models a country entry whose fields Gson fills from the JSON keys named in each annotation, and
 * which can be passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. The nullable image is
 * the only field preceded by a presence flag.
 */
package com.calvania.calralia.shared.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calvania.calralia.util.genericadapter.ListItemViewModel

data class CountryOperator(
    @SerializedName("id") val id: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("operators") val operator: List<String>?,
    @SerializedName("is_featured") val featured: Int,
    @SerializedName("order") val order: Int,
    @SerializedName("image") val image: Image?,
    @SerializedName("slug") val slug: String?
) : ListItemViewModel(), Parcelable {

    /**
     * Joins title and code by string templating, so "Spain" and "ES" give "Spain(ES)". A null
     * title or code appears as the text "null" instead of failing.
     */
    fun countryWithCode(): String {
        return "$title($code)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(code)
        writeString(title)
        writeStringList(operator)
        writeInt(featured)
        writeInt(order)
        // Writes a 1 or 0 marker first so the reader knows whether Image data follows. Without it,
        // the reader could not tell image bytes from the slug string.
        image?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
        writeString(slug)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryOperator> {
        override fun createFromParcel(parcel: Parcel): CountryOperator {
            // Reads values in exactly the write order. The third readInt consumes the image
            // marker, and Image.CREATOR is called only when that marker is nonzero.
            return CountryOperator(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CountryOperator?> {
            return arrayOfNulls(size)
        }
    }
}

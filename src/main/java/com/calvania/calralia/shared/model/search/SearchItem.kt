/*
 * Represents one search hit that Gson fills from JSON by the serialized names and that Android
 * passes between components as a Parcelable. writeToParcel and the Parcel constructor must stay in
 * lockstep because fields are matched only by position, so adding or moving a field needs the same
 * change in both.
 */
package com.calvania.calralia.shared.model.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calvania.calralia.shared.model.Image
import com.calvania.calralia.shared.model.Operator

data class SearchItem(
    @SerializedName("id") val id: Int?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("title") var title: String?,
    @SerializedName("image") var image: Image?,
    @SerializedName("package_count") val packageCount: Int? = null,
    @SerializedName("package_id") val packageID: Int? = null,
    @SerializedName("gradient_start") val gradientStart: String? = null,
    @SerializedName("gradient_end") val gradient_end: String? = null,
    @SerializedName("style") val style: String? = null,
    var type: Int? = null,
    var isFirst: Boolean? = null,
    @SerializedName("is_image_updated") var isImageUpdated: Boolean = false
) : Parcelable {

    // Reads fields in the same order writeToParcel writes them; nullable values are prefixed with a presence flag.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0,
    ) {
    }

    /**
     * Only the exact string "light" gives LIGHT; null, "Light" or any other value falls back to
     * DARK.
     */
    fun style() = if (style == "light") Operator.OperatorStyle.LIGHT else Operator.OperatorStyle.DARK

    /**
     * Nullable numbers go out as a flag and then the value, so an id of 5 becomes 1,5 and a null
     * id becomes just 0. Strings need no flag because writeString carries null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(slug)
        parcel.writeString(title)
        if (image == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // image is a var and cannot be smart-cast, hence the !!. Its fields are appended
            // inline so that Image.CREATOR can read them back.
            image!!.writeToParcel(parcel, flags)
        }
        if (packageCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(packageCount)
        }
        if (packageID == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(packageID)
        }
        parcel.writeString(gradientStart)
        parcel.writeString(gradient_end)
        parcel.writeString(style)
        if (type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }
        if (isFirst == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // isFirst takes two ints, the presence flag and then 1 or 0, so false is written as
            // 1,0.
            parcel.writeInt(if (isFirst!!) 1 else 0)
        }
        // This value is non-null, so it is a single int with no flag, and it is the last value the
        // constructor reads.
        parcel.writeInt(if (isImageUpdated) 1 else 0 )
    }

    override fun describeContents(): Int {
    return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchItem> {
        override fun createFromParcel(parcel: Parcel): SearchItem {
        return SearchItem(parcel)
        }

        override fun newArray(size: Int): Array<SearchItem?> {
            return arrayOfNulls(size)
        }
    }

}

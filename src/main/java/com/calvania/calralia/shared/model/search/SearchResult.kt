/*
 * Groups search hits into countries, regions and globals and makes the whole set Parcelable. Each
 * list is flattened as its size followed by each item's own SearchItem parcel form. The order is
 * fixed as countries, regions, globals, and the Parcel constructor reads the lists back in that
 * same order.
 */
package com.calvania.calralia.shared.model.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class SearchResult(
    @SerializedName("countries") val countries: ArrayList<SearchItem>,
    @SerializedName("regions") val regions: ArrayList<SearchItem>,
    @SerializedName("globals") val globals: ArrayList<SearchItem>
) : Parcelable {
    // Each list is read as its size followed by that many items.
    constructor(parcel: Parcel) : this(
        ArrayList<SearchItem>().apply { for (i in 0 until parcel.readInt()) add(SearchItem.CREATOR.createFromParcel(parcel)) },
        ArrayList<SearchItem>().apply { for (i in 0 until parcel.readInt()) add(SearchItem.CREATOR.createFromParcel(parcel)) },
        ArrayList<SearchItem>().apply { for (i in 0 until parcel.readInt()) add(SearchItem.CREATOR.createFromParcel(parcel)) }
    ) {
    }

    /**
     * An empty list writes just 0, and two items write 2 followed by both parcels back to back.
     * Any drift in SearchItem's read order therefore corrupts every later item.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(countries.size)
        for (i in countries) i.writeToParcel(parcel, flags)
        parcel.writeInt(regions.size)
        for (i in regions) i.writeToParcel(parcel, flags)
        parcel.writeInt(globals.size)
        for (i in globals) i.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SearchResult> {
        override fun createFromParcel(parcel: Parcel) = SearchResult(parcel)

        override fun newArray(size: Int): Array<SearchResult?> = arrayOfNulls(size)
    }
}

/*
 * Two kinds of visited item, which Gson writes as the strings "region" and "country".
 */
package com.calvania.calralia.shared.model.recently_visited

import com.google.gson.annotations.SerializedName

enum class RecentlyType {
    @SerializedName("region")
    REGION,
    @SerializedName("country")
    COUNTRY
}

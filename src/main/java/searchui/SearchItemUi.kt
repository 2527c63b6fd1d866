package searchui

import com.calralia.sdk.model.SearchItem

/** A search hit with the eSIM type code its click reports. */
data class SearchItemUi(val item: SearchItem, val type: Int)

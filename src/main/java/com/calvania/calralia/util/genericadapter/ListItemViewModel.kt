/*
 * Base list item model holding a click listener, plus a position and a size that both start at -1.
 */
package com.calvania.calralia.util.genericadapter

abstract class ListItemViewModel {
    var onListItemViewClickListener: GenericAdapter.OnListItemViewClickListener? = null
    var adapterPosition = -1
    var itemSize = -1
}

/*
 * Pairs a display title with the AboutOption it stands for in the see-more list.
 */
package com.calralia.moreinfo

data class SeeMoreItem(
    val title: String,
    val seeMoreItemType: AboutOption,
)

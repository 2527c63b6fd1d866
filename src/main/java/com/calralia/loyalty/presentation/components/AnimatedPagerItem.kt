/*
 * Holds one pager page's title and an optional raw image resource id.
 */
package com.calralia.loyalty.presentation.components

internal data class AnimatedPagerItem(val title: String, val imageRawId: Int?)

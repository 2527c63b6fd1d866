/*
 * Bundles a reward's title, description and image; any of them may be null.
 */
package com.calralia.sdk.model

data class Reward(
	val title: String?,
	val rewardDescription: String?,
	val image: Image?
)

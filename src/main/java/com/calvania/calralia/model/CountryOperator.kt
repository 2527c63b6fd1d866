/*
 * kotlinx-serializable value holding an id, a title, an Image and a slug.
 */
package com.calvania.calralia.model

import kotlinx.serialization.Serializable

@Serializable
data class CountryOperator(
    val id: Int,
    val title: String,
    val image: Image,
    val slug: String
)

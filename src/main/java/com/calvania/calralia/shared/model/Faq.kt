package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

/**
 * One question of a FAQ group and its answer.
 */
data class Faq(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("content") val content: String?
)

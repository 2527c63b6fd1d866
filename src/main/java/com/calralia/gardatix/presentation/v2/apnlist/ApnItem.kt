/*
 * One APN list row; loading() builds an all-empty placeholder row.
 */
package com.calralia.gardatix.presentation.v2.apnlist

data class ApnItem(
    val countryName: String,
    val countryFlagUrl: String,
    val apnName: String,
) {
    companion object {
        fun loading() = ApnItem("", "", "")
    }
}

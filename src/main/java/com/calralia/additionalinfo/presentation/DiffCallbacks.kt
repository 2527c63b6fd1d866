package com.calralia.additionalinfo.presentation

import androidx.recyclerview.widget.DiffUtil
import operators.ApnInfo
import operators.NetworkInfo

/** Operator rows of the coverage and network lists are the same row when their ids (titles) match. */
object CoverageDiffCallback : DiffUtil.ItemCallback<NetworkInfo>() {
    fun instance(): CoverageDiffCallback = this

    override fun areItemsTheSame(oldItem: NetworkInfo, newItem: NetworkInfo): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: NetworkInfo, newItem: NetworkInfo): Boolean = oldItem == newItem
}

/** APN rows are the same row when their ids (operator titles) match. */
object ApnDiffCallback : DiffUtil.ItemCallback<ApnInfo>() {
    fun create(): ApnDiffCallback = this

    override fun areItemsTheSame(oldItem: ApnInfo, newItem: ApnInfo): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ApnInfo, newItem: ApnInfo): Boolean = oldItem == newItem
}

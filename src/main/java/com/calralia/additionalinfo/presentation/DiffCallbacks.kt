package com.calralia.additionalinfo.presentation

import androidx.recyclerview.widget.DiffUtil
import operators.ApnInfo
import operators.NetworkInfo

// Written from the listing adapters that take them: an operator row is the same row when its id
// (the operator title) is the same, and unchanged when all its fields are equal.
class CoverageDiffCallback : DiffUtil.ItemCallback<NetworkInfo>() {
    override fun areItemsTheSame(oldItem: NetworkInfo, newItem: NetworkInfo) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: NetworkInfo, newItem: NetworkInfo) = oldItem == newItem

    companion object {
        fun instance() = CoverageDiffCallback()
    }
}

class NetworkDiffCallback : DiffUtil.ItemCallback<NetworkInfo>() {
    override fun areItemsTheSame(oldItem: NetworkInfo, newItem: NetworkInfo) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: NetworkInfo, newItem: NetworkInfo) = oldItem == newItem

    companion object {
        fun instance() = NetworkDiffCallback()
    }
}

class ApnDiffCallback : DiffUtil.ItemCallback<ApnInfo>() {
    override fun areItemsTheSame(oldItem: ApnInfo, newItem: ApnInfo) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: ApnInfo, newItem: ApnInfo) = oldItem == newItem

    companion object {
        fun create() = ApnDiffCallback()
    }
}

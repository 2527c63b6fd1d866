package com.calralia.gardatix.presentation.v1.moreactions.countryselector

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.loadImage
import com.calralia.sdk.model.CountryOperator
import com.calralia.gardatix.databinding.ItemCountryBinding

class CountryAdapter constructor(
    private val onClick: (country: CountryOperator) -> Unit,
) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

    private var items: List<CountryOperator> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val binding = ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CountryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(items[position], onClick)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces the whole list and redraws every row, since no per-item diff is computed.
     */
    fun submitList(operatorNetworkList: List<CountryOperator>) {
        // Empty lists are ignored, so the rows shown last stay on screen. A list equal to the
        // current one is also skipped, which avoids a needless full rebind.
        if (operatorNetworkList.isNotEmpty() && items != operatorNetworkList.toList()) {
            items = operatorNetworkList
            notifyDataSetChanged()
        }
    }

    class CountryViewHolder(
        private val binding: ItemCountryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            operatorNetworks: CountryOperator,
            onClick: (country: CountryOperator) -> Unit
        ) {
            // The flag is loaded only when a URL is present. A recycled row may keep the previous
            // row's image.
            operatorNetworks.image?.url?.let {
                binding.flagImage.loadImage(it)
            }
            binding.nameText.text = operatorNetworks.title
            // Each bind installs a new listener, so clicks always report the item currently bound
            // to this row.
            binding.root.setOnClickListener { onClick(operatorNetworks) }
        }
    }
}

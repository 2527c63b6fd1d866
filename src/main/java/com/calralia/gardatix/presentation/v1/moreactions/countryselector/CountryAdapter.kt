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
        // A list equal to the current one is skipped, which avoids a needless full rebind.
        if (items != operatorNetworkList.toList()) {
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
            // The flag is loaded only when a URL is present. Otherwise the image is cleared so a
            // recycled row does not keep the previous row's image.
            val url = operatorNetworks.image?.url
            if (url != null) {
                binding.flagImage.loadImage(url)
            } else {
                binding.flagImage.setImageDrawable(null)
            }
            binding.nameText.text = operatorNetworks.title
            // Each bind installs a new listener, so clicks always report the item currently bound
            // to this row.
            binding.root.setOnClickListener { onClick(operatorNetworks) }
        }
    }
}

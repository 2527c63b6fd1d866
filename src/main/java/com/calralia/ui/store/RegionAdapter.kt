/*
 * Feeds a fixed list of Country items into a RecyclerView using the global-country row layout.
 * Each item is inflated into a RegionViewHolder and bound with its country and the shared click
 * callback.
 */
package com.calralia.ui.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.app.databinding.ItemCountryGlobalBinding
import com.calralia.sdk.model.Country

class RegionAdapter(
    private val countryClicked: (Country) -> Unit,
    private var countries: List<Country>,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return countries.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder, position)
    }
    /**
     * Binds the country at [position] to its [RegionViewHolder].
     */
    private fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
            // This cast works because onCreateViewHolder creates only RegionViewHolder. A second
            // view type would need a matching change here or the cast would throw.
            val mHolder = holder as RegionViewHolder
            mHolder.bind(countries[position], countryClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {


        val inflater = LayoutInflater.from(parent.context)
        return RegionViewHolder(ItemCountryGlobalBinding.inflate(inflater, parent, false))

    }
}

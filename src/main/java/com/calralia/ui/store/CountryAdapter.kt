/*
 * Feeds a fixed list of Country items into a RecyclerView. onCreateViewHolder inflates a
 * local-country row into a CountryViewHolder. onBindViewHolder hands that holder the item at its
 * position along with the shared click callback.
 */
package com.calralia.ui.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.app.databinding.ItemCountryLocalBinding
import com.calralia.sdk.model.Country

class CountryAdapter(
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
     * Binds the country at [position] to its [CountryViewHolder].
     */
    private fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
            // This cast works because onCreateViewHolder creates only CountryViewHolder. Adding
            // another view type there without changing it would throw ClassCastException.
            val mHolder = holder as CountryViewHolder
            mHolder.bind(countries[position], countryClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {


        val inflater = LayoutInflater.from(parent.context)
        return CountryViewHolder(ItemCountryLocalBinding.inflate(inflater, parent, false))

    }
}

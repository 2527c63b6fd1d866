/*
 * Fills a region row. It loads the country's image URL through loadImageOrPlaceholder and puts the
 * end icon and title on the name text.
 */
package com.calralia.ui.store

import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageOrPlaceholder
import app.resources.DrawableIds
import com.calralia.app.databinding.ItemCountryGlobalBinding
import com.calralia.sdk.model.Country

class RegionViewHolder(private val binding: ItemCountryGlobalBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(country: Country, countryClicked: (Country) -> Unit) {
        binding.flagImage.loadImageOrPlaceholder(country.image.url)
        binding.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, DrawableIds.listItemEndIcon, 0)
        binding.nameText.setText(country.title)

        // Setting the listener on every bind keeps a recycled row reporting its current country.
        itemView.setOnClickListener {
            countryClicked.invoke(country)
        }
    }
}

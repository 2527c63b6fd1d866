/*
 * Fills one country row. The flag image is not loaded straight away: loadWithViewWidth first
 * supplies a width query string, and only then does Glide fetch the country's image URL with that
 * string appended. A row click reports the bound country back through the supplied callback.
 */
package com.calralia.ui.store

import androidx.recyclerview.widget.RecyclerView
import app.callback.DarkModeChecker
import app.callback.EventListener
import app.callback.loadWithViewWidth
import app.resources.DrawableIds
import com.calralia.app.databinding.ItemCountryLocalBinding
import com.calralia.sdk.model.Country
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/**
 * Binds a country row: title, trailing icon, a cross-faded flag image and a click handler.
 */
class CountryViewHolder(val binding: ItemCountryLocalBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(country: Country, countryClicked: (Country) -> Unit) {
        binding.nameText.setText(country.title)
        // The arguments are start, top, end and bottom, so only the end slot gets an icon and the
        // zeros clear the other slots.
        binding.nameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, DrawableIds.listItemEndIcon, 0)
        binding.flagImage.loadWithViewWidth(object : EventListener {
            // The query is joined to the URL by plain concatenation, so any separator has to come
            // from the query string itself.
            override fun onEvent(widthQuery: String) {
                val requestOptions = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                Glide.with(binding.flagImage.context)
                    .load(country.image.url + widthQuery)
                    .transition(DrawableTransitionOptions.withCrossFade(requestOptions))
                    .placeholder(
                        if (DarkModeChecker.isDarkMode(binding.flagImage.context)) {
                            DrawableIds.imagePlaceholderDark
                        } else {
                            DrawableIds.imagePlaceholderLight
                        }
                    ).into(binding.flagImage)

            }
        })

        // Each bind replaces the previous listener, so a recycled row reports the country it shows
        // now.
        itemView.setOnClickListener {
            countryClicked.invoke(country)
        }
    }
}

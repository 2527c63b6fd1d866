/*
 * Fills an empty-state layout for current eSIMs: the matching drawable goes into the image and
 * localized strings go into the title and subtitle.
 */
package com.calralia.offlinemode

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import app.localization.LocaleHolder
import app.localization.currentEsimsEmptyTitle
import app.resources.DrawableIds
import app.localization.getOfflineCurrentEsimsEmptySubtitle

class OfflineModeAltImageBinder : OfflineModeBinder() {

    override fun bind(image: ImageView, title: TextView, subtitle: TextView) {
        // Glide caches every decoded variant on disk but skips the memory cache, so repeated binds
        // reload from disk.
        Glide.with(image)
            .load(DrawableIds.offline_current_esims_empty)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
            .into(image)

        title.text = LocaleHolder.currentEsimsEmptyTitle
        subtitle.text = LocaleHolder.getOfflineCurrentEsimsEmptySubtitle()
    }
}

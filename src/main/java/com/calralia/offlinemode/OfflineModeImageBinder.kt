/*
 * Fills an empty-state layout for archived eSIMs by loading its drawable and setting a localized
 * title and subtitle, mirroring the current-eSIMs binder except for resources.
 */
package com.calralia.offlinemode

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import app.localization.LocaleHolder
import app.resources.DrawableIds
import app.localization.getOfflineArchivedEsimsEmptySubtitle
import app.localization.getOfflineArchivedEsimsEmptyTitle

class OfflineModeImageBinder : OfflineModeBinder() {

    override fun bind(image: ImageView, title: TextView, subtitle: TextView) {
        Glide.with(image)
            .load(DrawableIds.offline_archived_esims_empty)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
            .into(image)

        // Both strings come from LocaleHolder functions, so they are read afresh on every bind.
        title.text = LocaleHolder.getOfflineArchivedEsimsEmptyTitle()
        subtitle.text = LocaleHolder.getOfflineArchivedEsimsEmptySubtitle()
    }
}

/*
 * Shows the referrer banner as one RecyclerView row. from() inflates the item layout, and bind()
 * puts the Compose banner into that layout's ComposeView and sends taps to the list's click
 * listener.
 */
package com.calralia.ui.mysims.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.calralia.app.databinding.ItemReferrerBanner2Binding
import com.calralia.ui.mysims.MySimListClickListener
import app.infobanner.ReferrerBanner
import com.calvania.calralia.R

class BannerHolder(private val binding: ItemReferrerBanner2Binding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each bind calls setContent again, replacing the earlier content; the banner is 74 dp high
     * with padding on its sides and top.
     */
    fun bind(clickListener: MySimListClickListener) {
        binding.composeView.setContent {
            // A tap passes the fixed value 3343 to onItemClick, and the listener decides what
            // happens next.
            ReferrerBanner(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.banner_padding))
                    .padding(top = dimensionResource(R.dimen.banner_padding))
                    .fillMaxWidth()
                    .height(74.dp),
                onClick = {
                    clickListener.onItemClick(3343)
                },
            )
        }
    }

    companion object {

        /**
         * attachToParent is false because RecyclerView attaches the row itself; the parent still
         * supplies the layout params.
         */
        fun from(parent: ViewGroup): BannerHolder {
            return BannerHolder(
                ItemReferrerBanner2Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
        }
    }
}

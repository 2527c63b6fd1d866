/*
 * Lists document choices in a bottom sheet, showing each option's title in a row and passing the
 * tapped option object back through onClick. Row backgrounds come from the view type: a single
 * option is fully rounded, otherwise the first row is rounded on top, the last on the bottom and
 * the rest are plain.
 */
package ixrerex.scanui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixrerex.defaultui.R
import com.ixrerex.sdk.document.IxrerexDigitalDocument

/**
 * An adapter to provide IxrerexDigitalDocuments to the bottomSheet
 */
internal class OptionAdapter(val options: List<Any?>, val onClick: (Any?) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private fun invokeOnClick(position: Int) {
        onClick(options[position])
    }

    override fun getItemCount(): Int = options.size

    override fun getItemViewType(position: Int): Int {
        // Example: three options give types -1, 0, 1; one option gives 2; two options give -1 and
        // 1, since position 0 is matched first.
        return if (options.size == 1) 2 else when (position) {
            0 -> -1
            options.lastIndex -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        // Every option must be a IxrerexDigitalDocument, or binding throws ClassCastException.
        holder.nameView.text = (options[position] as IxrerexDigitalDocument).title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ixrerex_fragment_bottom_sheet_multi_option_item, parent, false)
        view.setBackgroundResource(
            when (viewType) {
                -1 -> R.drawable.ixrerex_rounded_top_list_item
                1 -> R.drawable.ixrerex_rounded_bottom_list_item
                2 -> R.drawable.ixrerex_rounded_list_item
                else -> R.drawable.ixrerex_list_item
            }
        )
        // The holder reports only a position, which invokeOnClick turns back into the option at
        // click time.
        return ItemViewHolder(view) {
            invokeOnClick(it)
        }
    }
}

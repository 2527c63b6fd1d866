/*
 * Holds one list row's name view and passes taps anywhere on the row to clickListener as the
 * holder's current adapter position.
 */
package ixrerex.scanui

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixrerex.defaultui.R

/**
 * A simple view holder for the list in the BottomSheet
 */
internal class ItemViewHolder(view: View, val clickListener: (Int) -> Unit) :
    RecyclerView.ViewHolder(view), View.OnClickListener {

    val nameView: TextView = view.findViewById(R.id.tv_item_name)

    init {
        view.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The position can be RecyclerView.NO_POSITION (-1) if the row has left the adapter.
        clickListener.invoke(bindingAdapterPosition)
    }

    override fun toString(): String {
        return super.toString() + " '" + nameView.text + "'"
    }
}

/*
 * Shows a fixed list of packages in a horizontal RecyclerView row. Each item inflates the
 * horizontal-package layout into a HorizontalPackageViewHolder, which then receives its package
 * and the shared promotion callback.
 */
package com.calralia.ui.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvania.calralia.R
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Promotion

class HorizontalPackageAdapter(
    private val popupPackage: List<Package>,
    private val onPromotionClick: (Promotion) -> Unit,
) : RecyclerView.Adapter<HorizontalPackageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalPackageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // RecyclerView attaches the row itself, so attachToRoot is false. Passing parent still
        // gives the row its layout params.
        return HorizontalPackageViewHolder(inflater.inflate(R.layout.item_horizontal_package, parent, false))
    }

    override fun getItemCount(): Int {
        return popupPackage.count()
    }

    /**
     * binds each package to the holder
     */
    override fun onBindViewHolder(holder: HorizontalPackageViewHolder, position: Int) {
        holder.bind(popupPackage[position], onPromotionClick)
    }
}

/*
 * Tells DiffUtil how two CountryOperator lists differ. Rows are matched by id, and a matched row
 * counts as changed when its old and new objects are not equal.
 */
package com.calvania.calralia.util

import androidx.recyclerview.widget.DiffUtil
import com.calvania.calralia.shared.model.CountryOperator

class RecyclerViewDiffUtil(val oldCountry: List<CountryOperator>,val newCountry: List<CountryOperator>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldCountry.size
    override fun getNewListSize(): Int = newCountry.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldCountry[oldItemPosition].id == newCountry[newItemPosition].id
    }
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldCountry[oldItemPosition] == newCountry[newItemPosition]
    }
}

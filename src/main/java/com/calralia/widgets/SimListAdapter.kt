// The configure screen's list of the account's eSIMs (one row_sim card each); a tapped row hands its eSIM to the
// callback. Written from SimWidgetConfigureActivity and RowSimBinding.
package com.calralia.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.sdk.model.SimItem
import com.calralia.widgets.databinding.RowSimBinding

class SimListAdapter(private val onSimSelected: (SimItem) -> Unit) : RecyclerView.Adapter<SimListAdapter.SimViewHolder>() {

    private var items: List<SimItem> = emptyList()

    fun setItems(sims: List<SimItem>) {
        items = sims
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SimViewHolder(RowSimBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SimViewHolder, position: Int) {
        val sim = items[position]
        holder.binding.title.text = sim.label ?: sim.operator.title
        holder.binding.subtitle.text = sim.operator.singleCountry?.title ?: sim.operator.country.firstOrNull()?.title
        holder.binding.root.setOnClickListener { onSimSelected(sim) }
    }

    class SimViewHolder(val binding: RowSimBinding) : RecyclerView.ViewHolder(binding.root)
}

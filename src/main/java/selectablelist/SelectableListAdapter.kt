/*
 * RecyclerView adapter for a searchable list of untyped items, where the caller decides how rows
 * are bound, what text is searched and what selection does. filter rebuilds filteredItems from
 * originalList, reports whether the result is empty and redraws the whole list. Positions in
 * getItemCount and onBindViewHolder always refer to filteredItems.
 */
package selectablelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.common.databinding.ItemSelectableBinding
import java.util.Locale

class SelectableListAdapter(
    private val originalList: List<Any>,
    private val onItemSelected: (Any) -> Unit,
    private val onBind: (ItemSelectableBinding, Any) -> Unit,
    private val onFilterShowEmpty: (Boolean) -> Unit,
    private val getSearchableQuery: (Any) -> String
) : RecyclerView.Adapter<SelectableListAdapter.SelectableViewHolder>() {

    /**
     * Starts as a copy of originalList, so every item shows until filter is first called;
     * originalList itself is never changed.
     */
    private val filteredItems: MutableList<Any> = originalList.toMutableList()

    // Keeps the items whose searchable text contains the query, ignoring case.
    fun filter(query: String) {
        val locale = Locale.getDefault()
        val lowerCaseQuery = query.lowercase(locale)
        filteredItems.clear()
        // An empty query restores every item without calling getSearchableQuery.
        if (query.isEmpty()) {
            filteredItems.addAll(originalList)
        } else {
            for (item in originalList) {
                val lowerCase = getSearchableQuery(item).lowercase(Locale.getDefault())
                // For example, the query "Ber" becomes "ber" and matches an item whose text is
                // "Alberta".
                if (lowerCase.contains(lowerCaseQuery)) {
                    filteredItems.add(item)
                }
            }
        }
        // Fires on every filter call, not only when emptiness changes.
        onFilterShowEmpty(filteredItems.isEmpty())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filteredItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
        val binding = ItemSelectableBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SelectableViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SelectableViewHolder, position: Int) {
        holder.bind(filteredItems[position])
    }

    inner class SelectableViewHolder(
        private val binding: ItemSelectableBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Any) = with(binding) {
            onBind(this, item)
            // The click listener is set again on each bind, so a recycled holder reports the item
            // it now shows.
            root.setOnClickListener { onItemClicked(item, it) }
        }

        private fun onItemClicked(item: Any, view: View) {
            onItemSelected(item)
        }
    }
}

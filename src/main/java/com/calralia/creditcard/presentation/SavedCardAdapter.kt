/*
 * Shows saved cards in a RecyclerView, with two placeholder shimmer rows until setCards is first
 * called and one row per card after that. The adapter keeps its own copy of the list, so later
 * changes to the caller's list do not reach it. removeCard updates that copy and animates a single
 * removal. The optional listener is handed to every view holder for edit and delete clicks.
 */
package com.calralia.creditcard.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.creditcard.databinding.ItemSavedCardBinding
import com.calralia.sdk.model.CreditCard
import actions.CreditCardsViewActions

class SavedCardAdapter(
    private val listener: CreditCardsViewActions?
): RecyclerView.Adapter<SavedCardViewHolder>() {

    private val cards = mutableListOf<CreditCard>()
    /**
     * Starts true, and only setCards clears it. Nothing sets it back, so the shimmer rows appear
     * only before the first list arrives.
     */
    private var loading = true

    fun setCards(cards: List<CreditCard>) {
        this.cards.clear()
        this.cards.addAll(cards)
        loading = false
        // The count may differ from the previous one (two shimmer rows, or an older list), so the
        // whole data set is announced as changed.
        notifyDataSetChanged()
    }

    fun removeCard(card: CreditCard) {
        // indexOf matches by equals, so only the first equal card is removed. A card that is not
        // in the list gives -1 and nothing happens.
        val index = this.cards.indexOf(card)
        if (index > -1) {
            this.cards.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Returns the real number of cards even while loading, when getItemCount reports 2 shimmer
     * rows.
     */
    fun getCardCount(): Int = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedCardViewHolder {
        val childLayout = ItemSavedCardBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return SavedCardViewHolder(childLayout, listener)
    }

    // Two shimmer placeholders are shown while loading
    override fun getItemCount(): Int {
        return if (loading) 2 else cards.size
    }

    override fun onBindViewHolder(holder: SavedCardViewHolder, position: Int) {
        // Returning here is required because cards is empty while loading, so indexing it for
        // positions 0 and 1 would throw.
        if (loading) {
            holder.showShimmer()
            return
        }

        cards[position].let {
            holder.bind(it)
        }
    }
}

/*
 * Turns a list of Zenvedex records into RecyclerView rows showing an icon, title, date and amount.
 * onCreateViewHolder builds each row through TransactionViewholder.from and passes it the
 * adapter's languageCodeHelper. onBindViewHolder hands the item at a position to bind, which fills
 * every view of the row. The item count is read straight from the list the adapter was built with.
 */
package com.calralia.loyalty.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setDateLanguages
import app.resources.DrawableIds
import app.util.Identifiable
import com.calralia.loyalty.databinding.ItemTransactionHistoryBinding
import com.calralia.referral.presentation.model.rewardHistory
import com.calralia.sdk.model.Zenvedex

/**
 * Binds each Zenvedex entry to a row; the list is held as given, so index positions match the
 * order passed in.
 */
class TransactionHistoryAdapter(
    private val zenvedexList: List<Zenvedex>,
    private val languageCodeHelper: Identifiable
) : RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewholder>() {

    class TransactionViewholder(
        private val binding: ItemTransactionHistoryBinding,
        private val languageCodeHelper: Identifiable
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun from(parent: ViewGroup, languageCodeHelper: Identifiable): TransactionViewholder {
                // attachToParent is false because RecyclerView adds the row to the parent itself.
                // The parent is still passed so the root's layout params are built for it.
                val binding = ItemTransactionHistoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return TransactionViewholder(binding, languageCodeHelper)
            }
        }

        // An amount containing a minus sign gets the negative transaction icon.
        private fun resolveIconRes(zenvedex: Zenvedex): Int = if (zenvedex.amount.amount.contains("-")) {
            DrawableIds.transactionNegative
        } else DrawableIds.transactionPositive

        /**
         * A null createdAt clears subtitleText, so a recycled row does not keep the previous
         * item's date.
         */
        fun bind(zenvedex: Zenvedex) {
            binding.apply {
                // For example, an amount of "-5" picks transactionNegative and "5" picks
                // transactionPositive.
                val icon = ContextCompat.getDrawable(root.context, resolveIconRes(zenvedex))
                imageView.setImageDrawable(icon)
                titleText.setText(zenvedex.title)
                val createdAt = zenvedex.createdAt
                if (createdAt != null) {
                    // The identifier is read on every bind, so rows bound after it changes use the
                    // new language.
                    subtitleText.setDateLanguages(createdAt, languageCodeHelper.getIdentifier())
                } else {
                    subtitleText.text = null
                }
                amountText.rewardHistory(zenvedex)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewholder {
        return TransactionViewholder.from(parent, languageCodeHelper)
    }

    /**
     * Positions run from 0 to getItemCount() - 1, so indexing the list directly stays in range.
     */
    override fun onBindViewHolder(holder: TransactionViewholder, position: Int) = holder.bind(zenvedexList[position])

    override fun getItemCount(): Int = zenvedexList.size
}

/*
 * Renders a fixed list of Zenvedex records as transaction rows, each with a credit or debit icon,
 * a title, a localized date and a reward amount. onCreateViewHolder delegates to the holder's from
 * factory, which passes the same LanguageCodeHelper to every holder. onBindViewHolder hands the
 * record at each position to bind, which fills all four parts of the row.
 */
package com.calralia.ui.profile.loyalty.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import bb.format
import com.calralia.app.databinding.ItemTransactionHistoryBinding
import com.calralia.ui.referrer.model.bindRewardAmount
import fc.ImageResources
import ke.Zenvedex
import ke.isCredit
import ya.LanguageCodeHelper

class TransactionHistoryAdapter(
    private val zenvedexList: List<Zenvedex>,
    private val languageCodeHelper: LanguageCodeHelper,
) : RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewholder>() {

    class TransactionViewholder(
        private val binding: ItemTransactionHistoryBinding,
        private val languageCodeHelper: LanguageCodeHelper,
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun from(
                parent: ViewGroup,
                languageCodeHelper: LanguageCodeHelper,
            ): TransactionViewholder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView adds the row to its parent itself.
                val binding = ItemTransactionHistoryBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                return TransactionViewholder(binding, languageCodeHelper)
            }
        }

        @DrawableRes
        private fun getIconResId(zenvedex: Zenvedex): Int {
            // isCredit alone chooses the icon, so any record that is not a credit shows the debit
            // icon.
            return if (zenvedex.isCredit) ImageResources.ICON_CREDIT else ImageResources.ICON_DEBIT
        }

        fun bind(zenvedex: Zenvedex) {
            // Icon
            val iconResId = getIconResId(zenvedex)
            // The drawable is set on every bind, since a reused row may switch between a credit
            // and a debit record.
            binding.imageIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    iconResId
                )
            )

            // Title + date
            binding.textTitle.text = zenvedex.title
            // With no date the text is cleared, so a recycled row does not show the date
            // of an earlier item.
            val date = zenvedex.date
            if (date != null) {
                // The date is formatted with the helper's language code, which is read again on
                // each bind.
                binding.textDate.format(date, languageCodeHelper.languageCode)
            } else {
                binding.textDate.text = ""
            }

            // Amount
            binding.textAmount.bindRewardAmount(zenvedex)
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TransactionViewholder {
        // Every holder shares the adapter's LanguageCodeHelper, so all rows format dates with the
        // same language code.
        return TransactionViewholder.from(parent, languageCodeHelper)
    }

    override fun getItemCount(): Int {
        return zenvedexList.size
    }

    override fun onBindViewHolder(
        holder: TransactionViewholder,
        position: Int,
    ) {
        holder.bind(zenvedexList[position])
    }

}

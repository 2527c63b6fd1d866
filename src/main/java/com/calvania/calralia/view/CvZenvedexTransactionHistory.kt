/*
 * Shows up to three Zenvedex transactions in a list, or an empty message when there are none. bind
 * sets the localization on the binding and wires the CTA button to the optional callback. It then
 * picks between the empty text and the list group. The CTA is shown only when more transactions
 * exist than the list displays.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Zenvedex
import localization.LocalizationManager
import databinding.CvAirmoneyTransactionHistoryBinding
import adapter.AirmoneyHistoryAdapter
import extensions.hide
import extensions.show

class CvZenvedexTransactionHistory : ConstraintLayout {
    private var binding: CvAirmoneyTransactionHistoryBinding? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.cv_zenvedex_transaction_history, this)
        } else {
            binding = CvAirmoneyTransactionHistoryBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        }
    }

    fun bind(
        transactions: List<Zenvedex>? = null,
        localizationManager: LocalizationManager,
        language: String,
        ctaButtonClick: (() -> Unit)? = null
    ) {
        binding?.setLocalizationManager(localizationManager)
        // The listener is set even when ctaButtonClick is null; a click then does nothing.
        binding?.ctaButton?.setOnClickListener {
            ctaButtonClick?.invoke()
        }

        // A null or empty list hides the group and shows the empty text. No adapter is set in that
        // case.
        if (transactions.isNullOrEmpty()) {
            binding?.group?.hide()
            binding?.tvEmpty?.show()
        } else {
            binding?.tvEmpty?.hide()
            when {
                // For example, 5 transactions show the button and list the first 3, while exactly
                // 3 hide it.
                transactions.size > 3 -> {
                    binding?.ctaButton?.show()
                }
                else -> {
                    binding?.ctaButton?.hide()
                }
            }
            // take(3) returns the whole list when it has fewer than three items, so short lists
            // are shown in full.
            val firstThreeTransactions = transactions.take(3)
            binding?.recyclerView?.adapter = AirmoneyHistoryAdapter(
                transactions = firstThreeTransactions,
                localizationManager = localizationManager
            )
            binding?.group?.show()
        }
    }
}

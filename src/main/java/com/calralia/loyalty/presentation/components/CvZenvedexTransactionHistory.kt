/*
 * Shows up to three Zenvedex transactions under a localized title, or a no-transactions message
 * when the list is null or empty. bindTransactions sets every text and the show-more click handler
 * on each call. It then shows either the list group or the empty message, and shows the show-more
 * button only when entries are cut off.
 */
package com.calralia.loyalty.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvania.calralia.R
import com.calralia.sdk.model.Zenvedex
import com.calralia.loyalty.databinding.CvZenvedexTransactionHistoryBinding
import com.calralia.loyalty.presentation.adapters.TransactionHistoryAdapter
import app.util.Identifiable
import app.callback.setGone
import app.callback.setVisible
import app.localization.LocaleHolder
import app.localization.zenvedexHistoryShowMore
import app.localization.zenvedexHistoryTitle
import app.localization.getNoCreditTransactionsMessage

internal class CvZenvedexTransactionHistory @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: CvZenvedexTransactionHistoryBinding? = null

    init {
        if (isInEditMode) {
            val inflater: LayoutInflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                ?: throw IllegalStateException("Unable to get LayoutInflater")) as LayoutInflater
            inflater.inflate(R.layout.cv_zenvedex_transaction_history, this)
        } else {
            binding = CvZenvedexTransactionHistoryBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * Can be called repeatedly; each call replaces the click handler and the list adapter.
     */
    @Suppress("EmptyFunctionBlock")
    fun bindTransactions(
        languageCodeHelper: Identifiable,
        zenvedexList: List<Zenvedex>? = null,
        showMoreClicked: () -> Unit = {},
    ) {
        // Does nothing when binding is null, as in the layout preview.
        binding?.let {
            it.titleText.setText(LocaleHolder.zenvedexHistoryTitle())
            it.amountText.setText(LocaleHolder.getNoCreditTransactionsMessage())
            it.ctaButton.setText(LocaleHolder.zenvedexHistoryShowMore())
            it.ctaButton.setOnClickListener { showMoreClicked.invoke() }

            if (!zenvedexList.isNullOrEmpty()) {
                it.amountText.setGone()
                // With 5 transactions the first 3 are shown and the show-more button appears; with
                // exactly 3 the button stays hidden because nothing is cut off.
                if (zenvedexList.size > LIST_LIMIT) {
                    it.ctaButton.setVisible()
                } else {
                    it.ctaButton.setGone()
                }
                // take keeps the list order, so the first LIST_LIMIT entries are the ones shown.
                it.transactionList.adapter = TransactionHistoryAdapter(
                    zenvedexList.take(LIST_LIMIT),
                    languageCodeHelper,
                )
                it.group.setVisible()
            } else {
                // Null and empty lists are treated alike: the list group is hidden and only the
                // no-transactions message shows.
                it.group.setGone()
                it.amountText.setVisible()
            }
        }
    }

    private companion object {
        // Number of transactions shown before the "show more" button is needed
        private const val LIST_LIMIT = 3
    }
}

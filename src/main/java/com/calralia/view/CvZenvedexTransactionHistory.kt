/*
 * Shows a preview of up to three loyalty transactions, with a show-more button when more exist. If
 * there are none, it shows a warning text instead. bind sets all the labels and the click handler,
 * then chooses between the list group and the warning based on the list passed in.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calralia.app.databinding.CvZenvedexTransactionHistoryBinding
import com.calralia.network.model.ZenvedexEntity
import com.calralia.ui.profile.loyalty.adapters.TransactionHistoryAdapter
import app.callback.setGone
import app.callback.setVisible
import o9.KycStringKeys
import o9.Strings
import app.res.LayoutIds
import ya.LanguageCodeHelper
import app.localization.Babel2
import app.localization.getTransactionHistoryTitle

class CvZenvedexTransactionHistory @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: CvZenvedexTransactionHistoryBinding? = null

    /**
     * The preview path leaves binding null, so bind does nothing there.
     */
    init {
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                ?: error("Unable to get LayoutInflater")
            (inflater as LayoutInflater).inflate(LayoutIds.cv_zenvedex_transaction_history, this)
        } else {
            binding = CvZenvedexTransactionHistoryBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        }
    }

    fun bind(
        languageCodeHelper: LanguageCodeHelper,
        zenvedexList: List<ZenvedexEntity>? = null,
        showMoreClicked: () -> Unit = {}
    ) {
        binding?.apply {
            tvZenvedexTransactionHistoryTitle.text = Babel2.INSTANCE.getTransactionHistoryTitle()
            tvWarning.text = Strings.transactionHistoryEmpty(KycStringKeys)
            btShowMore.setText(Strings.transactionHistoryShowMore(KycStringKeys))
            // Each bind replaces the previous click handler.
            btShowMore.setOnClickListener { showMoreClicked() }
            // Both a null list and an empty list take the else branch: the group is hidden and the
            // empty warning is shown.
            if (!zenvedexList.isNullOrEmpty()) {
                tvWarning.setGone()

                // With five entries the button is shown and the adapter gets the first three; with
                // exactly three the button is hidden.
                if (zenvedexList.size > 3) {
                    btShowMore.setVisible()
                } else {
                    btShowMore.setGone()
                }

                // take returns the whole list when it has fewer than three entries.
                val top = zenvedexList.take(3)
                rvZenvedexTransactionHistory.adapter =
                    TransactionHistoryAdapter(
                        top,
                        languageCodeHelper
                    )

                groupTransactionHistory.setVisible()
            } else {
                groupTransactionHistory.setGone()
                tvWarning.setVisible()
            }
        }
    }
}

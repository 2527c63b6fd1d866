/*
 * Shows an "add new card" row whose title and subtitle text comes from LocaleHolder. In the layout
 * editor the raw layout is inflated without a binding, so binding stays null and every method that
 * goes through it does nothing there. Outside the editor the binding is inflated and attached, and
 * the labels are filled in once during construction.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calralia.app.databinding.BtAddNewCardBinding
import app.res.LayoutIds
import app.localization.LocaleHolder
import app.localization.addNewCardLabel
import app.localization.paymentMethodsCreditCardSubtitle
import app.callback.setVisible

class BtAddCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: BtAddNewCardBinding? = null

    init {
        if (isInEditMode) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            checkNotNull(layoutInflater) { "Unable to get LayoutInflater" }
            (layoutInflater as LayoutInflater).inflate(LayoutIds.bt_add_new_card, this)
        } else {
            // Passing true for attachToRoot adds the inflated views as children of this
            // ConstraintLayout.
            binding = BtAddNewCardBinding.inflate(LayoutInflater.from(context), this, true)
        }
        // updateLabels is public, so it can be called again to re-read the current LocaleHolder
        // strings.
        updateLabels()
    }

    // Written from its caller (SavedCardsListFragment): the button shows its content, loaded.
    fun hideLoading() {
        // Only makes the content layout visible; nothing in this view hides it again.
        binding?.contentLayout?.setVisible()
    }

    fun updateLabels() {
        binding?.apply {
            titleText.text = LocaleHolder.paymentMethodsCreditCardSubtitle
            subtitleText.text = LocaleHolder.addNewCardLabel
        }
    }
}

/*
 * A button-like view that inflates its add-card layout and passes a LocalizationManager to the
 * layout's data binding for its text.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvania.calralia.R
import databinding.BtAddNewCardBinding
import localization.LocalizationManager

class BtAddCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr){

    private var binding : BtAddNewCardBinding? = null

    init {
        // In the layout editor the layout is inflated without binding, so binding stays null and
        // setLocalizationManager does nothing there.
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.bt_add_new_card, this)
        } else {
            binding = BtAddNewCardBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * Passing null is allowed and is forwarded to the binding as is.
     */
    fun setLocalizationManager(localizationManager: LocalizationManager?){
        binding?.setLocalizationManager(localizationManager)
    }
}

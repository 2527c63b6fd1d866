/*
 * A custom ConstraintLayout that inflates its item layout into itself while it is being
 * constructed. It then exposes the inflated child views as nullable, lazily read properties that
 * callers fill in.
 */
package com.calralia.common.io.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calralia.common.databinding.ItemAccessDataBinding

class AccessDataItem : ConstraintLayout {

    /**
     * Set once in the constructor and never cleared, so the lazy properties see the inflated
     * layout whenever they are first read after construction.
     */
    private var binding: ItemAccessDataBinding? = null

    /**
     * Each lazy caches the child it finds on first access, so later reassigning binding would not
     * change what these properties return.
     */
    val tvItemValue: AppCompatTextView? by lazy { binding?.valueText }
    val tvItemTitle: AppCompatTextView? by lazy { binding?.labelText }
    val clParent: ConstraintLayout? by lazy { binding?.detailsLayout }
    val lnNetworkValues: LinearLayout? by lazy { binding?.valueLayout }
    val icInfoIcon: AppCompatImageView? by lazy { binding?.iconImage }
    val root: ConstraintLayout? by lazy { binding?.root }

    /**
     * This is the two-argument form that XML inflation calls; it forwards with defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        val inflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                ?: throw IllegalStateException("Error while getting layoutInflater"))
                as LayoutInflater
        // attachToRoot is true, so the inflated views become children of this layout.
        binding = ItemAccessDataBinding.inflate(inflater, this, true)
    }
}

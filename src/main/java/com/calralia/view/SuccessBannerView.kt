/*
 * Shows a banner built from the success-banner layout, with a settable title and a close action.
 * In the layout editor the layout is inflated without a binding, so binding stays null and both
 * setters then do nothing.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calralia.app.databinding.ViewSuccessBannerBinding
import app.res.LayoutIds

class SuccessBannerView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, set, defStyleAttr) {

    private var binding: ViewSuccessBannerBinding? = null

    init {
        if (isInEditMode) {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)?.inflate(LayoutIds.viewSuccessBanner, this)
                ?: throw IllegalStateException("Unable to get LayoutInflater")
        } else {
            binding = ViewSuccessBannerBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    /**
     * A null title leaves the text view empty.
     */
    fun setTitle(title: String?) {
        binding?.textView?.text = title
    }

    /**
     * Each call replaces the click listener on imageView1 rather than adding a second one.
     */
    fun setOnCloseClickListener(closeClicked: () -> Unit) {
        binding?.imageView1?.setOnClickListener {
            closeClicked()
        }
    }

}

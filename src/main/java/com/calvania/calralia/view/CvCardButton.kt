/*
 * Card-style button that starts as a shimmer placeholder and runs a stored callback when tapped.
 * Outside edit mode the constructor hides the card, shows the shimmer and wires the click
 * listener. Callers reveal the card with showCard and register the tap handler with
 * setCardClicked. Because the listener reads cardClicked when tapped, the handler can be set at
 * any time after construction.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvania.calralia.R
import app.callback.setGone
import app.callback.setVisible
import com.calralia.app.databinding.CvCardButtonBinding

class CvCardButton : ConstraintLayout {

    private var binding: CvCardButtonBinding? = null
    /**
     * Null until setCardClicked runs; taps before then do nothing.
     */
    private var cardClicked: (() -> Unit)? = null
    val tvTitle: AppCompatTextView?
    val ivIcon: AppCompatImageView?

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.cv_card_button, this)
        } else {
            binding = CvCardButtonBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )

            // Only reached outside edit mode, so the preview shows the raw layout without the
            // placeholder swap or click listener.
            showPlaceholder()
            initViews()
        }
        // Taken from the binding, so both are null in edit mode.
        tvTitle = binding?.tvTitle
        ivIcon = binding?.ivIcon
    }

    private fun initViews() {
        binding?.cardButton?.setOnClickListener {
            cardClicked?.invoke()
        }
    }

    private fun showPlaceholder() {
        binding?.cardButton?.setGone()
        binding?.shimmerLayout?.root?.setVisible()
    }

    fun showCard() {
        binding?.cardButton?.setVisible()
        binding?.shimmerLayout?.root?.setGone()
    }

    fun setCardClicked(cardClicked: () -> Unit) {
        this.cardClicked = cardClicked
    }
}

/*
 * Card-style button that starts in a loading state with a shimmer placeholder and switches to its
 * real content when showContent is called. A click on the inner button forwards to a lambda stored
 * by setCardClickListener.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calralia.app.databinding.CvCardButtonBinding
import app.callback.setGone
import app.callback.setVisible
import app.res.LayoutIds

class CvCardButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: CvCardButtonBinding? = null

    private var onCardClicked: (() -> Unit)? = null

    init {
        // In the preview, binding stays null, so no loading state is set, clicks are not wired,
        // and getTvTitle returns null.
        if (isInEditMode) {
            // Inflate the layout directly in edit mode
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                ?: error("Unable to get LayoutInflater")
            (inflater as LayoutInflater).inflate(LayoutIds.cv_card_button, this)
        } else {
            // Inflate the layout using ViewBinding in runtime mode
            binding = CvCardButtonBinding.inflate(LayoutInflater.from(context), this, true)

            // The button stays gone behind the shimmer until the caller invokes showContent.
            showLoading()
            setupClickListener()
        }
    }

    private fun setupClickListener() {
        binding?.cardButton?.setOnClickListener {
            // The lambda is read at click time, so setCardClickListener can be called any time
            // after construction.
            onCardClicked?.invoke()
        }
    }

    fun getTvTitle() = binding?.tvTitle

    fun setCardClickListener(cardClicked: (() -> Unit)) {
        onCardClicked = cardClicked
    }

    private fun showLoading() {
        binding?.cardButton?.setGone()
        binding?.shimmerLayout?.root?.setVisible()
    }

    fun showContent() {
        binding?.cardButton?.setVisible()
        binding?.shimmerLayout?.root?.setGone()
    }
}

/*
 * Builds a banner view that shows a success message and a close icon whose click handler callers
 * supply. In the layout editor only the raw layout resource is inflated and no binding is kept, so
 * both setters have no effect there. At run time the view binding inflates the layout and gives
 * the setters their child views.
 */
package com.calralia.gardatix.presentation.v1.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.LayoutIds
import com.calralia.gardatix.databinding.ViewSuccessBannerBinding

class SuccessBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Stays null in edit mode, where the layout is inflated without a binding.
    private var binding: ViewSuccessBannerBinding? = null

    init {
        if (isInEditMode) {
            // Construction throws IllegalStateException when the context returns no inflater
            // service.
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                    ?: throw IllegalStateException("Unable to get LayoutInflater")
            inflater.inflate(LayoutIds.viewSuccessBanner, this)
        } else {
            // The true argument attaches the inflated layout to this view, so no addView call
            // follows.
            binding = ViewSuccessBannerBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        }
    }

    /** Invokes [closeClicked] when [firstImageView] is clicked. */
    fun setOnCloseClicked(closeClicked: () -> Unit) {
        // Each call replaces the previous listener; without a binding nothing is registered.
        binding?.firstImageView?.setOnClickListener {
            closeClicked()
        }
    }

    /** Sets [title] to the message text. */
    fun setTitle(title: String?) {
        binding?.messageText?.text = title
    }
}

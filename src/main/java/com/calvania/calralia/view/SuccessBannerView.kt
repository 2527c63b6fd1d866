/*
 * Banner view that inflates its own layout, shows a message and forwards clicks on itself to a
 * caller's callback; in layout preview only the raw layout is inflated and no binding is kept, so
 * both setters do nothing there.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvania.calralia.R
import com.calralia.app.databinding.ViewSuccessBannerBinding

class SuccessBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: ViewSuccessBannerBinding? = null

    init {
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.view_success_banner, this)
        } else {
            binding = ViewSuccessBannerBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    fun setOnCloseClickListener(closeClicked: () -> Unit) {
        // Clicks anywhere on the binding's root run the callback, and a later call replaces the
        // earlier listener.
        binding?.root?.setOnClickListener {
            closeClicked()
        }
    }

    fun setMessage(message: String?) {
        binding?.textView?.text = message
    }
}

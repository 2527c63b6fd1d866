/*
 * Inflates a banner with a message text and a close icon, and lets callers set the text and the
 * close action. In the layout editor a plain inflate is used and the binding stays null, so both
 * setters do nothing there.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvania.calralia.R
import com.calralia.app.databinding.ViewErrorBannerBinding

@Suppress("MemberVisibilityCanBePrivate")
class ErrorBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: ViewErrorBannerBinding? = null

    init {
        if (isInEditMode) {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.view_error_banner,
                this
            )
        } else {
            binding = ViewErrorBannerBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    fun setOnCloseClicked(closeClicked: (() -> Unit)) {
        // Each call replaces the previous close listener.
        binding?.imageView1?.setOnClickListener { closeClicked.invoke() }
    }

    fun setMessage(s: String?) {
        binding?.textView?.text = s
    }
}

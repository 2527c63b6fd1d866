/*
 * Error banner with a title and a close control. Both setters write through the binding, which is
 * created only outside the layout editor, so in a preview they do nothing.
 */
package com.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calralia.app.databinding.ViewErrorBannerBinding
import app.res.LayoutIds

class ErrorBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var binding: ViewErrorBannerBinding? = null

    init {
        if (isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            inflater?.inflate(LayoutIds.viewErrorBanner, this)
                ?: throw IllegalStateException("Unable to get LayoutInflater")
        } else {
            binding = ViewErrorBannerBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    private fun onCloseClicked(closeClicked: () -> Unit, view: View) {
        closeClicked()
    }

    /**
     * Each call replaces the previous click listener on imageView1, so only the most recent lambda
     * runs on tap.
     */
    fun setCloseClickListener(closeClicked: () -> Unit) {
        binding?.imageView1?.setOnClickListener { onCloseClicked(closeClicked, it) }
    }

    fun setTitle(title: String?) {
        binding?.textView?.text = title
    }
}

/*
 * Shows an offline or online banner with two icons, a message and one action button, and sends
 * button clicks to a callback based on the last state shown. showOfflineState and showOnlineState
 * set the flag that the click handler reads. setClickListeners must run before the first click,
 * because the listener is lateinit and reading it while unset throws. In edit mode there is no
 * binding, so the show methods only change the flag.
 */
package com.calralia.designsystem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.DrawableIds
import app.resources.IntegerIds
import app.resources.ScreenCallbacks
import com.calralia.designsystem.databinding.OfflineOnlineBannerBinding

public class ConnectivityBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This starts as false, so a click before either show method is called goes to onDismiss.
     */
    private var offline: Boolean = false

    private var binding: OfflineOnlineBannerBinding? = null
    private lateinit var connectivityBannerClickListener: ScreenCallbacks

    init {
        if (isInEditMode) {
            val layoutInflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                    ?: throw IllegalStateException("Unable to get LayoutInflater")
            layoutInflater.inflate(IntegerIds.integer11, this)
        } else {
            binding = OfflineOnlineBannerBinding.inflate(
                LayoutInflater.from(context),
                this,
                true,
            )
            // The click handler is attached only at runtime, because edit mode has no binding to
            // attach it to.
            binding?.actionButton?.setOnClickListener { onBannerClick(it) }
        }
    }

    /**
     * Reads offline at click time. When it is true the click calls onRetry, and when it is false
     * it calls onDismiss.
     */
    private fun onBannerClick(it: View) {
        if (this@ConnectivityBanner.offline)
            connectivityBannerClickListener.onRetry()
        else
            connectivityBannerClickListener.onDismiss()
    }

    public fun showOfflineState(headingLocalization: String, retryConnectivityLocalization: String): Unit {
        offline = true
        binding?.iconStart?.setImageResource(DrawableIds.drawable144)
        binding?.iconEnd?.setImageResource(DrawableIds.drawable144)
        binding?.message?.setText(headingLocalization)
        binding?.actionButton?.setText(retryConnectivityLocalization)
        // Each state sets the icons, texts and background together, so switching states fully
        // replaces the previous look.
        binding?.layout?.setBackgroundResource(DrawableIds.drawable100)
    }

    public fun showOnlineState(heading: String, retryConnectivity: String): Unit {
        offline = false
        binding?.iconStart?.setImageResource(DrawableIds.drawable147)
        binding?.iconEnd?.setImageResource(DrawableIds.drawable147)
        binding?.message?.setText(heading)
        binding?.actionButton?.setText(retryConnectivity)
        binding?.layout?.setBackgroundResource(DrawableIds.drawable97)
    }

    public fun isOffline(): Boolean = offline

    public fun setClickListeners(connectivityBannerClickListener: ScreenCallbacks) {
        this.connectivityBannerClickListener = connectivityBannerClickListener
    }

}

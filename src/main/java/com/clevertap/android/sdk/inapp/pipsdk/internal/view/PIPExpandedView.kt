/*
 * Builds a full-size black screen with a media area underneath and a fading controls layer on top.
 * The controls are a close button at the top-right, a sound toggle in the centre, and a
 * bottom-right row of action, play/pause and collapse buttons. The constructor flags decide which
 * buttons may appear. Sound and play/pause show only after attachMedia receives a video. Tapping
 * the view fades the controls in, and each playback button press restarts their auto-hide timer.
 * Insets reported to the controls layer push the buttons inward, while the media container
 * consumes its insets and fills the whole view.
 */
package com.clevertap.android.sdk.inapp.pipsdk.internal.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import util.dpToPx

import res.PIPDrawables
import res.PIPStrings

import session.PIPSession

internal class PIPExpandedView(
    context: Context,
    private val showClose: Boolean,
    private val showAction: Boolean,
    private val showCollapse: Boolean,
    private val showSound: Boolean,
    private val showPlayPause: Boolean,
    private val onCollapse: () -> Unit,
    private val onClose: () -> Unit,
    private val onAction: () -> Unit
) : FrameLayout(context) {

    /**
     * Last insets applied to the controls layer, in pixels. They start at zero, so the buttons
     * keep their init margins until the first inset dispatch.
     */
    private var insets: Insets = Insets.NONE

    private val close: ImageView
    private val sound: ImageView
    private val controlsLayout: LinearLayout
    private val playPause: ImageView
    private val controlsOverlay: PIPControlsOverlay
    internal val mediaContainer: FrameLayout

    /**
     * Called only when the insets change. It replaces the margins set in init with base margins
     * plus insets on the top, right and bottom edges only. Example: at density 2, margin is 16 px,
     * so a top inset of 48 px gives the close button a topMargin of 64 px.
     */
    private fun updateMargins() {
        val margin = 8.dpToPx(context)
        val bottom = 12.dpToPx(context)

        // offset the buttons by the current window insets
        (close.layoutParams as LayoutParams).apply {
            topMargin = margin + insets.top
            rightMargin = margin + insets.right
            leftMargin = margin
            bottomMargin = margin
        }.also { close.requestLayout() }

        (controlsLayout.layoutParams as LayoutParams).apply {
            bottomMargin = bottom + insets.bottom
            rightMargin = margin + insets.right
            topMargin = bottom
            leftMargin = bottom
        }.also { controlsLayout.requestLayout() }

    }

    /**
     * The icon and the accessibility text are updated together, so screen readers describe the
     * same state the icon shows.
     */
    private fun updatePlayPauseButton(isPlaying: Boolean) {
        playPause.setImageResource(PIPControlIcons.playPauseIcon(isPlaying))
        playPause.contentDescription = playPause.context?.getString(PIPControlIcons.playPauseDescription(isPlaying))
    }

    private fun updateSoundButton(isMuted: Boolean) {
        sound.setImageResource(PIPControlIcons.soundIcon(isMuted))
        sound.contentDescription = sound.context?.getString(PIPControlIcons.soundDescription(isMuted))
    }

    /**
     * Replaces whatever media was shown before with mv. For video, it reads mv's mute and play
     * state so the icons match the media rather than the defaults set in init.
     */
    fun attachMedia(mv: PIPMediaView, session: PIPSession, onReady: () -> Unit) {
        // MV
        mediaContainer.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // Clears the container so that repeated calls never stack media views on top of each
        // other.
        mediaContainer.removeAllViews()
        mediaContainer.addView(mv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        val isVideo = mv.isVideo()

        // controls
        sound.visibility = if (isVideo && showSound) VISIBLE else GONE
        // A button is shown only when the media is a video and its flag allows it. Images hide
        // both buttons whatever the flags say.
        playPause.visibility = if (isVideo && showPlayPause) VISIBLE else GONE

        // MV click listeners
        if (isVideo) {
            updateSoundButton(mv.isMuted())
            updatePlayPauseButton(mv.isPlaying())
            // The handlers act on mv and then read its state back, so the icon shows what mv
            // reports after the toggle.
            sound.setOnClickListener { mv.toggleMute(); updateSoundButton(mv.isMuted()); controlsOverlay.scheduleHide() }
            playPause.setOnClickListener { mv.togglePlayPause(); updatePlayPauseButton(mv.isPlaying()); controlsOverlay.scheduleHide() }
        }
        // Posted, so onReady runs after the current message, once the new media view has been
        // added and queued for layout.
        post { onReady() }
    }

    fun cancelControlsHide() {
        controlsOverlay.cancelHide()
    }

    /**
     * Removing the listeners as well as hiding the buttons drops their references to the media
     * view.
     */
    fun hidePlaybackButtons() {
        sound.visibility = GONE
        sound.setOnClickListener(null)
        playPause.visibility = GONE
        playPause.setOnClickListener(null)
    }

    /**
     * Lets outside code sync the sound icon when the mute state changes somewhere other than this
     * view's button.
     */
    fun setMuted(muted: Boolean) {
        updateSoundButton(muted)
    }

    init {
        setBackgroundColor(Color.BLACK)

        // Media container
        mediaContainer = FrameLayout(context).apply {
            // Returning CONSUMED stops the media from being inset, so it stays full-bleed while
            // the controls layer handles the insets.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets -> WindowInsetsCompat.CONSUMED }
        }
        addView(mediaContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // Overlay for controls
        controlsOverlay = PIPControlsOverlay(context).apply {
            // The controls start fully transparent, and the overlay's visible flag starts false,
            // so the first tap fades them in.
            alpha = 0f
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
                val i = windowInsets.getInsets(WindowInsetsCompat.Type.i() or WindowInsetsCompat.Type.c())
                // Margins are recomputed only when the insets actually change, which avoids a
                // layout request on every repeated dispatch.
                if (i != insets) {
                    insets = i
                    updateMargins()
                }
                WindowInsetsCompat.CONSUMED
            }
        }
        addView(controlsOverlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // All sizes are converted from dp to pixels once here and shared by every button below.
        val buttonSize = 48.dpToPx(context)
        val halfButtonSize = 48.dpToPx(context)
        val buttonMargin = 8.dpToPx(context)
        val buttonPadding = 12.dpToPx(context)
        val spacing = 12.dpToPx(context)
        val scaleType = ImageView.ScaleType.FIT_CENTER

        // Top-right: close button (if present)
        close = ImageView(context).apply {
            setImageResource(PIPDrawables.closeIcon)
            contentDescription = this.context.getString(PIPStrings.closeDescription)
            this.scaleType = scaleType
            visibility = if (showClose) VISIBLE else GONE
            setOnClickListener { onClose.invoke() }
        }
        controlsOverlay.addView(
            close, LayoutParams(buttonSize, buttonSize, Gravity.TOP or Gravity.END).apply {
                setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin)
            }
        )

        // Center: sound button
        sound = ImageView(context).apply {
            // Starts with the muted icon as a placeholder. attachMedia replaces it with mv's real
            // state before the button is made visible.
            setImageResource(PIPControlIcons.soundIcon(true))
            contentDescription = this.context.getString(PIPControlIcons.soundDescription(true))
            this.scaleType = scaleType
            visibility = GONE
        }
        controlsOverlay.addView(
            sound, LayoutParams(halfButtonSize, halfButtonSize, Gravity.CENTER)
        )

        // Bottom-right: controls row
        controlsLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        // action button (if present)
        controlsLayout.addView(
            ImageView(context).apply {
                setImageResource(PIPDrawables.actionIcon)
                contentDescription = this.context.getString(PIPStrings.actionDescription)
                this.scaleType = scaleType
                visibility = if (showAction) VISIBLE else GONE
                setOnClickListener { onAction.invoke() }
            }, LinearLayout.LayoutParams(buttonSize, buttonSize)
        )

        // play/pause button
        playPause = ImageView(context).apply {
            setImageResource(PIPControlIcons.playPauseIcon(true))
            contentDescription = this.context.getString(PIPControlIcons.playPauseDescription(true))
            this.scaleType = scaleType
            visibility = GONE
        }
        controlsLayout.addView(
            playPause, LinearLayout.LayoutParams(buttonSize, buttonSize).apply {
                marginStart = spacing
            }
        )

        // collapse button (if present)
        controlsLayout.addView(
            ImageView(context).apply {
                setImageResource(PIPDrawables.collapseIcon)
                contentDescription = this.context.getString(PIPStrings.collapseDescription)
                this.scaleType = scaleType
                visibility = if (showCollapse) VISIBLE else GONE
                setOnClickListener { onCollapse.invoke() }
            }, LinearLayout.LayoutParams(buttonSize, buttonSize).apply {
                marginStart = spacing
            }
        )

        // The bottom-right row sits inside the overlay, so it fades and blocks touches together
        // with the close and sound buttons.
        controlsOverlay.addView(
            controlsLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM).apply {
                setMargins(buttonPadding, buttonPadding, buttonMargin, buttonPadding)
            }
        )

        // Tap to show controls
        setOnClickListener { controlsOverlay.show() }
    }
}

/*
 * Shows one step of a guided walkthrough as a full-screen overlay made of four layers: a colored
 * background, a snapshot of the anchor view drawn where the anchor sits, a card with title,
 * description and previous and next controls, and a triangle arrow joining the card to the anchor.
 * Construction reads default values, then applies builder overrides, then builds the paints, then
 * inflates the card. Each show call sets the step flags and texts and captures the anchor bitmap
 * and its offset. It then waits for a layout pass, so that positionTooltip can use this view's
 * size to pick a side, set the card's layout params and build arrowPath. onDraw paints the bitmap,
 * and paints the arrow only once the card has been laid out again, while clicks are reported
 * through tooltipListener.
 */
package tooltip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.calralia.common.io.utils.ui.tooltip.TooltipBuilder
import app.resources.ColorIds
import designsystem.DimenIds
import designsystem.ThemeDrawableIds
import timber.log.Timber
import resources.DrawableIds
import uiresources.LayoutIds
import resources.StringIds

/**
 * The constructor takes a builder, so there is no XML constructor. With a null builder only the
 * defaults and paints are set up and no card is inflated, which leaves every view reference null
 * and turns the safe calls below into no-ops.
 */
@SuppressLint("ViewConstructor")
class TooltipView(context: Context, builder: TooltipBuilder?) : FrameLayout(context) {
    private var layoutRes: Int = 0
    /**
     * Color for the description text. The divider also gets it at first, until setupViews repaints
     * the divider with footerColor. builder.textColorRes replaces the white default.
     */
    private var accentColor: Int = 0
    private var titleColor: Int = 0
    private var backgroundColor: Int = 0
    /**
     * Both sizes are in pixels and are applied with COMPLEX_UNIT_PX.
     */
    private var buttonTextSize: Float = 0f
    private var titleTextSize: Float = 0f

    /**
     * Gap in pixels between the anchor and the card, and the minimum distance the card keeps from
     * this view's edges; the arrow sizes are derived from it.
     */
    private var margin: Int = 0
    private var startMargin: Int = 0
    private var endMargin: Int = 0

    /**
     * The arrow apex sits arrowInset px from the anchor edge and its base sits margin px away, so
     * the triangle is margin - arrowInset tall. With margin 24 the defaults are inset 8 and size
     * 36, giving an arrow 16 px tall and 36 px wide.
     */
    private var arrowInset: Int = 0
    private var arrowSize: Int = 0

    private var showProgress: Boolean = false
    /**
     * When true, the whole overlay is clickable and advances the tour like the next control.
     */
    private var cancelable: Boolean = false
    /**
     * When true, the previous control on the first step shows singleStepText and calls onFinish
     * instead of onPrevious.
     */
    private var finishOnLast: Boolean = false

    /**
     * Assigned in setDefaultValues, which does not run in edit mode, so reading these there would
     * throw.
     */
    private lateinit var previousText: String
    private lateinit var nextText: String
    private lateinit var doneText: String
    private lateinit var singleStepText: String
    /**
     * Copied from builder.shouldShowIcons. When true, the text buttons are hidden and the icon
     * views carry the click handlers.
     */
    private var hideNavigation: Boolean = false
    private var previousIconRes: Int = 0
    private var nextIconRes: Int = 0

    /**
     * Height in pixels and color of the divider line in the card.
     */
    private var lineHeight: Int = 0
    private var footerColor: Int = 0
    private var arrowColor: Int = 0
    private var styleId: Int = 0
    /**
     * Extra inset used only in the arrow edge cases. It pushes an edge-adjusted arrow inward, and
     * it lifts the side arrow's fallback position off the bottom.
     */
    private var innerMargin: Int = 0

    /**
     * Taken from builder.showSpotlight; it selects the CLEAR transfer mode for bitmapPaint.
     */
    private var transparentBackground: Boolean = true

    /**
     * The inflated card; it stays null until setupViews runs.
     */
    private var contentView: ViewGroup? = null

    /**
     * Snapshot of the anchor, possibly cropped. Its width and height define the anchor rectangle
     * passed to positionTooltip. show, hide and releaseResources recycle it.
     */
    private var anchorBitmap: Bitmap? = null
    private var anchorView: View? = null
    private var bitmapPaint: Paint? = null
    var tooltipListener: TooltipListener? = null

    /**
     * Holds the requested side. When it is UNDEFINED, determinePosition replaces it at layout
     * time, so after positioning it holds the side actually used. centerTooltip sets it back to
     * UNDEFINED.
     */
    var tooltipContentPosition: TooltipPosition? = null

    /**
     * Top-left point where onDraw draws the anchor bitmap. computeAnchorOffset sets it, and show
     * resets it to 0 when there is no anchor.
     */
    private var anchorX: Float = 0f
    private var anchorY: Float = 0f
    /**
     * Recomputed on every show call; the navigation labels and the click handlers read them.
     */
    private var isFirstStep: Boolean = false
    private var isLastStep: Boolean = false
    /**
     * Written by the horizontal placement methods when the anchor center lies within deadZone of
     * the left or right edge.
     */
    private var arrowOnLeft: Boolean = false
    private var arrowOnRight: Boolean = false

    /**
     * Triangle in this view's coordinates; null means no arrow is drawn.
     */
    private var arrowPath: Path? = null
    private var shadowPaint: Paint? = null
    private var arrowPaint: Paint? = null

    /**
     * Looked up by resource name in inflateContent. Any of them may be null if the layout lacks
     * that id, hence the safe calls throughout.
     */
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var previousView: TextView? = null
    private var nextView: TextView? = null
    private var previousIconView: AppCompatImageView? = null
    private var nextIconView: AppCompatImageView? = null
    private var dividerView: View? = null
    private var indicatorGroup: ViewGroup? = null
    private var nextLayout: LinearLayout? = null

    /**
     * Runs after the property initializers declared above it, so initView overwrites their
     * defaults.
     */
    init {
        initView(context, builder)
    }

    /**
     * Shared by the next text, its container, the next icon and the overlay click. The last step
     * reports onFinish and any other step reports onNext.
     */
    private fun handleNext() {
        if (isLastStep) {
            tooltipListener?.onFinish()
        } else {
            tooltipListener?.onNext()
        }
    }

    /**
     * Used for BOTTOM. positionTooltip passes the anchor's bottom edge as anchorTop, its right
     * edge as anchorLeft and its left edge as anchorRight. So the card's top margin puts it margin
     * px below the anchor, and span equals the anchor width. The apex is at anchorTop + arrowInset
     * and the base at anchorTop + margin, the card's top edge, so the arrow points up at the
     * anchor.
     */
    private fun placeAboveAnchor(tooltipParams: LayoutParams, anchorTop: Float, anchorLeft: Float, anchorRight: Float) {
        tooltipParams.topMargin = (margin + anchorTop).toInt()
        tooltipParams.marginEnd = endMargin
        tooltipParams.marginStart = startMargin
        tooltipParams.bottomMargin = 0
        setLayoutViewGroup(tooltipParams)

        if (arrowSize == 0) {
            arrowPath = null
            return
        }

        val span = anchorLeft - anchorRight
        val midX = (anchorLeft + anchorRight) / 2

        // effectiveSize is 0 when midX falls within deadZone of either edge, the same test that
        // sets arrowOnLeft or arrowOnRight. With margin 24 and arrowSize 36, deadZone is 42, so on
        // a 1080 px view a center at 30 or 1050 takes the edge branch.
        val effectiveSize = arrowSizeAt(midX.toInt(), width)
        val deadZone = margin + arrowSize / 2

        arrowOnLeft = midX < deadZone
        arrowOnRight = midX > width - deadZone

        // Measures how far anchorLeft lies inside the margin + innerMargin band on the left side,
        // or how far anchorRight lies inside it on the right side, and stays 0 otherwise. For
        // example, margin 24, innerMargin 24 and anchorLeft 30 on the left give adjusted 18.
        var adjusted = 0f
        if (arrowOnLeft) {
            if (anchorLeft < margin + innerMargin) adjusted = margin + innerMargin - anchorLeft
        } else if (arrowOnRight) {
            if (anchorRight > width - (margin + innerMargin)) adjusted = anchorRight - (width - (margin + innerMargin))
        }

        // Near an edge the arrow follows an anchor edge instead of the center. A wide anchor (span
        // > arrowSize) uses that edge moved by adjusted. A narrow one moves half the span plus
        // half the arrow width from the edge.
        if (effectiveSize == 0) {
            val anchorCenter = when {
                span > arrowSize -> if (arrowOnLeft) anchorLeft + adjusted else anchorRight - adjusted
                arrowOnLeft -> anchorLeft + span / 2 + arrowSize / 2
                else -> anchorRight - span / 2 - arrowSize / 2
            }
            arrowPath = Path().apply {
                moveTo(anchorCenter, arrowInset + anchorTop)
                lineTo(anchorCenter - arrowSize / 2, margin + anchorTop)
                lineTo(anchorCenter + arrowSize / 2, margin + anchorTop)
                close()
            }
        } else {
            // Regular case: the arrow is centered on midX and is effectiveSize wide, which here
            // equals arrowSize.
            arrowPath = Path().apply {
                moveTo(midX, arrowInset + anchorTop)
                lineTo(midX - effectiveSize / 2, margin + anchorTop)
                lineTo(midX + effectiveSize / 2, margin + anchorTop)
                close()
            }
        }
    }

    /**
     * Used for BOTTOM_RIGHT with the same arguments as placeAboveAnchor, and only the card margins
     * differ. marginEnd becomes a fixed 18 dp (54 px at density 3), replacing the endMargin
     * assigned just before, and marginStart is twice startMargin. bottomMargin is left as given,
     * and the arrow is built exactly as in placeAboveAnchor.
     */
    private fun placeAboveAnchorEnd(tooltipParams: LayoutParams, anchorTop: Float, anchorLeft: Float, anchorRight: Float) {
        val dm = context.resources.displayMetrics
        tooltipParams.topMargin = (margin + anchorTop).toInt()
        tooltipParams.marginEnd = endMargin
        tooltipParams.marginEnd = (18 * dm.density).toInt()
        tooltipParams.marginStart = startMargin * 2
        setLayoutViewGroup(tooltipParams)

        if (arrowSize == 0) {
            arrowPath = null
            return
        }

        val span = anchorLeft - anchorRight
        val midX = (anchorLeft + anchorRight) / 2

        val effectiveSize = arrowSizeAt(midX.toInt(), width)
        val deadZone = margin + arrowSize / 2

        arrowOnLeft = midX < deadZone
        arrowOnRight = midX > width - deadZone

        var adjusted = 0f
        if (arrowOnLeft) {
            if (anchorLeft < margin + innerMargin) adjusted = margin + innerMargin - anchorLeft
        } else if (arrowOnRight) {
            if (anchorRight > width - (margin + innerMargin)) adjusted = anchorRight - (width - (margin + innerMargin))
        }

        if (effectiveSize == 0) {
            val anchorCenter = when {
                span > arrowSize -> if (arrowOnLeft) anchorLeft + adjusted else anchorRight - adjusted
                arrowOnLeft -> anchorLeft + span / 2 + arrowSize / 2
                else -> anchorRight - span / 2 - arrowSize / 2
            }
            arrowPath = Path().apply {
                moveTo(anchorCenter, arrowInset + anchorTop)
                lineTo(anchorCenter - arrowSize / 2, margin + anchorTop)
                lineTo(anchorCenter + arrowSize / 2, margin + anchorTop)
                close()
            }
        } else {
            arrowPath = Path().apply {
                moveTo(midX, arrowInset + anchorTop)
                lineTo(midX - effectiveSize / 2, margin + anchorTop)
                lineTo(midX + effectiveSize / 2, margin + anchorTop)
                close()
            }
        }
    }

    /**
     * Used for LEFT. positionTooltip passes the anchor's bottom as anchorTop, its top as
     * anchorLeft and its left edge as midY. tooltipW is the space left of the anchor minus two
     * margins. The card is measured at that exact width with unbounded height to learn its height
     * before layout.
     */
    private fun placeLeftOfAnchor(tooltipW: Float, tooltipParams: LayoutParams, anchorTop: Float, anchorLeft: Float, midY: Float) {
        contentView?.measure(
            View.MeasureSpec.makeMeasureSpec(tooltipW.toInt(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val contentH: Int = requireNotNull(contentView).measuredHeight

        tooltipParams.marginEnd = endMargin
        tooltipParams.marginStart = startMargin
        tooltipParams.bottomMargin = 0

        // Centers the card vertically on the anchor. An anchor from y 400 to 600 with a 300 px
        // card gives (600 - 400 - 300) / 2 + 400 = 350 before clamping.
        val tooltipY = (anchorTop - anchorLeft - contentH) / 2 + anchorLeft
        clampTopMargin(tooltipY.toInt(), tooltipParams, contentH)
        setLayoutViewGroup(tooltipParams)

        if (arrowSize == 0) {
            arrowPath = null
            return
        }

        // The arrow slides vertically, so it is tested against this view's height. If anchorMidY
        // is too close to the top or bottom, it falls back to a fixed spot whose lower corner is
        // margin + innerMargin above this view's bottom.
        val anchorMidY = (anchorTop + anchorLeft) / 2
        val effectiveSize = arrowSizeAt(anchorMidY.toInt(), height)
        val arrowBottom = (height - margin - innerMargin).toFloat()
        val arrowTop = arrowBottom - arrowSize

        when {
            effectiveSize == 0 -> {
                // The apex is at midY - arrowInset and the base at midY - margin. The apex is
                // therefore the point nearer the anchor's left edge, and the arrow points right.
                arrowPath = Path().apply {
                    moveTo(midY - arrowInset, arrowTop + arrowSize / 2)
                    lineTo(midY - margin, arrowBottom)
                    lineTo(midY - margin, arrowTop)
                    close()
                }
            }
            else -> {
                arrowPath = Path().apply {
                    moveTo(midY - arrowInset, anchorMidY)
                    lineTo(midY - margin, anchorMidY - arrowSize / 2)
                    lineTo(midY - margin, anchorMidY + arrowSize / 2)
                    close()
                }
            }
        }
    }

    /**
     * Mirror of placeLeftOfAnchor, used for RIGHT, where midY receives the anchor's right edge and
     * the arrow points left. Take width 1080, a right edge at 400, and margin and endMargin both
     * 24. The card is then 632 px wide with right gravity, spanning x 424 to 1056, and the arrow
     * base sits at x 424.
     */
    private fun placeRightOfAnchor(tooltipW: Float, tooltipParams: LayoutParams, anchorTop: Float, anchorLeft: Float, midY: Float) {
        contentView?.measure(
            View.MeasureSpec.makeMeasureSpec(tooltipW.toInt(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val contentH: Int = requireNotNull(contentView).measuredHeight

        tooltipParams.marginEnd = endMargin
        tooltipParams.marginStart = startMargin
        tooltipParams.bottomMargin = 0

        val tooltipY = (anchorTop - anchorLeft - contentH) / 2 + anchorLeft
        clampTopMargin(tooltipY.toInt(), tooltipParams, contentH)
        setLayoutViewGroup(tooltipParams)

        if (arrowSize == 0) {
            arrowPath = null
            return
        }

        val anchorMidY = (anchorTop + anchorLeft) / 2
        // Same vertical dead-zone test as for the left side, checked against this view's height.
        val effectiveSize = arrowSizeAt(anchorMidY.toInt(), height)
        val arrowBottom = (height - margin - innerMargin).toFloat()
        val arrowTop = arrowBottom - arrowSize

        when {
            effectiveSize == 0 -> {
                arrowPath = Path().apply {
                    moveTo(midY + arrowInset, arrowTop + arrowSize / 2)
                    lineTo(midY + margin, arrowBottom)
                    lineTo(midY + margin, arrowTop)
                    close()
                }
            }
            else -> {
                arrowPath = Path().apply {
                    moveTo(midY + arrowInset, anchorMidY)
                    lineTo(midY + margin, anchorMidY - arrowSize / 2)
                    lineTo(midY + margin, anchorMidY + arrowSize / 2)
                    close()
                }
            }
        }
    }

    /**
     * Used for TOP. positionTooltip passes the anchor's top edge as anchorBottom and swaps the
     * left and right edges as for placeAboveAnchor. With bottom gravity, height 2000, anchor top
     * 1500 and margin 24 give a bottomMargin of 524, so the card ends at y 1476.
     */
    private fun placeBelowAnchor(tooltipParams: LayoutParams, anchorBottom: Float, anchorLeft: Float, anchorRight: Float) {
        tooltipParams.bottomMargin = (height - anchorBottom + margin).toInt()
        tooltipParams.topMargin = 0
        tooltipParams.marginEnd = endMargin
        tooltipParams.marginStart = startMargin
        setLayoutViewGroup(tooltipParams)

        if (arrowSize == 0) {
            arrowPath = null
            return
        }

        val span = anchorLeft - anchorRight
        val midX = (anchorLeft + anchorRight) / 2

        val effectiveSize = arrowSizeAt(midX.toInt(), width)
        val deadZone = margin + arrowSize / 2

        arrowOnLeft = midX < deadZone
        arrowOnRight = midX > width - deadZone

        var adjusted = 0f
        if (arrowOnLeft) {
            if (anchorLeft < margin + innerMargin) adjusted = margin + innerMargin - anchorLeft
        } else if (arrowOnRight) {
            if (anchorRight > width - (margin + innerMargin)) adjusted = anchorRight - (width - (margin + innerMargin))
        }

        if (effectiveSize == 0) {
            val anchorCenter = when {
                span > arrowSize -> if (arrowOnLeft) anchorLeft + adjusted else anchorRight - adjusted
                arrowOnLeft -> anchorLeft + span / 2 + arrowSize / 2
                else -> anchorRight - span / 2 - arrowSize / 2
            }
            arrowPath = Path().apply {
                // In the example above, with inset 8, the apex is at 1492 and the base at 1476 on
                // the card's bottom edge, so the arrow points down at the anchor.
                moveTo(anchorCenter, anchorBottom - arrowInset)
                lineTo(anchorCenter - arrowSize / 2, anchorBottom - margin)
                lineTo(anchorCenter + arrowSize / 2, anchorBottom - margin)
                close()
            }
        } else {
            arrowPath = Path().apply {
                moveTo(midX, anchorBottom - arrowInset)
                lineTo(midX - effectiveSize / 2, anchorBottom - margin)
                lineTo(midX + effectiveSize / 2, anchorBottom - margin)
                close()
            }
        }
    }

    /**
     * TOP_RIGHT variant of placeBelowAnchor. marginEnd is fixed at 18 dp and marginStart is
     * doubled; the arrow is built the same way.
     */
    private fun placeBelowAnchorEnd(tooltipParams: LayoutParams, anchorBottom: Float, anchorLeft: Float, anchorRight: Float) {
        val dm = context.resources.displayMetrics
        tooltipParams.bottomMargin = (height - anchorBottom + margin).toInt()
        tooltipParams.topMargin = 0
        tooltipParams.marginEnd = (18 * dm.density).toInt()
        tooltipParams.marginStart = startMargin * 2
        setLayoutViewGroup(tooltipParams)

        if (arrowSize == 0) {
            arrowPath = null
            return
        }

        val span = anchorLeft - anchorRight
        val midX = (anchorLeft + anchorRight) / 2

        val effectiveSize = arrowSizeAt(midX.toInt(), width)
        val deadZone = margin + arrowSize / 2

        arrowOnLeft = midX < deadZone
        arrowOnRight = midX > width - deadZone

        var adjusted = 0f
        if (arrowOnLeft) {
            if (anchorLeft < margin + innerMargin) adjusted = margin + innerMargin - anchorLeft
        } else if (arrowOnRight) {
            if (anchorRight > width - (margin + innerMargin)) adjusted = anchorRight - (width - (margin + innerMargin))
        }

        if (effectiveSize == 0) {
            val anchorCenter = when {
                span > arrowSize -> if (arrowOnLeft) anchorLeft + adjusted else anchorRight - adjusted
                arrowOnLeft -> anchorLeft + span / 2 + arrowSize / 2
                else -> anchorRight - span / 2 - arrowSize / 2
            }
            arrowPath = Path().apply {
                moveTo(anchorCenter, anchorBottom - arrowInset)
                lineTo(anchorCenter - arrowSize / 2, anchorBottom - margin)
                lineTo(anchorCenter + arrowSize / 2, anchorBottom - margin)
                close()
            }
        } else {
            arrowPath = Path().apply {
                moveTo(midX, anchorBottom - arrowInset)
                lineTo(midX - effectiveSize / 2, anchorBottom - margin)
                lineTo(midX + effectiveSize / 2, anchorBottom - margin)
                close()
            }
        }
    }

    /**
     * Used when show gets no anchor. It runs synchronously because it needs neither this view's
     * size nor an anchor rectangle. The card fills the width between the side margins, is centered
     * vertically and has no arrow.
     */
    private fun centerTooltip() {
        tooltipContentPosition = TooltipPosition.UNDEFINED
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        params.marginEnd = endMargin
        params.marginStart = startMargin
        params.topMargin = margin
        params.bottomMargin = margin
        setLayoutViewGroup(params)
        arrowPath = null
    }

    // Keeps the tooltip content inside the vertical bounds of this view.
    private fun clampTopMargin(topMargin: Int, params: LayoutParams, contentH: Int) {
        // Take height 2000, margin 24 and a 300 px card. A requested 1800 overflows by 124 and
        // becomes 1676, and a requested 10 becomes 24. A card taller than height - 2 * margin
        // still extends past the bottom.
        when {
            topMargin < margin -> params.topMargin = margin
            topMargin + contentH + margin > height -> {
                val overflow = topMargin + contentH + margin - height
                params.topMargin = maxOf(margin, topMargin - overflow)
            }
            else -> params.topMargin = topMargin
        }
    }

    /**
     * stepIndex is zero-based, so a stepCount of 1 makes the single step both first and last.
     * position UNDEFINED lets determinePosition choose the side, while null skips placement. The
     * previous bitmap is recycled first, and onDraw ignores recycled bitmaps.
     */
    fun show(
        anchor: View?,
        title: String?,
        description: String?,
        stepIndex: Int,
        stepCount: Int,
        position: TooltipPosition?,
        overlayColor: Int,
        anchorPaddingPx: IntArray?,
        circlePadding: Int
    ) {
        isFirstStep = stepIndex == 0
        isLastStep = stepIndex == stepCount - 1
        tooltipContentPosition = position
        anchorBitmap?.recycle()

        // A null or empty title is hidden with GONE, so it takes no space in the card.
        if (TextUtils.isEmpty(title)) {
            titleView?.visibility = GONE
        } else {
            titleView?.text = formatHtml(title)
            titleView?.visibility = VISIBLE
        }

        descriptionView?.text = formatHtml(description)
        // Both updates read isFirstStep and isLastStep, so the flags must be set before these
        // calls.
        updateNavigation()
        updateNextText(stepIndex, stepCount)

        if (anchor == null) {
            anchorBitmap = null
            anchorView = null
            anchorX = 0f
            anchorY = 0f
            centerTooltip()
        } else {
            anchorView = anchor
            // Must run before computeAnchorOffset, which crops the captured bitmap or falls back
            // to window coordinates when there is none.
            captureAnchor(overlayColor, anchor)
            computeAnchorOffset(anchorPaddingPx, circlePadding, anchor)

            // Positioning needs this view's width and height, so it waits for the next layout
            // pass. The listener removes itself after it has run once. If there is no bitmap, it
            // returns early without positioning.
            val observer = viewTreeObserver
            observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // An observer obtained earlier can die when the view tree changes, and
                    // removing a listener from a dead one throws. The view's current observer is
                    // used in that case.
                    val liveObserver = if (observer.isAlive) observer else viewTreeObserver
                    liveObserver.removeOnGlobalLayoutListener(this)
                    // The bitmap is read when the layout fires, so its cropped size defines the
                    // anchor rectangle. If hide or detachment has cleared it by then, positioning
                    // is skipped.
                    val bmp = anchorBitmap ?: return
                    // The arguments are the anchor's left, top, right and bottom in the
                    // coordinates where onDraw draws the bitmap.
                    positionTooltip(anchorX, anchorY, anchorX + bmp.width, anchorY + bmp.height)
                    invalidate()
                }
            })
        }

        // The overlay appears right away, but the card stays invisible until setLayoutViewGroup's
        // listener sees its new layout.
        visibility = VISIBLE
    }

    /**
     * On the first step, the previous control either becomes a finish control when finishOnLast is
     * set, or goes INVISIBLE and keeps its space. On later steps it shows previousText unless
     * hideNavigation is set. The second block handles icon mode on the first step, using GONE and
     * hiding the previous icon when the text acts as finish. On later steps in icon mode neither
     * block touches previousView, so it keeps its earlier state.
     */
    private fun updateNavigation() {
        when {
            isFirstStep && finishOnLast -> {
                previousView?.text = singleStepText
                previousView?.visibility = VISIBLE
            }
            isFirstStep -> {
                previousView?.visibility = INVISIBLE
            }
            !hideNavigation -> {
                previousView?.text = previousText
                previousView?.visibility = VISIBLE
            }
        }

        if (hideNavigation && isFirstStep) {
            if (finishOnLast) {
                previousView?.text = singleStepText
                previousView?.visibility = VISIBLE
                previousIconView?.visibility = GONE
            } else {
                previousView?.visibility = GONE
            }
        }
    }

    /**
     * The last step shows doneText and earlier steps show nextText; an index past the end keeps
     * the old label. In a three-step tour, index 2 gets doneText and indices 0 and 1 get nextText.
     * Icon mode hid nextView during setup, so it is made visible again here.
     */
    private fun updateNextText(stepIndex: Int, stepCount: Int) {
        when {
            isLastStep -> nextView?.text = doneText
            stepIndex < stepCount - 1 -> nextView?.text = nextText
        }

        if (hideNavigation) {
            when {
                isLastStep -> {
                    nextView?.text = doneText
                    nextView?.visibility = VISIBLE
                }
                stepIndex < stepCount - 1 -> nextView?.visibility = VISIBLE
            }
        }
    }

    /**
     * Renders the view's current drawing into an ARGB_8888 bitmap of its laid-out size.
     * Bitmap.createBitmap throws for a zero width or height, so the anchor must already be laid
     * out.
     */
    private fun snapshotView(view: View): Bitmap {
        val snapshot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(snapshot))
        return snapshot
    }

    /**
     * With overlayColor 0 the plain snapshot is used. Otherwise a bitmap of the anchor's measured
     * size is filled with overlayColor and the snapshot is drawn over it in source-over mode, so
     * the color shows only where the snapshot is transparent.
     */
    private fun captureAnchor(overlayColor: Int, view: View) {
        if (overlayColor == 0) {
            anchorBitmap = snapshotView(view)
            return
        }

        val snapshot = snapshotView(view)
        val overlay = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val overlayCanvas = Canvas(overlay)
        overlayCanvas.drawColor(overlayColor)

        val bitmapPaint = Paint()
        if (snapshot != null) {
            overlayCanvas.drawBitmap(snapshot, 0f, 0f, bitmapPaint)
        }

        anchorBitmap = overlay
    }

    // Without explicit coordinates the anchor is placed at its window location, below the status bar.
    private fun computeAnchorOffset(anchorPaddingPx: IntArray?, circlePadding: Int, anchor: View) {
        val bitmap = anchorBitmap

        // Explicit coordinates need a non-empty array and a captured bitmap.
        if (anchorPaddingPx == null || anchorPaddingPx.isEmpty() || bitmap == null) {
            val position = IntArray(2)
            anchor.getLocationInWindow(position)
            anchorX = position[0].toFloat()
            anchorY = position[1].toFloat() - AnchorHelper.getStatusBarHeight(context)
            return
        }

        // Two values select AnchorHelper.cropToCircle with circlePadding, four values select
        // cropToRect, and any other count keeps the bitmap unchanged. If cropping throws, the
        // error is logged and the uncropped bitmap stays.
        try {
            anchorBitmap = when (anchorPaddingPx.size) {
                2 -> AnchorHelper.cropToCircle(bitmap, anchorPaddingPx, circlePadding)
                4 -> AnchorHelper.cropToRect(bitmap, anchorPaddingPx)
                else -> bitmap
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        // The first two values are taken as x and y, shifted up and left by circlePadding. For
        // example, [100, 200] with padding 10 draws the bitmap at (90, 190).
        anchorX = (anchorPaddingPx[0] - circlePadding).toFloat()
        anchorY = (anchorPaddingPx[1] - circlePadding).toFloat()
    }

    /**
     * Unlike hide, this keeps the bitmap and arrowPath, and INVISIBLE still takes part in layout.
     */
    fun hideTemporarily() {
        visibility = INVISIBLE
    }

    /**
     * The bitmap is recycled and dropped, so the anchor is recaptured on the next show call.
     */
    fun hide() {
        visibility = GONE
        anchorBitmap?.recycle()
        anchorBitmap = null
        anchorView = null
    }

    /**
     * Frees the bitmap when the overlay leaves the window, whether or not hide was called.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseResources()
    }

    // The arrow is dropped when the anchor center is too close to either edge.
    private fun arrowSizeAt(cx: Int, containerWidth: Int): Int {
        // Callers pass this view's width for horizontal arrows and its height for side arrows. The
        // result is either 0 or the full arrowSize, never a size in between.
        val deadZone = margin + arrowSize / 2
        return if (cx < deadZone || cx > containerWidth - deadZone) 0 else arrowSize
    }

    @SuppressLint("UseKtx")
    override fun onDraw(canvas: Canvas) {
        // View.draw paints the background before onDraw and the children after it. So the overlay
        // color lies beneath the bitmap, and the arrow lies beneath the card.
        val bitmap = anchorBitmap ?: return
        // A recycled bitmap cannot be drawn, and show recycles the old bitmap before replacing it.
        if (bitmap.isRecycled) return

        super.onDraw(canvas)
        // With bitmapPaint's CLEAR mode, this erases the overlay under the bitmap's area instead
        // of painting the snapshot.
        canvas.drawBitmap(bitmap, anchorX, anchorY, bitmapPaint)

        val path = arrowPath ?: return
        val paint = arrowPaint ?: return

        // The arrow waits for the card, which setLayoutViewGroup keeps INVISIBLE until its new
        // layout, so the two appear together.
        if (contentView?.visibility != VISIBLE) return

        canvas.drawPath(path, paint)
    }

    /**
     * The view starts GONE until show, and in edit mode nothing is set up. The order matters.
     * Builder values override the defaults. setupPaints then reads the final colors and
     * transparentBackground, and setupViews styles the card with the final colors and sizes.
     */
    private fun initView(context: Context, builder: TooltipBuilder?) {
        visibility = GONE

        if (!isInEditMode) {
            setDefaultValues(context)
            builder?.let { setupValuesFromBuilder(it) }
            setupPaints()
            builder?.let { setupViews(context, it) }

            // When cancelable, a tap on the overlay advances the tour exactly like the next
            // control.
            isClickable = cancelable
            isFocusable = cancelable
            if (cancelable) {
                setOnClickListener { handleNext() }
            }
        }
    }

    /**
     * All four button labels share one default string. margin, startMargin, endMargin and
     * innerMargin share one spacing dimension, and the arrow sizes are derived from that margin.
     */
    private fun setDefaultValues(context: Context) {
        layoutRes = LayoutIds.tooltip
        accentColor = Color.WHITE
        titleColor = Color.WHITE
        titleTextSize = resources.getDimension(DimenIds.titleTextSize)
        buttonTextSize = resources.getDimension(DimenIds.buttonTextSize)
        backgroundColor = ContextCompat.getColor(context, ColorIds.overlay)
        margin = resources.getDimension(DimenIds.spacing).toInt()
        startMargin = resources.getDimension(DimenIds.spacing).toInt()
        endMargin = resources.getDimension(DimenIds.spacing).toInt()
        arrowInset = margin / 3
        arrowSize = (margin * 1.5).toInt()
        arrowColor = Color.BLACK
        styleId = ThemeDrawableIds.indicatorBackground
        previousText = context.getString(StringIds.defaultButtonText)
        nextText = context.getString(StringIds.defaultButtonText)
        doneText = context.getString(StringIds.defaultButtonText)
        singleStepText = context.getString(StringIds.defaultButtonText)
        previousIconRes = DrawableIds.logoId
        nextIconRes = ThemeDrawableIds.nextIcon
        lineHeight = resources.getDimension(DimenIds.dividerHeight).toInt()
        footerColor = ContextCompat.getColor(context, ColorIds.divider)
        innerMargin = resources.getDimension(DimenIds.spacing).toInt()
    }

    /**
     * Resource ids of 0 mean that the default is kept. startMargin, endMargin and styleId are
     * copied unconditionally, and the margins are taken as raw pixel values. A nonzero
     * tooltipRadius is read as a dimension for innerMargin.
     */
    private fun setupValuesFromBuilder(builder: TooltipBuilder) {
        transparentBackground = builder.showSpotlight

        if (builder.tooltipRadius != 0) {
            innerMargin = resources.getDimension(builder.tooltipRadius).toInt()
        }

        hideNavigation = builder.shouldShowIcons
        if (builder.lineColorRes != 0) footerColor = ContextCompat.getColor(context, builder.lineColorRes)
        if (builder.lineWidthRes != 0) lineHeight = resources.getDimension(builder.lineWidthRes).toInt()
        if (builder.textColorRes != 0) accentColor = ContextCompat.getColor(context, builder.textColorRes)
        if (builder.titleTextColorRes != 0) titleColor = ContextCompat.getColor(context, builder.titleTextColorRes)
        if (builder.titleTextSizeRes != 0) titleTextSize = resources.getDimension(builder.titleTextSizeRes)
        if (builder.textSizeRes != 0) buttonTextSize = resources.getDimension(builder.textSizeRes)
        if (builder.backgroundContentColorRes != 0) arrowColor = ContextCompat.getColor(context, builder.backgroundContentColorRes)
        if (builder.shadowColorRes != 0) backgroundColor = ContextCompat.getColor(context, builder.shadowColorRes)
        // If spacingRes changes margin, arrowInset is recomputed below, but arrowSize keeps the
        // value derived from the default margin.
        if (builder.spacingRes != 0) margin = resources.getDimension(builder.spacingRes).toInt()
        startMargin = builder.leftSpacing
        endMargin = builder.rightSpacing
        styleId = builder.circleIndicatorBackgroundDrawableRes

        if (builder.nextStringText.isNotEmpty()) nextText = builder.nextStringText
        if (builder.finishStringText.isNotEmpty()) doneText = builder.finishStringText

        showProgress = builder.useCircleIndicator
        finishOnLast = builder.useSkipWord
        cancelable = builder.clickable

        // Turning the arrow off zeroes arrowSize, which makes every placement method set arrowPath
        // to null.
        if (builder.useArrow) {
            arrowInset = margin / 3
        } else {
            arrowSize = 0
            arrowInset = 0
        }
    }

    /**
     * setWillNotDraw(false) is required because a ViewGroup skips onDraw by default. The
     * background color set at the end is the dimming layer behind everything.
     */
    private fun setupPaints() {
        setWillNotDraw(false)

        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            if (transparentBackground) {
                it.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }
        }

        shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            setColor(Color.BLUE)
            style = Paint.Style.FILL
        }

        arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            setColor(arrowColor)
            style = Paint.Style.FILL
        }

        setBackgroundColor(backgroundColor)
    }

    // View ids are resolved by name, optionally from the package given by the builder.
    private fun inflateContent(context: Context, builder: TooltipBuilder) {
        // Inflated with this as parent only to generate FrameLayout layout params; setupViews
        // attaches the card later with addView.
        contentView = LayoutInflater.from(context).inflate(layoutRes, this, false) as ViewGroup?
            ?: throw IllegalStateException("Unable to get LayoutInflater")

        // Ids are resolved by name at runtime. The card itself is required and the !! fails if it
        // is not found, while the other lookups may yield null.
        val tutorContent: CardView = requireNotNull(contentView).findViewById<CardView>(
            resources.getIdentifier("view_group_tutor_content", "id", builder.packageName ?: context.packageName)
        )!!

        titleView = tutorContent.findViewById(
            resources.getIdentifier("text_title", "id", builder.packageName ?: context.packageName)
        )

        titleView = tutorContent.findViewById(
            resources.getIdentifier("text_title", "id", builder.packageName ?: context.packageName)
        )

        titleView?.setTextColor(titleColor)
        titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)

        descriptionView = tutorContent.findViewById(
            resources.getIdentifier("text_description", "id", builder.packageName ?: context.packageName)
        )

        descriptionView?.setTextColor(accentColor)

        dividerView = tutorContent.findViewById(
            resources.getIdentifier("view_line", "id", builder.packageName ?: context.packageName)
        )

        // setupViews later overwrites this color with footerColor.
        dividerView?.setBackgroundColor(accentColor)

        previousView = tutorContent.findViewById(
            resources.getIdentifier("text_previous", "id", builder.packageName ?: context.packageName)
        )

        nextView = tutorContent.findViewById(
            resources.getIdentifier("text_next", "id", builder.packageName ?: context.packageName)
        )

        nextLayout = tutorContent.findViewById(
            resources.getIdentifier("ln_next", "id", builder.packageName ?: context.packageName)
        )

        previousIconView = tutorContent.findViewById(
            resources.getIdentifier("ic_previous", "id", builder.packageName ?: context.packageName)
        )

        nextIconView = tutorContent.findViewById(
            resources.getIdentifier("ic_next", "id", builder.packageName ?: context.packageName)
        )

        dividerView = tutorContent.findViewById(
            resources.getIdentifier("view_line", "id", builder.packageName ?: context.packageName)
        )

        indicatorGroup = tutorContent.findViewById(
            resources.getIdentifier("view_group_indicator", "id", builder.packageName ?: context.packageName)
        )
    }

    /**
     * The card is added as a child only after all its listeners and styles are set.
     */
    private fun setupViews(context: Context, builder: TooltipBuilder) {
        inflateContent(context, builder)

        dividerView?.setBackgroundColor(footerColor)
        // Editing the existing params in place before addView takes effect at the first layout.
        dividerView?.layoutParams?.height = lineHeight

        setupPreviousButton()
        setupNextButton()
        setupPreviousIcon()
        setupNextIcon()
        addView(contentView)
    }

    /**
     * The click mirrors updateNavigation. On the first step with finishOnLast the label is
     * singleStepText, and a click finishes the tour instead of going back.
     */
    private fun setupPreviousButton() {
        previousView?.text = previousText
        previousView?.setTextColor(titleColor)
        previousView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize)
        previousView?.setOnClickListener {
            if (isFirstStep && finishOnLast) tooltipListener?.onFinish()
            else tooltipListener?.onPrevious()
        }

        if (hideNavigation) previousView?.visibility = GONE
    }

    /**
     * Both the label and its ln_next container advance the tour, so a tap anywhere in the
     * container counts.
     */
    private fun setupNextButton() {
        nextView?.setTextColor(titleColor)
        nextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize)
        nextView?.setOnClickListener { handleNext() }
        nextLayout?.setOnClickListener { handleNext() }

        if (hideNavigation) nextView?.visibility = GONE
    }

    /**
     * Runs only in icon mode. The icon gets the image and the same previous-or-finish logic as the
     * text. Its visibility is left to the layout here, and updateNavigation hides it when the
     * first-step text acts as finish.
     */
    private fun setupPreviousIcon() {
        if (hideNavigation) {
            previousView?.visibility = GONE
            previousIconView?.setImageResource(previousIconRes)
            previousIconView?.setOnClickListener {
                if (isFirstStep && finishOnLast) {
                    tooltipListener?.onFinish()
                } else {
                    tooltipListener?.onPrevious()
                }
            }
        }
    }

    /**
     * In icon mode the next icon replaces the text and uses the same handleNext path.
     */
    private fun setupNextIcon() {
        if (hideNavigation) {
            nextView?.visibility = GONE
            nextIconView?.setImageResource(nextIconRes)
            nextIconView?.setOnClickListener { handleNext() }
        }
    }


    /**
     * Newlines become <br> because HTML rendering collapses plain line breaks, and null becomes
     * empty text. Any other markup in the text is interpreted as HTML.
     */
    private fun formatHtml(text: String?): Spanned {
        return Html.fromHtml(text?.replace("\n", "<br>") ?: "", Html.FROM_HTML_MODE_LEGACY)
    }

    // The content stays invisible until its new layout has been applied.
    private fun setLayoutViewGroup(layoutParams: LayoutParams) {
        // Hiding the card first keeps it from flashing at its old position. The listener reveals
        // it on the card's next layout and then removes itself.
        contentView?.visibility = INVISIBLE
        contentView?.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                contentView?.visibility = VISIBLE
                contentView?.removeOnLayoutChangeListener(this)
            }
        })
        // Assigning layoutParams requests a layout, and that layout fires the listener above.
        contentView?.layoutParams = layoutParams
        // Redraws this view so onDraw picks up the arrowPath set by the caller.
        invalidate()
    }

    /**
     * Each case passes the anchor edges in a different order, which the receiving methods'
     * comments describe. LEFT and RIGHT size the card to the free width beside the anchor, and
     * every other side spans the full width.
     */
    private fun positionTooltip(anchorLeft: Float, anchorTop: Float, anchorRight: Float, anchorBottom: Float) {
        if (tooltipContentPosition === TooltipPosition.UNDEFINED) {
            determinePosition(anchorBottom, anchorTop, anchorRight, anchorLeft)
        }

        when (tooltipContentPosition) {
            TooltipPosition.RIGHT -> {
                val availableW = width - anchorRight - (margin * 2)
                // The content gets the width left to the right of the anchor, minus margin on both
                // sides.
                placeRightOfAnchor(availableW, LayoutParams(availableW.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT), anchorBottom, anchorTop, anchorRight)
            }
            TooltipPosition.LEFT -> {
                // For example, anchorLeft 600 and margin 24 give a start-aligned card 552 px wide.
                val availableW = anchorLeft - (margin * 2)
                placeLeftOfAnchor(availableW, LayoutParams(availableW.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START), anchorBottom, anchorTop, anchorLeft)
            }
            // BOTTOM places the card below the anchor and TOP above it; the _RIGHT variants differ
            // only in the card's side margins.
            TooltipPosition.BOTTOM -> placeAboveAnchor(LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP), anchorBottom, anchorRight, anchorLeft)
            TooltipPosition.TOP -> placeBelowAnchor(LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM), anchorTop, anchorRight, anchorLeft)
            TooltipPosition.TOP_RIGHT -> placeBelowAnchorEnd(LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM), anchorTop, anchorRight, anchorLeft)
            TooltipPosition.BOTTOM_RIGHT -> placeAboveAnchorEnd(LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP), anchorBottom, anchorRight, anchorLeft)
            TooltipPosition.UNDEFINED -> centerTooltip()
            // With null nothing is placed, so the card keeps its previous params and arrowPath is
            // left unchanged.
            null -> Unit
        }
    }

    /**
     * An anchor wholly in the upper half gets the card below it, and one wholly in the lower half
     * gets it above. An anchor straddling the middle goes beside if it is wholly in one horizontal
     * half, else on the vertical side with more room. With height 2000, width 1080 and an anchor
     * spanning y 900 to 1100 and x 100 to 500, the result is RIGHT.
     */
    private fun determinePosition(anchorBottom: Float, anchorTop: Float, anchorRight: Float, anchorLeft: Float) {
        val halfScreenWidth = width / 2
        val halfScreenHeight = height / 2
        tooltipContentPosition = when {
            anchorBottom <= halfScreenHeight -> TooltipPosition.BOTTOM
            anchorTop >= halfScreenHeight -> TooltipPosition.TOP
            anchorRight <= halfScreenWidth -> TooltipPosition.RIGHT
            anchorLeft >= halfScreenWidth -> TooltipPosition.LEFT
            (height - anchorBottom) > anchorTop -> TooltipPosition.BOTTOM
            else -> TooltipPosition.TOP
        }
    }

    /**
     * Called on detach; drops the bitmap, the anchor reference and bitmapPaint.
     */
    private fun releaseResources() {
        anchorBitmap?.recycle()
        anchorBitmap = null
        anchorView = null
        bitmapPaint = null
    }
}

/*
 * Extension and helper functions shared across the app's screens. They cover coloured toast
 * messages with vibration, navigation and back-stack checks, and LiveData observation wrappers.
 * They also cover text spans and clickable links, view margins, dividers and scrolling, keyboard
 * control, and saving bitmaps as images. The functions stand alone, with two shared pieces: the
 * private hapticFeedback, called by every Fragment and DialogFragment message helper and by two of
 * the three activity message helpers, and saveImageToStream, which Bitmap.saveImage uses on both
 * of its API paths. Many helpers call requireActivity or requireContext, so they need an attached
 * fragment.
 */
package com.calvania.calralia.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.MediaStore
import android.text.Html
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatUser
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.calvania.calralia.CalraLiaApp
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.Package
import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.Sim
import com.calvania.calralia.shared.model.BriveDex
import com.calvania.calralia.shared.model.SimItem
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.util.utils.OtherUtils
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.floor
import toast.CustomToast
import localization.LocalizationManager
import helper.DimensionConverter
import helper.ThemeChecker
import helper.ViewVisibilityUtils
import span.ProportionalSizeSpan

/**
 * Turns on uniform auto-sizing between the given sizes in sp, stepping by 2 sp. For example, 12
 * and 20 allow 12, 14, 16, 18 and 20 sp.
 */
internal fun AppCompatTextView.autoTextSize(minTextSize: Int, maxTextSize: Int) {
    // Posted, so the configuration is applied on the view's message queue after the current layout
    // pass.
    post {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this,
            minTextSize,
            maxTextSize,
            2,
            TypedValue.COMPLEX_UNIT_SP
        )
    }
}

internal fun Boolean.toInt() = if (this) 1 else 0

/**
 * True only when every resource has SUCCESS status; an empty array also yields true, because
 * nothing fails the filter.
 */
internal fun Array<Resource<Any>>.isSuccess() = filter { it.status != Status.SUCCESS }.isEmpty()

/**
 * Compares the controller's current destination id with the given id; if both are null the result
 * is true.
 */
internal fun Fragment.isCorrectDestination(
    currentFragmentNavId: Int?
) = findNavController().currentDestination?.id == currentFragmentNavId

/**
 * getBackStackEntry throws IllegalArgumentException when no entry with that id exists, so the
 * exception is mapped to false.
 */
internal fun Fragment.isBackstackContains(navId: Int = 0) =
    try {
        findNavController().getBackStackEntry(navId)
        true
    } catch (e: IllegalArgumentException) {
        false
    }


/**
 * Runs the closure only when no element is null, passing the elements in order. With no elements
 * at all, the all check is true and the closure gets an empty list.
 */
internal fun <T : Any> ifLet(vararg elements: T?, closure: (List<T>) -> Unit) {
    if (elements.all {
            return@all it != null
        }) {
        closure(elements.filterNotNull())
    }
}

/**
 * Walks the indices from last to first, so each removal leaves the lower indices still valid.
 */
internal fun RecyclerView.clearDecorations() {
    if (itemDecorationCount > 0) {
        for (i in itemDecorationCount - 1 downTo 0) {
            removeItemDecorationAt(i)
        }
    }
}

/**
 * Each Triple holds the placeholder text to find, the click listener, and the text that replaces
 * the placeholder and becomes the link. Only the first occurrence of each placeholder is replaced,
 * and later links are searched in the already-edited text.
 */
fun TextView.makeLinks(
    links: Array<Triple<String, View.OnClickListener, String>>,
    context: Context,
    @ColorRes colorId: Int? = null,
    typeface: Typeface? = null
) {
    val spannableString = SpannableStringBuilder(this.text)
    for (currentLink in links) {
        val clickableSpan = object : ClickableSpan() {
            // Links are drawn without underline and in bold unless a typeface is given; the colour
            // is the given resource, or gray_54 when none is passed.
            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.isUnderlineText = false
                textPaint.typeface = Typeface.DEFAULT_BOLD
                typeface?.let { textPaint.typeface = it }
                if (colorId != null) {
                    textPaint.color = ContextCompat.getColor(context, colorId)
                } else {
                    textPaint.color = ContextCompat.getColor(context, R.color.gray_54)
                }
            }

            override fun onClick(view: View) {
                // Resets the selection so the clicked link does not stay highlighted, then redraws
                // before forwarding the click; the view is assumed to be a TextView.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                currentLink.second.onClick(view)
            }
        }
        // When the placeholder is missing, indexOf gives -1 and this link is skipped.
        val startIndexOfLink: Int = spannableString.indexOf(currentLink.first)
        if (startIndexOfLink > -1) {
            // For example, with the text "Read terms" and the pair ("terms", "Terms of use"), the
            // replacement starts at 5 and the span covers 5 to 17.
            spannableString.replace(
                startIndexOfLink,
                startIndexOfLink + currentLink.first.length,
                currentLink.third
            )
            // After the replacement, the display text starts where the placeholder started, so the
            // span is attached to that spot.
            val targetPosition = startIndexOfLink
            spannableString.setSpan(
                clickableSpan,
                targetPosition,
                targetPosition + currentLink.third.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    // LinkMovementMethod is what routes touches to the ClickableSpan objects; without it the links
    // are drawn but do not respond.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

internal fun FragmentActivity.findNavController(containerId: Int): NavController =
    Navigation.findNavController(this, containerId)

/**
 * Null values emitted by the LiveData are dropped and never reach the observer.
 */
internal fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: ((T) -> Unit)) {
    liveData.observe(this, Observer { it?.let(observer::invoke) })
}

/**
 * When data is null, nothing is registered. Otherwise non-null contents handed over by
 * EventObserver are passed on.
 */
internal fun <T> LifecycleOwner.observeEvent(data: LiveData<Event<T>>?, observer: ((T) -> Unit)) {
    data?.observe(this, EventObserver<T> { it?.let(observer::invoke) })
}

/**
 * The listener is set on the receiver but acts on the text and hint views passed in. On focus it
 * shows the floating hint and clears the field's own hint. On blur it hides the floating hint only
 * when the field is blank, and restores the hint text.
 */
internal fun EditText.onFocusChange(text: EditText, hint: AppCompatTextView, hintText: String) =
    setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            ViewVisibilityUtils.show(hint)
            text.hint = ""
        } else {
            if (text.text.isNullOrBlank()) {
                ViewVisibilityUtils.hide(hint)
            }
            text.hint = hintText
        }
    }

/**
 * Shows an orange message. Unlike the fragment version, this one does not vibrate.
 */
internal fun FragmentActivity.showInfo(message: String?) {
    CustomToast.make(this)
        .setMessage(message.orEmpty())
        .setColor(R.color.orange)
        .show()
}

/**
 * Does nothing when the fragment is not attached to an activity.
 */
internal fun Fragment.showInfo(message: String?) {
    activity?.let {
        CustomToast.make(it)
            .setMessage(message.orEmpty())
            .setColor(R.color.orange)
            .show()
        hapticFeedback(4)
    }
}

internal fun FragmentActivity.showSucces(message: String?) {
    CustomToast.make(this)
        .setMessage(message.orEmpty())
        .setColor(R.color.lima)
        .show()
    hapticFeedback(4)
}

internal fun Fragment.showSucces(message: String?) {
    activity?.also {
        CustomToast.make(it)
            .setMessage(message.orEmpty())
            .setColor(R.color.lima)
            .show()
        hapticFeedback(4)
    }
}

internal fun FragmentActivity.showError(message: String?) {
    CustomToast.make(this)
        .setMessage(message.orEmpty())
        .setColor(R.color.red_ribbon)
        .show()
    hapticFeedback(4)
}

internal fun Fragment.showError(message: String?) {
    activity?.also {
        CustomToast.make(it)
            .setMessage(message.orEmpty())
            .setColor(R.color.red_ribbon)
            .show()
        hapticFeedback(4)
    }
}

/**
 * The toast is built from the dialog, so nothing is shown while the dialog does not exist.
 */
internal fun DialogFragment.showError(message: String?) {
    dialog?.also {
        CustomToast.make(it)
            .setMessage(message.orEmpty())
            .setColor(R.color.red_ribbon)
            .show()
        hapticFeedback(4)
    }
}

internal fun DialogFragment.showSucces(message: String?) {
    dialog?.also {
        CustomToast.make(it)
            .setMessage(message.orEmpty())
            .setColor(R.color.lima)
            .show()
        hapticFeedback(4)
    }
}

/**
 * requireActivity throws when detached, and the cast throws when the host is not an
 * AppCompatActivity; both hold for every action-bar helper below.
 */
internal fun Fragment.hideActionBar() {
    (requireActivity() as AppCompatActivity).supportActionBar?.hide()
}

internal fun Fragment.showActionBar() {
    (requireActivity() as AppCompatActivity).supportActionBar?.show()
}

/**
 * Reads the chat SDK's current user, overwrites the first and last names only when given, always
 * sets the email, and then stores the user back.
 */
internal fun Fragment.setFreshdeskUser(firstName: String?, lastName: String?, email: String) {
    val user: FreshchatUser = Freshchat.getInstance(requireContext()).user
    firstName?.let { user.setFirstName(it) }
    lastName?.let { user.setLastName(it) }
    user.setEmail(email)
    Freshchat.getInstance(requireContext()).setUser(user)
}

/**
 * The host activity's layout must contain R.id.text_title.
 */
internal fun Fragment.commonTitle(titleRes: Int) =
    (requireActivity() as AppCompatActivity).run {
        findViewById<AppCompatTextView>(R.id.text_title).setText(titleRes)
    }

internal fun Fragment.commonTitle(title: String) =
    (requireActivity() as AppCompatActivity).run {
        findViewById<AppCompatTextView>(R.id.text_title).text = title
    }

/**
 * Also makes the toolbar's navigation button close the activity, so the layout needs
 * R.id.toolbar_common as well.
 */
internal fun FragmentActivity.commonTitle(title: String) {
    findViewById<AppCompatTextView>(R.id.text_title).text = title
    findViewById<Toolbar>(R.id.toolbar_common).setNavigationOnClickListener {
        finish()
    }
}

internal fun Fragment.title(titleRes: Int) {
    (requireActivity() as AppCompatActivity).supportActionBar?.setTitle(context?.getString(titleRes))
}

internal fun Fragment.emptyTitle() {
    (requireActivity() as AppCompatActivity).supportActionBar?.setTitle("")
}

/**
 * Resolves the colour resource to a colour value before assigning it to the window.
 */
internal fun FragmentActivity.statusBarColor(colorRes: Int) {
    ContextCompat.getColor(this, colorRes).also { window.statusBarColor = it }
}

internal fun Fragment.statusBarColor(colorRes: Int) {
    ContextCompat.getColor(requireContext(), colorRes)
        .also { requireActivity().window.statusBarColor = it }
}

/**
 * All four transition helpers do nothing on a null activity. The enter pair slides right to left,
 * the exit pair reverses it, and up/down keep the old screen stationary.
 */
internal fun Activity?.enterAnimation() {
    this?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
}

internal fun Activity?.enterAnimationUp() {
    this?.overridePendingTransition(R.anim.slide_up, R.anim.stationary)
}

internal fun Activity?.exitAnimation() {
    this?.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
}


internal fun Activity?.exitAnimationDown() {
    this?.overridePendingTransition(R.anim.stationary, R.anim.slide_down)
}

/**
 * The !! throws when the drawable resource cannot be loaded; the same holds for every divider
 * helper.
 */
internal fun divider(context: Context) =
    DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
        setDrawable(ContextCompat.getDrawable(context, R.drawable.divider)!!)
    }

internal fun Fragment.divider() =
    DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
        setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!)
    }

internal fun Fragment.dividerWithMargin() =
    DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
        setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_with_margin)!!)
    }

internal fun FragmentActivity.divider() =
    DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
        setDrawable(ContextCompat.getDrawable(this@divider, R.drawable.divider)!!)
    }

internal fun Fragment.spaceDivider() =
    DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL).apply {
        setDrawable(ContextCompat.getDrawable(context!!, R.drawable.divider_space)!!)
    }

internal fun FragmentActivity.spaceDivider() =
    DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
        setDrawable(ContextCompat.getDrawable(this@spaceDivider, R.drawable.divider_space)!!)
    }


/**
 * Copies id, iccid, operator and notification support; every other SimItem field is set to null.
 */
internal fun Sim.toSimItemMapper() =
    SimItem(this.id, this.iccid, null, null, null, this.operator, this.hasNotificationSupport, null)

/**
 * Joins the strings with ", ", so ["a", "b"] becomes "a, b" and an empty list becomes "".
 */
internal fun ArrayList<String>.makeCardsComma() = TextUtils.join(", ", this).toString()


/**
 * Values are in dp and converted to px. Left and right map to start and end margins, so they flip
 * in right-to-left layouts. A null argument leaves that margin unchanged.
 */
internal fun View.setMargins(
    leftMarginDp: Int? = null,
    topMarginDp: Int? = null,
    rightMarginDp: Int? = null,
    bottomMarginDp: Int? = null
) {
  // Views whose layout params carry no margins are left untouched.
  if (layoutParams is ViewGroup.MarginLayoutParams) {
    val p = layoutParams as ViewGroup.MarginLayoutParams
      leftMarginDp?.let {
          p.marginStart = DimensionConverter.dpToPx(it, context)
      }
      topMarginDp?.let {
          p.topMargin = DimensionConverter.dpToPx(it, context)
      }
      rightMarginDp?.let {
          p.marginEnd =DimensionConverter.dpToPx(it, context)
      }
      bottomMarginDp?.let {
          p.bottomMargin = DimensionConverter.dpToPx(it, context)
      }
    // Needed so the changed margins are applied in the next layout pass.
    requestLayout()
  }
}

/**
 * A null package leaves the current background. If the gradient helper returns null, the
 * background is set to null.
 */
internal fun View.packageBackground(p: Package?) {
    if (p != null) {
        background = OtherUtils.createGradientByHexColors(
            p.operator?.gradientStart,
            p.operator?.gradientEnd,
            context
        )?.apply {
            cornerRadius = 10.0F
        }
    }
}

internal fun EditText.upperCaseInput() {
    this.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
}

/**
 * Draws the first three characters at 70% of the text size. The string needs at least three
 * characters, otherwise setSpan throws.
 */
internal fun TextView.setCurrencySpan(zenvedex: String) {
    val spannableString = SpannableString(zenvedex)
    spannableString.setSpan(ProportionalSizeSpan(0.7F), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = spannableString
}

/**
 * Same span as above, applied to the fragment view's R.id.text_balance; nothing happens when the
 * view or that child is missing.
 */
internal fun Fragment.setCurrencySpan(zenvedex: String) {
    val balanceText = view?.findViewById<AppCompatTextView>(R.id.text_balance)
    val spannableString = SpannableString(zenvedex)
    spannableString.setSpan(ProportionalSizeSpan(0.7F), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    balanceText?.text = spannableString
}

/**
 * Uses compact HTML mode on API 24 and above, and the single-argument form on older versions.
 */
internal fun String.htmlFormat(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(this)
    }
}

/**
 * Posted so the value is applied on the UI queue; from API 24 the change is animated.
 */
internal fun ProgressBar.setProgressValue(value: Int) {
    post {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setProgress(value, true)
        } else {
            progress = value
        }

    }
}

/**
 * The receiver is not used; the scroll goes to the vertical offset of view inside
 * scrollViewParent.
 */
internal fun NestedScrollView.scrollToView(scrollViewParent: NestedScrollView, view: View) {
    val childOffset = Point()
    getDeepChildOffset(scrollViewParent, view.parent, view, childOffset)
    scrollViewParent.smoothScrollTo(0, childOffset.y)
}

/**
 * Bottom edge of the part of the view that is visible, in window-global coordinates.
 */
internal val View.getYPosition: Int
    get() {
        val windowVisibleDisplayFrame = Rect()
        getGlobalVisibleRect(windowVisibleDisplayFrame)
        return windowVisibleDisplayFrame.bottom
    }

/**
 * Right edge of the visible part of the view, in the same global coordinates.
 */
internal val View.getXEndPosition: Int
    get() {
        val windowVisibleDisplayFrame = Rect()
        getGlobalVisibleRect(windowVisibleDisplayFrame)
        return windowVisibleDisplayFrame.right
    }

/**
 * Adds each view's left/top to the point while walking up the parents until mainParent is reached.
 * For example, a child at top 40 inside a group at top 200 directly under mainParent gives y =
 * 240. The view must be a descendant of mainParent, or the walk reaches a parent that is not a
 * ViewGroup and the cast throws.
 */
internal fun getDeepChildOffset(
    mainParent: ViewGroup,
    parent: ViewParent,
    child: View,
    accumulatedOffset: Point
) {
    val parentGroup = parent as ViewGroup
    accumulatedOffset.x += child.left
    accumulatedOffset.y += child.top
    if (parentGroup == mainParent) {
        return
    }
    getDeepChildOffset(mainParent, parentGroup.parent, parentGroup, accumulatedOffset)
}

internal fun Fragment.findNavController(): NavController {
    return NavHostFragment.findNavController(this)
}

/**
 * Needs an attached activity for the clipboard service. The clip label is "text", and the toast
 * shows the given translation string.
 */
internal fun Fragment.cliptoBoard(text: String?, translation: String) {
    val clipboard: ClipboardManager =
        this.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip: ClipData = ClipData.newPlainText("text", text)
    clipboard.setPrimaryClip(clip)
    Toast.makeText(context, translation, Toast.LENGTH_SHORT).show()
}

/**
 * Top-left corner of the view in screen coordinates.
 */
internal val View.locationOnScreen: Point
    get() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return Point(location[0], location[1])
    }

/**
 * The constant is used as a composition primitive id on API 30 and above, and as a predefined
 * effect id on API 29. API 26–28 ignore it and use a 150 ms one-shot at default amplitude, and
 * older versions do not vibrate. The !! throws if no Vibrator service is available.
 */
private fun hapticFeedback(constant: Int) {
    val vibrator =
        ContextCompat.getSystemService(CalraLiaApp.instance.application, Vibrator::class.java)!!

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        vibrator.vibrate(VibrationEffect.startComposition().addPrimitive(constant).compose())
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val vibEffect = VibrationEffect.createPredefined(constant)
        vibrator.vibrate(vibEffect)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val vibEffect = VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE)
        vibrator.vibrate(vibEffect)
    }
}

internal fun BriveDex.toSimItemMapper() =
    SimItem(
        this.id,
        this.iccid,
        null,
        null,
        null,
        this.operator,
        this.hasNotificationSupport,
        null
    )

/**
 * First tries the store app's market scheme for this package. Any exception, such as having no app
 * to handle it, falls back to the store's web page.
 */
internal fun rateApp(context: Context) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=" + context.packageName)
        context.startActivity(intent)
    } catch (e: Exception) {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.calvania.calralia")
            )
        )
    }
}

/**
 * On API 29 and above the image goes into the shared MediaStore under Pictures. Older versions
 * write a .jpeg file into the app's external pictures folder and register its path. Returns the
 * resulting URI, or null after calling onSave(false).
 */
internal fun Bitmap.saveImage(
    context: Context,
    fileName: String = OtherUtils.generateRandomImageFileName,
    onSave: ((isSave: Boolean) -> Unit)? = null
): Uri? {
    var uri: Uri? = null

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // DATE_ADDED is stored in seconds, while DATE_TAKEN just below is in milliseconds.
            put(
                MediaStore.Images.Media.DATE_ADDED,
                System.currentTimeMillis() / 1000
            )
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/CalraLia"
            )
            // The entry stays pending while bytes are written, so other apps do not see a partial
            // image; it is cleared once writing is done.
            put(MediaStore.Images.Media.IS_PENDING, true)
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        }

        // insert can return null, in which case nothing is written and the null check below
        // reports failure.
        uri = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        )

        uri?.let {
            saveImageToStream(this, context.contentResolver.openOutputStream(it))
            values.put(MediaStore.Images.Media.IS_PENDING, false)
            context.contentResolver.update(it, values, null, null)
            onSave?.invoke(true)
        }
    } else {
        // An app-specific folder, created with all missing parents on first use.
        val directory = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + File.separator + "CalraLia")

        if (!directory.exists()) {
            directory.mkdirs()
        }
        // This shadows the fileName parameter; the parameter becomes the base name with ".jpeg"
        // appended.
        val fileName = File(directory, "$fileName.jpeg")
        saveImageToStream(this, FileOutputStream(fileName))
        if (fileName.absolutePath != null) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DATA, fileName.absolutePath)
            // .DATA is deprecated in API 29
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            onSave?.invoke(true)
            uri = Uri.fromFile(fileName)
        }
    }
    if (uri == null) {
        onSave?.invoke(false)
    }

    return uri
}

/**
 * A null stream is ignored. Write errors are printed and not rethrown. The stream is always
 * closed.
 */
internal fun saveImageToStream(bitmap: Bitmap, outputStream: OutputStream?) {
    if (outputStream != null) {
        try {
            // Written as JPEG at quality 100, the top of the 0–100 scale.
            outputStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

/**
 * With a ScrollView, the height comes from its first child, so the full scrollable content is
 * captured; the width is always the receiver's. The view must be laid out, since createBitmap
 * throws on zero width or height.
 */
internal fun View.getBitmap(scrollView: ScrollView? = null): Bitmap {
    val foregroundView: View? = scrollView?.getChildAt(0)
    val height = foregroundView?.height ?: this.height
    val returnedBitmap = Bitmap.createBitmap(this.width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(returnedBitmap)
    this.draw(canvas)
    return returnedBitmap
}

/**
 * The receiver is unused; data is in MB. 1536 gives "1.50 GB", 2048 gives "2 GB", 0 gives "0 GB",
 * and 500 gives "500 MB".
 */
internal fun String.displayHumanReadableData(data: Int): String {
    var currentData: Any = data
    // US symbols with fixed separators keep the output as "1,234.50" whatever the device locale.
    val customSymbols = DecimalFormatSymbols(Locale.US)
    customSymbols.decimalSeparator = '.'
    customSymbols.groupingSeparator = ','
    return if (data >= 1024) {
        var result: Float = data.toFloat() / 1024
        val decimalPlace = DecimalFormat("#,##0.00")
        decimalPlace.decimalFormatSymbols = customSymbols
        val reminder: Float = result - floor(result)
        // Whole gigabyte values are printed without decimals; anything with a fraction gets two
        // decimal places.
        currentData = if (reminder != 0.0F) {
            decimalPlace.format(result)
        } else {
            result.toInt()
        }
        "$currentData GB"
    } else if (data == 0) "$data GB" else "$data MB"
}

/**
 * Each pair of spaces becomes a line break, so "a  b" becomes "a\nb" and four spaces give two
 * breaks.
 */
internal fun secondLine(text: String): String {
    return text.replace("  ", "\n")
}

/**
 * Applies the replacements in list order, each on the result of the previous one. For example, a→b
 * then b→c turns "ab" into "cc".
 */
internal fun String.replaceText(list: ArrayList<ReplaceModel>): String {
    var _replaceText = ""
    list.forEachIndexed { index, replaceModel ->
        if (index == 0) {
            _replaceText = this.replace(replaceModel.replace, replaceModel.afterReplace)
        } else {
            _replaceText = _replaceText.replace(replaceModel.replace, replaceModel.afterReplace)
        }
    }
    return _replaceText
}

/**
 * The subject and chooser title use the same localization key; the body is the localized message
 * followed by the store link.
 */
internal fun shareApp(context: Context, localizationManager: LocalizationManager) {
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(
            Intent.EXTRA_SUBJECT,
            localizationManager.getString("global.share-via")
        )
        putExtra(
            Intent.EXTRA_TEXT,
            "${localizationManager.getString("global.share-android-message")}: https://play.google.com/store/apps/details?id=com.calvania.calralia\n\n"
        )
    }

    val shareIntent = Intent.createChooser(
        sendIntent,
        localizationManager.getString("global.share-via")
    )
    context.startActivity(shareIntent)
}

/**
 * Wraps the content in an HTML page whose fonts load from the app's font resources. Links are
 * white in dark theme and #4A4A4A otherwise. The rtl attribute is removed when the layout is not
 * right-to-left.
 */
internal fun customWebViewContent(content: String): String {
    val addHtml =
        "<html dir=\"rtl\"> <head> <meta name=\"viewport\" content=\"width=device-width, user-scalable=no\"> <style> @font-face { font-family: 'Calralia'; font-weight: normal; src: url(file:///android_res/font/ibm_plex_sans_text.ttf); font-style: normal; } @font-face { font-family: 'Calralia'; font-weight: 600; src: url(file:///android_res/font/ibm_plex_sans_semi_bold.ttf); font-style: normal; } body { font-family: 'Calralia'; font-weight: normal; font-size: 15px; color: #8A8A8A; padding: 25px 20px 25px 20px; } b { font-weight: 600; font-size: 15px; } a:link { color: ${
            when {
                ThemeChecker.isDarkTheme(CalraLiaApp.instance) -> "#FFFFFF"
                else -> "#4A4A4A"
            }
        }; background-color: transparent; font-weight: normal; word-wrap: break-word; } </style> </head> <div \\(direction) <body>"

    return if (!RtlHelper.isRtl()) {
        addHtml.replace("<html dir=\"rtl\">", "<html>") + "$content</body></html>"
    } else {
        return addHtml + "$content</body></html>"
    }
}

/**
 * Uses the given view, or else the currently focused one; with neither, nothing happens. The hide
 * is posted so it runs after pending work on that view.
 */
internal fun Activity?.hideKeyboard(view: View? = null) {
    this?.let { safeActivity ->
        val view = if (view == null) {
            safeActivity.currentFocus
        } else {
            view
        }
        val inputMethodManager =
            (safeActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        view?.post {
            inputMethodManager.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }
}

/**
 * Acts only when a view already has focus; it requests focus again before asking for the soft
 * keyboard.
 */
internal fun Activity?.showKeyboard() {
    this?.let { safeActivity ->
        val view = safeActivity.currentFocus
        val inputMethodManager =
            (safeActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        view?.post {
            view.requestFocus()
            inputMethodManager.showSoftInput(
                view,
                InputMethodManager.SHOW_IMPLICIT
            )
        }
    }
}

/**
 * The wrapper removes itself after the first value it receives, so the observer runs at most once.
 * That value may be the one the LiveData already holds when the owner becomes active.
 */
internal fun <T : Any> LiveData<T>.observeOnce(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<T>
) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T?) {
            observer.onChanged(t)
            removeObserver(this)
        }
    })
}

/**
 * Asks for review info asynchronously and launches the review flow only when the request succeeds;
 * a failed request shows nothing.
 */
internal fun FragmentActivity.inAppReview() {
    val manager = ReviewManagerFactory.create(this)
    var reviewInfo: ReviewInfo? = null
    val request = manager.requestReviewFlow()
    request.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            // We can get the ReviewInfo object
            reviewInfo = task.result
            reviewInfo?.let {
                manager.launchReviewFlow(this, it)
            }
        } else {
            reviewInfo = null
        }
    }
}

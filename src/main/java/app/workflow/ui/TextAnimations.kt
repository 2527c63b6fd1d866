/*
 * Fades a TextView out and back in, then shows the given string resource once the whole animation
 * has ended.
 */
package app.workflow.ui

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.annotation.StringRes

fun TextView.animateTextChange(@StringRes stringRes: Int) {
    val animation: Animation =
        AlphaAnimation(1.0f, 0.0f).apply {
            duration = 200
            // One reversed repeat plays the fade forward and then backward, so the animation runs
            // 2 × 200 = 400 ms before onAnimationEnd fires.
            repeatCount = 1
            repeatMode = Animation.REVERSE
            setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        // Empty block
                        // We use onAnimationEnd to update the text view
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // The string is resolved from the view's context at the end of the
                        // animation, not when the animation is created.
                        setText(context.getString(stringRes))
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                        // Empty block
                    }
                },
            )
        }
    startAnimation(animation)
}

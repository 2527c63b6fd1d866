/*
 * Sets a ProgressBar's progress with animation, queued through post so it runs later on the view's
 * thread.
 */
package app.extensions

import android.widget.ProgressBar

fun ProgressBar.setProgressAnimated(progress: Int) {
    post {
        setProgress(progress, true)
    }
}

/*
 * Wraps another NfcAnimationControl so that start, pause and resume reach it through the attached
 * root view's message queue, on the thread that owns that view, while attach and destroy are
 * passed on at once. Before attach those three calls do nothing. After destroy drops the delegate,
 * any call still queued finds null and is skipped.
 */
package ixrerex.scanui

import android.view.View
import javax.security.auth.DestroyFailedException

class PostingAnimationControl(private var delegate: NfcAnimationControl?) : NfcAnimationControl {

    private var rootView: View? = null

    override fun attach(rootView: View, wide: Boolean) {
        this.rootView = rootView
        delegate?.attach(rootView, wide)
    }

    override fun start() {
        rootView?.post { startDelegate(this) }
    }

    override fun pause() {
        rootView?.post { pauseDelegate(this) }
    }

    override fun resume() {
        rootView?.post { resumeDelegate(this) }
    }

    @Throws(DestroyFailedException::class)
    override fun destroy() {
        delegate?.destroy()
        delegate = null
        rootView = null
    }

    companion object {

        private val startDelegate: (PostingAnimationControl) -> Unit = { control ->
            control.delegate?.start()
        }

        private val pauseDelegate: (PostingAnimationControl) -> Unit = { control ->
            control.delegate?.pause()
        }

        private val resumeDelegate: (PostingAnimationControl) -> Unit = { control ->
            control.delegate?.resume()
        }
    }
}

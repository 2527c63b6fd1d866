/*
 * Builds the Intent that opens ReferrerActivity with a boolean share extra, and starts it from a
 * fragment or from an activity.
 */
package app.resources.ids2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.extensions.applyEnterTransition
import com.calralia.referral.presentation.ReferrerActivity

fun createReferrerIntent(context: Context, share: Boolean = false): Intent =
    Intent(context, ReferrerActivity::class.java).apply {
        // The extra is always written, so the receiver sees false when callers omit share.
        putExtra("share", share)
    }

fun Fragment.startReferrerFromFragment() {
    startActivity(createReferrerIntent(requireContext()))
    // Runs after startActivity and is skipped when the fragment has no host activity; share stays
    // false on this path.
    activity?.applyEnterTransition()
}

fun FragmentActivity.startReferrerFromActivity(share: Boolean) {
    startActivity(createReferrerIntent(this, share))
}

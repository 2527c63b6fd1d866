/*
 * Callable that returns the fragment it was built with on every call.
 */
package com.calralia.ui.mysims

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

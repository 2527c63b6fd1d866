/*
 * Returns the same fragment it was built with on every call.
 */
package com.calralia.ui.store

import androidx.fragment.app.Fragment

    class ParentFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

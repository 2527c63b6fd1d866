/*
 * Wraps a fixed fragment as a function that returns it on every call.
 */
package com.calralia.ui.checkout.securecheckout

import androidx.fragment.app.Fragment

class FragmentGetter(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

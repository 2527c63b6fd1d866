/*
 * Function object that returns the one fragment it was built with.
 */
package com.calvania.calralia.ui.mysims

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

package app.esim.ui

import androidx.fragment.app.Fragment
import l8.a_2

/**
 * Serves a fixed, caller-supplied list of fragments, one page per list entry.
 */
class FragmentListPagerAdapter(fragment: Fragment, private val fragmentList: ArrayList<Fragment>) :
    a_2(fragment) {

    override fun getItemCount(): Int = fragmentList.size

    /**
     * Position must be below getItemCount(), or the list lookup throws.
     */
    override fun f(position: Int): Fragment = fragmentList[position]
}

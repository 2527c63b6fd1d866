package app.esim.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Serves a fixed, caller-supplied list of fragments, one page per list entry.
 */
class FragmentListPagerAdapter(fragment: Fragment, private val fragmentList: ArrayList<Fragment>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragmentList.size

    /**
     * Position must be below getItemCount(), or the list lookup throws.
     */
    override fun createFragment(position: Int): Fragment = fragmentList[position]
}

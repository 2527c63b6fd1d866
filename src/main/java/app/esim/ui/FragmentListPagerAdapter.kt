/*
 * Serves a fixed list of fragments as ViewPager2 pages, with one page per list entry, in list
 * order.
 */
package app.esim.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListPagerAdapter(fragment: Fragment, val fragments: ArrayList<Fragment>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Hands back the stored instance instead of building a new one, and throws on an index outside
     * fragments, unlike fragmentAt.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    /** The page at position, or null past the end. */
    fun fragmentAt(position: Int): Fragment? = fragments.getOrNull(position)
}

/*
 * Reacts to a ViewPager2 page selection by posting a job to the fragment's view. That job finds
 * the tips container and asks the fragment to fill it for the selected position. Nothing happens
 * if the fragment has no view, and the !! throws if the container id is not in the layout.
 */
package ixrerex.scanui

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager2.widget.ViewPager2
import com.ixrerex.defaultui.R
import com.ixrerex.defaultui.view.RejectFragment

class TipsPageChangeCallback(private val fragment: RejectFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val view = fragment.view ?: return
        view.post { populateTips(view, fragment, position)
        }
    }

    companion object {

        private val populateTips: (View, RejectFragment, Int) -> Unit = { view, fragment, position ->
                val linearLayout = view.findViewById<LinearLayoutCompat>(R.id.reject_tips_item_container)!!
                val layoutInflater = LayoutInflater.from(view.context)
                fragment.populateTipsContainer(linearLayout, layoutInflater, position)
        }
    }
}

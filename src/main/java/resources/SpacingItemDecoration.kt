package resources

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

// Written from its caller (CreditCardsView's card pager): each page gets the given dimension as
// spacing on its left and right.
class SpacingItemDecoration(context: Context, @DimenRes spacingResId: Int) : RecyclerView.ItemDecoration() {
    private val spacing = context.resources.getDimension(spacingResId).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = spacing
        outRect.right = spacing
    }
}

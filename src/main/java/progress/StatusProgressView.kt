package progress

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A strip of status steps, one text per item, a completed one shown selected. */
class StatusProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    fun populateTabs(items: List<StatusProgressItem>, onItemClick: (StatusProgressItem) -> Unit) {
        removeAllViews()
        items.forEach { item ->
            addView(TextView(context).apply {
                text = item.title
                isSelected = item.isCompleted
                setOnClickListener { onItemClick(item) }
            })
        }
    }
}

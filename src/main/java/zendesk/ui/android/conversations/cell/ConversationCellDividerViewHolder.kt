package zendesk.ui.android.conversations.cell

import android.view.View
import com.calvania.calralia.R

/** Holds the divider view of a conversation cell and applies its color. */
class ConversationCellDividerViewHolder(
    view: View
){

    /**
     * Looked up once at construction, so the passed view must already contain this divider id.
     */
    private val cellDividerView: View = view.findViewById(R.id.zuia_conversation_divider)!!

    /**
     * Takes a resolved color int, not a resource id; passing an id gives a wrong color.
     */
    internal fun onBind(dividerColor: Int) {
        cellDividerView.setBackgroundColor(dividerColor)
    }
}

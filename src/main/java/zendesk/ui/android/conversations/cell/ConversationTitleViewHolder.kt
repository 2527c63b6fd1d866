/*
 * Looks up the title TextView once at construction, failing there if the layout lacks that id, so
 * each onBind only sets text and color.
 */
package zendesk.ui.android.conversations.cell

import android.view.View
import android.widget.TextView
import com.calvania.calralia.R

internal class ConversationTitleViewHolder(view: View) {
    private val conversationTitleTextView: TextView = view.findViewById(R.id.zuia_conversation_title)!!

    internal fun onBind(conversationTitle: String, conversationTitleTextColorInt: Int) {
        conversationTitleTextView.text = conversationTitle
        conversationTitleTextView.setTextColor(conversationTitleTextColorInt)
    }
}

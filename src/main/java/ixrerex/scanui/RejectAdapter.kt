/*
 * Binds an IxrerexRejectHandler's parts into a list: each row view comes from createView, and the
 * handler's renderPart fills it for the part at that position.
 */
package ixrerex.scanui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.sdk.handler.IxrerexRejectHandler
import com.ixrerex.sdk.views.IxrerexRejectView

class RejectAdapter(val createView: (Context) -> IxrerexRejectView) : RecyclerView.Adapter<RejectViewHolder>() {
    /**
     * While null, the list has no rows and binding does nothing. A plain var, so setting it does
     * not notify the adapter.
     */
    var handler: IxrerexRejectHandler? = null

    override fun getItemCount(): Int {
        return handler?.parts?.size ?: 0
    }

    override fun onBindViewHolder(holder: RejectViewHolder, position: Int) {
        handler?.let {
            it.renderPart(it.parts[position], holder.checkView)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RejectViewHolder {
        return RejectViewHolder(createView.invoke(parent.context))
    }
}

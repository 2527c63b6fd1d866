/*
 * Holds one IxrerexRejectView as both row view and bind target.
 */
package ixrerex.scanui

import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.sdk.views.IxrerexRejectView

class RejectViewHolder(val checkView: IxrerexRejectView) : RecyclerView.ViewHolder(checkView)

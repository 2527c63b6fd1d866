/*
 * Lists the available share targets, one card per SocialShare. The message body, chooser title and
 * event tracker are the same for every row, so each ShareViewHolder gets them when it is created.
 * Binding then only supplies the SocialShare at that position.
 */
package referral.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics8.EventTracker
import com.calralia.referral.databinding.ItemShareSocialBinding
import com.calralia.referral.presentation.model.SocialShare

class ShareAdapter(
    private val socialShare: List<SocialShare>,
    private val body: String,
    private val title: String,
    private val eventManager: EventTracker
) : RecyclerView.Adapter<ShareViewHolder?>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
        // Body, title and tracker are fixed for the adapter's lifetime; existing holders keep the
        // values they were created with, so changing them needs a new adapter.
        return ShareViewHolder(
            ItemShareSocialBinding.inflate(
                LayoutInflater.from(
                    parent.getContext()
                ), parent, false
            ), this.body, this.title, this.eventManager
        )
    }

    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        holder!!.bind(this.socialShare.get(position))
    }

    override fun getItemCount(): Int {
        return this.socialShare.size
    }
}

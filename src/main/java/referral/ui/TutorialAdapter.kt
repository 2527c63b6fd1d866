/*
 * Shows the referral tutorial as a fixed list with one page per ReferrerTutorialType entry, in
 * declaration order. Every TutorialViewHolder gets the same content data and picks the texts and
 * image for its own type.
 */
package referral.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.referral3.ReferralContent.Data as ReferralContentData
import com.calralia.referral.databinding.ItemLearnMoreReferrerBinding
import com.calralia.referral.presentation.model.ReferrerTutorialType

class TutorialAdapter(private val data: ReferralContentData) : RecyclerView.Adapter<TutorialViewHolder>() {
    /**
     * The row count comes from the enum, not from data, so adding an entry adds a row.
     * TutorialViewHolder's when expressions must then cover the new entry for the code to compile.
     */
    private val tutorialTypes: List<ReferrerTutorialType> = ReferrerTutorialType.entries

    override fun getItemCount(): Int {
        return tutorialTypes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolder {
        return TutorialViewHolder(
            ItemLearnMoreReferrerBinding.inflate(
                LayoutInflater.from(
                    parent.getContext()
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
        holder.bind(tutorialTypes.get(position), this.data)
    }
}

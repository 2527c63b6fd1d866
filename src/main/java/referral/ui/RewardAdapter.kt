/*
 * Shows a list of rewards in a RecyclerView, inflating one reward item layout per row and passing
 * each reward, with the given language, to RewardViewHolder. The mode value only affects how many
 * rows are counted.
 */
package referral.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.referral.databinding.ItemReferrerRewardBinding
import com.calralia.referral.presentation.RewardViewHolder
import com.calralia.referral.presentation.model.ZenvedexReward

internal class RewardAdapter(private val airMoneys: List<ZenvedexReward>, private val language: String, private val mode: Int) :
    RecyclerView.Adapter<RewardViewHolder?>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        val inflate: ItemReferrerRewardBinding =
            ItemReferrerRewardBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
            )
        return RewardViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        // Positions map directly to list indices, and RecyclerView only asks for positions below
        // getItemCount, so the lookup stays within the list.
        holder!!.bind(this.airMoneys.get(position), this.language)
    }

    /**
     * For example, mode 3332 with five rewards gives 3 rows and with two rewards gives 2, while
     * any other mode with five rewards gives 5.
     */
    override fun getItemCount(): Int {
        // In mode 3332 at most three rewards are shown
        return if (this.airMoneys.size <= 3 || this.mode != 3332) this.airMoneys.size else 3
    }
}

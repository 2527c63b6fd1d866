/*
 * Fills one tutorial page with a title, subtitle and icon chosen by its tutorial type. The first
 * page takes both of its texts from LocaleHolder, while the second and third take theirs from the
 * supplied content data. All three icons come from DrawableIds.
 */
package referral.ui

import androidx.recyclerview.widget.RecyclerView
import app.referral3.ReferralContent.Data as ReferralContentData
import app.localization.LocaleHolder
import app.localization.getReferralTutorialFirstSubtitle
import app.localization.getReferralTutorialFirstTitle
import app.resources.DrawableIds
import com.calralia.referral.databinding.ItemLearnMoreReferrerBinding
import com.calralia.referral.presentation.model.ReferrerTutorialType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class TutorialViewHolder(private val binding: ItemLearnMoreReferrerBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    fun bind(referrerTutorialType: ReferrerTutorialType, data: ReferralContentData) {
        // Each when is an exhaustive expression over the three types, so a new enum entry fails to
        // compile here until a branch is added for it.
        this.binding.textOne.setText(
            when (referrerTutorialType) {
                ReferrerTutorialType.TUTORIAL_THIRD -> data.tutorialThirdTitle
                ReferrerTutorialType.TUTORIAL_SECOND -> data.tutorialSecondTitle
                ReferrerTutorialType.TUTORIAL_FIRST -> LocaleHolder.getReferralTutorialFirstTitle()
            })
        this.binding.textTwo.setText(
            when (referrerTutorialType) {
                ReferrerTutorialType.TUTORIAL_THIRD -> data.tutorialThirdSubtitle
                ReferrerTutorialType.TUTORIAL_SECOND -> data.tutorialSecondSubtitle
                ReferrerTutorialType.TUTORIAL_FIRST -> LocaleHolder.getReferralTutorialFirstSubtitle()
            })
        // Glide is tied to the icon view. With disk caching off and the memory cache skipped,
        // every bind loads the drawable afresh instead of reusing a cached copy.
        Glide.with(this.binding.icon).load(
            when (referrerTutorialType) {
                ReferrerTutorialType.TUTORIAL_THIRD -> DrawableIds.referralTutorialThird
                ReferrerTutorialType.TUTORIAL_SECOND -> DrawableIds.referralTutorialSecond
                ReferrerTutorialType.TUTORIAL_FIRST -> DrawableIds.referralTutorialFirst
            }
        ).diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true).into(this.binding.icon)
    }
}

/*
 * View holder for a single tutorial page. It maps a TutorialType to a localized title and a
 * drawable resource, then writes both into the bound row's icon and title views.
 */
package app.tutorial

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvania.calralia.shared.type.TutorialType
import com.calralia.tutorial.databinding.ItemTutorialBinding
import app.localization.LocaleHolder
import app.localization.introFourthTitle
import app.localization.introSecondTitle
import app.localization.introThirdTitle
import app.localization.introFifthTitle
import app.localization.introFirstTitle
import app.resources.DrawableIds

class TutorialViewHolder(private val binding: ItemTutorialBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(tutorialType: TutorialType) {
        val title: String
        val iconRes: Int
        // The when covers every TutorialType without an else, so both vals are definitely
        // assigned. Adding an enum entry breaks compilation until a branch is added here.
        when (tutorialType) {
            TutorialType.TUTORIAL_FIRST -> {
                title = LocaleHolder.introFirstTitle
                iconRes = DrawableIds.tutorialFirstIllustration
            }
            TutorialType.TUTORIAL_SECOND -> {
                title = LocaleHolder.introSecondTitle
                iconRes = DrawableIds.tutorialSecondIllustration
            }
            TutorialType.TUTORIAL_THIRD -> {
                title = LocaleHolder.introThirdTitle
                iconRes = DrawableIds.tutorialThirdIllustration
            }
            TutorialType.TUTORIAL_FOURTH -> {
                title = LocaleHolder.introFourthTitle
                iconRes = DrawableIds.tutorialFourthIllustration
            }
            TutorialType.TUTORIAL_FIFTH -> {
                title = LocaleHolder.introFifthTitle
                iconRes = DrawableIds.tutorialFifthIllustration
            }
        }
        // The drawable is resolved through the icon view's own context. A recycled holder gets
        // both views overwritten on each bind, so no stale image or text survives.
        binding.icon.setImageDrawable(ContextCompat.getDrawable(binding.icon.context, iconRes))
        binding.titleText.text = title
    }
}

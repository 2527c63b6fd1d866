/*
 * RecyclerView adapter that shows one page per TutorialType entry, in enum declaration order. It
 * inflates an ItemTutorialBinding row and hands rendering to TutorialViewHolder.bind.
 */
package app.tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvania.calralia.shared.type.TutorialType
import com.calralia.tutorial.databinding.ItemTutorialBinding

class TutorialAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tutorials = TutorialType.entries

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolder {
        val binding = ItemTutorialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TutorialViewHolder(binding)
    }

    override fun getItemCount(): Int = tutorials.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder returning only TutorialViewHolder; adding another
        // holder type would throw ClassCastException here.
        val tutorialHolder = holder as TutorialViewHolder
        tutorialHolder.bind(tutorials[position])
    }
}

/*
 * Holds an inflated skeleton package layout and uses its root view as the row.
 */
package app.packages2

import androidx.recyclerview.widget.RecyclerView
import com.calralia.store.databinding.LayoutSkeletonPackageStoreBinding

class SkeletonViewHolder(private val binding: LayoutSkeletonPackageStoreBinding) : RecyclerView.ViewHolder(binding.root){}

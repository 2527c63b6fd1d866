/*
 * Placeholder list adapter that reports a fixed item count and inflates the skeleton package
 * layout for every row, binding nothing, so all rows look the same.
 */
package app.packages2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralia.store.databinding.LayoutSkeletonPackageStoreBinding

class SkeletonAdapter(private val itemCount: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = itemCount

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skeleton does not need binding logic
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutSkeletonPackageStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SkeletonViewHolder(binding)
    }
}

/*
 * A composite row that inflates one layout holding two alternative arrangements, a side one and a
 * bottom one, and shows only the one matching its variant. applyVariant stores the variant and
 * toggles which parent container is visible. The public view properties each pick the matching
 * side or bottom view from the binding the first time they are read. Call applyVariant before
 * reading any of them, because a lazy property keeps whatever view the variant chose on its first
 * read.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.calvania.calralia.R
import components.AccessDataVariant
import databinding.AccessDataItemBinding
import utils.hide
import utils.show

class AccessDataItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr){

    /**
     * Defaults to SIDE_BUTTON, so properties read before applyVariant resolve to the side views.
     */
    var variant = AccessDataVariant.SIDE_BUTTON

    private var binding: AccessDataItemBinding? = null

    val root: View?
    val tvItemValue by lazy {
        if (variant != AccessDataVariant.BOTTOM_BUTTON && variant != AccessDataVariant.HIDE_BUTTON) {
            binding?.tvItemValueSide
        } else {
            binding?.tvItemValueBottom
        }
    }
    val tvItemTitle by lazy {
        if (variant != AccessDataVariant.BOTTOM_BUTTON && variant != AccessDataVariant.HIDE_BUTTON) {
            binding?.tvItemTitleSide
        } else {
            binding?.tvItemTitleBottom
        }
    }
    val btSettings by lazy {
        if (variant != AccessDataVariant.BOTTOM_BUTTON && variant != AccessDataVariant.HIDE_BUTTON) {
            binding?.btSettingsSide
        } else {
            binding?.btSettingsBottom
        }
    }
    val clParent by lazy {
        if (variant != AccessDataVariant.BOTTOM_BUTTON && variant != AccessDataVariant.HIDE_BUTTON) {
            binding?.clParentSide
        } else {
            binding?.clParentBottom
        }
    }
    val lnNetworkValues by lazy {
        if (variant != AccessDataVariant.BOTTOM_BUTTON && variant != AccessDataVariant.HIDE_BUTTON) {
            binding?.lnNetworkValuesSide
        } else {
            binding?.lnNetworkValuesBottom
        }
    }
    val icInfoIcon by lazy {
        if (variant != AccessDataVariant.BOTTOM_BUTTON && variant != AccessDataVariant.HIDE_BUTTON) {
            binding?.icInfoIconSide
        } else {
            binding?.icInfoIconBottom
        }
    }

    /**
     * Inflating with attachToRoot true makes the layout a child of this view; root must be
     * assigned here because it is a val without an initializer.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.item_access_data, this, true)
        root = binding?.root
    }

    /**
     * This only switches which container is visible; it does not change the visibility of the
     * buttons inside them.
     */
    fun applyVariant(variant: AccessDataVariant) {
        this.variant = variant

        // Bottom and hidden button variants use the bottom layout, all others the side layout
        if (variant == AccessDataVariant.BOTTOM_BUTTON || variant == AccessDataVariant.HIDE_BUTTON) {
            binding?.clParentSide?.hide()
            binding?.clParentBottom?.show()
        } else {
            binding?.clParentSide?.show()
            binding?.clParentBottom?.hide()
        }
    }
}

/*
 * Extends the Material TextInputLayout so that turning the error state on or off also restyles the
 * inner edit text. Enabling errors applies DrawableIds.drawable69 and the danger text color.
 * Disabling them picks a background by focus and restores ColorIds.color15 as the text color.
 */
package com.calvania.calralia.view.input_views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import app.resources.ColorIds
import app.resources.DrawableIds
import com.calvania.calralia.R

class CalraliaInnerTextfield: TextInputLayout{
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): super(context, attrs, defStyleAttr)

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        if(enabled){
            // editText is null until a child edit text has been added, so styling is skipped until
            // then.
            editText?.let {
                it.background = ContextCompat.getDrawable(context, DrawableIds.drawable69)
                it.setTextColor(ContextCompat.getColor(context, R.color.danger_text))
            }
        }else{
            editText?.let {
                // Focus decides the background, so clearing an error while the user is typing does
                // not apply drawable66.
                if(it.hasFocus()){
                    it.background = ContextCompat.getDrawable(context, DrawableIds.drawable72)
                }else{
                    it.background = ContextCompat.getDrawable(context, DrawableIds.drawable66)
                }
                it.setTextColor(ContextCompat.getColor(context, ColorIds.color15))
            }
        }
    }
}

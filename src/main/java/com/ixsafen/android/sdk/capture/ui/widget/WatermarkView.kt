package com.ixsafen.android.sdk.capture.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The workflow loading screen's watermark, written from its one caller, `WorkflowLoadingFragmentBinding`, which holds it as a view. */
class WatermarkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

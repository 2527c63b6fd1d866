/*
 * Ends the processing animation by fading and scaling the icon and scrim to invisible and stopping
 * the animated drawable, skipping whichever is null, then hands off to the base class's end.
 */
package com.ixrerex.defaultui.view.scan.animationhandler.animations

import android.view.View

import com.ixrerex.defaultui.view.scan.animationhandler.base.AnimationLifecycle
import com.ixrerex.defaultui.view.scan.animationhandler.viewstores.ViewStore
import com.ixrerex.defaultui.view.scan.animationhandler.viewstores.fadeAndScaleTo

internal open class HideProcessingAnimation(
    viewStore: ViewStore,
    animationLifecycle: AnimationLifecycle?,
) : AnimationBase<ViewStore>(viewStore, animationLifecycle) {

    override fun end() {
        viewStore.animationIcon?.fadeAndScaleTo(View.INVISIBLE)
        viewStore.animationScrim?.fadeAndScaleTo(View.INVISIBLE)
        viewStore.animatedDrawable?.stop()
        super.end()
    }
}

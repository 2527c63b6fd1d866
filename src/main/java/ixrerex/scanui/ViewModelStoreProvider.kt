package ixrerex.scanui

import androidx.lifecycle.ViewModelStore
import com.ixrerex.defaultui.IxrerexActivity

/**
 * Provider for the [ViewModelStore] maintained by the hosting [IxrerexActivity].
 */
internal class ViewModelStoreProvider(
    private val activity: IxrerexActivity
) : Function0<ViewModelStore> {
    /**
     * Hands out the activity's own store, so view models live as long as the activity.
     */
    override fun invoke() = activity.viewModelStore
}

package ixrerex.scanui

import androidx.lifecycle.ViewModelProvider
import com.ixrerex.defaultui.IxrerexActivity

/**
 * Provider for the [ViewModelProvider.Factory] defined by the hosting [IxrerexActivity].
 */
internal class ViewModelFactoryProvider(
    private val activity: IxrerexActivity
) : Function0<ViewModelProvider.Factory> {
    /**
     * Reads the factory on every call instead of keeping one, so it follows the activity's current
     * factory.
     */
    override fun invoke() = activity.defaultViewModelProviderFactory
}

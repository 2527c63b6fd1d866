package ixrerex.scanui

import androidx.lifecycle.viewmodel.CreationExtras
import com.ixrerex.defaultui.IxrerexActivity

/**
 * [CreationExtras] provider configured by the hosting [IxrerexActivity].
 */
internal class CreationExtrasProvider(
    private val activity: IxrerexActivity
) : Function0<CreationExtras> {
    /**
     * Returns the activity's default extras each time it is called.
     */
    override fun invoke() = activity.defaultViewModelCreationExtras
}

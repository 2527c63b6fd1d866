/*
 * Maps Vipps's primary icon, logo, dark logo and small logo to drawable ids.
 */
package io.primer.android.webredirect.implementation.composer.ui.assets

import io.primer.android.assets.ui.model.Brand
import com.calvania.calralia.R

internal class VippsBrand : Brand {
    override val primaryIconRes: Int
        get() = R.drawable.ic_vipps_icon
    override val logoRes: Int
        get() = R.drawable.ic_vipps_logo
    override val logoDarkRes: Int
        get() = R.drawable.ic_vipps_logo_dark
    /**
     * The small logo reuses the icon drawable, so both properties return the same id.
     */
    override val logoSmallRes: Int
        get() = R.drawable.ic_vipps_icon
}

/*
 * Maps Sofort's regular, dark and small logos to drawable ids; primaryIconRes is not overridden,
 * so Brand's own value applies.
 */
package io.primer.android.webredirect.implementation.composer.ui.assets

import io.primer.android.assets.ui.model.Brand
import com.calvania.calralia.R

internal class SofortBrand : Brand {
    override val logoRes: Int
        get() = R.drawable.ic_sofort_logo
    override val logoDarkRes: Int
        get() = R.drawable.ic_sofort_logo_dark
    override val logoSmallRes: Int
        get() = R.drawable.ic_sofort_logo_small
}

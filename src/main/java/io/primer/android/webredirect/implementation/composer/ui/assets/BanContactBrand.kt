/*
 * Maps BanContact's primary icon, logo and dark logo to drawable ids; logoSmallRes is not
 * overridden, so Brand's own value applies.
 */
package io.primer.android.webredirect.implementation.composer.ui.assets

import io.primer.android.assets.ui.model.Brand
import com.calvania.calralia.R

internal class BanContactBrand : Brand {

    override val primaryIconRes: Int
        get() = R.drawable.ic_bancontact_icon
    override val logoRes: Int
        get() = R.drawable.ic_bancontact_logo
    override val logoDarkRes: Int
        get() = R.drawable.ic_bancontact_logo_dark
}

/*
 * Maps Atome's primary icon, logo and dark logo to drawable ids; logoSmallRes is not overridden,
 * so Brand's own value applies.
 */
package io.primer.android.webredirect.implementation.composer.ui.assets

import io.primer.android.assets.ui.model.Brand
import com.calvania.calralia.R

internal class AtomeBrand : Brand {

    override val primaryIconRes: Int
        get() = R.drawable.ic_atome_icon
    override val logoRes: Int
        get() = R.drawable.ic_atome_logo
    override val logoDarkRes: Int
        get() = R.drawable.ic_atome_logo_dark
}

/*
 * Maps GrabPay's primary icon, logo and small logo to drawable ids; logoDarkRes is not overridden,
 * so Brand's own value applies.
 */
package io.primer.android.webredirect.implementation.composer.ui.assets

import io.primer.android.assets.ui.model.Brand
import com.calvania.calralia.R

internal class GrabPayBrand : Brand {

    override val primaryIconRes: Int
        get() = R.drawable.ic_grab_pay_icon
    override val logoRes: Int
        get() = R.drawable.ic_grab_pay_logo
    override val logoSmallRes: Int
        get() = R.drawable.ic_grab_pay_logo_small
}

/*
 * Maps Poli's primary icon and logo to the same drawable, plus a small logo; logoDarkRes keeps
 * Brand's own value.
 */
package io.primer.android.webredirect.implementation.composer.ui.assets

import io.primer.android.assets.ui.model.Brand
import com.calvania.calralia.R

internal class PoliBrand : Brand {

    override val primaryIconRes: Int
        get() = R.drawable.ic_poli_logo
    override val logoRes: Int
        get() = R.drawable.ic_poli_logo
    override val logoSmallRes: Int
        get() = R.drawable.ic_poli_logo_small
}

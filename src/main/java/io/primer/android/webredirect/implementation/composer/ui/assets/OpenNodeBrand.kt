/*
 * Maps OpenNode's logo and dark logo to drawable ids; the primary icon and small logo keep Brand's
 * own values.
 */
package io.primer.android.webredirect.implementation.composer.ui.assets

import io.primer.android.assets.ui.model.Brand
import com.calvania.calralia.R

internal class OpenNodeBrand : Brand {
    override val logoRes: Int
        get() = R.drawable.ic_open_node_logo
    override val logoDarkRes: Int
        get() = R.drawable.ic_open_node_logo_dark
}

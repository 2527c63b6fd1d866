/*
 * Supplies only the Giropay logo id; every other Brand property keeps the interface's own value.
 */
package io.primer.android.webredirect.implementation.composer.ui.assets

import io.primer.android.assets.ui.model.Brand
import com.calvania.calralia.R

internal class GiropayBrand : Brand {
    override val logoRes: Int
        get() = R.drawable.ic_giropay_logo
}

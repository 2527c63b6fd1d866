/*
 * Supplies the drawable resource ids for the Multibanco icon and logo through the shared Brand
 * interface.
 */
package io.primer.android.vouchers.multibanco.implementation.composer.ui.assets

import io.primer.android.assets.ui.model.Brand
import io.primer.android.offsession.R

internal class MultibancoBrand : Brand {

    override fun iconResId(): Int = R.drawable.ic_multibanco_icon

    override fun logoResId(): Int = R.drawable.ic_multibanco_logo
}

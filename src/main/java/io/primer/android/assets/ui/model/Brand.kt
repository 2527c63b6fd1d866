package io.primer.android.assets.ui.model

/**
 * A payment method's artwork, as drawable resources. Written from its implementations, which all
 * give a logo and some of them the other variants; a variant not given is the logo.
 */
interface Brand {
    val logoRes: Int
    val primaryIconRes: Int get() = logoRes
    val logoDarkRes: Int get() = logoRes
    val logoSmallRes: Int get() = logoRes
}

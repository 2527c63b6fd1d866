/*
 * Formats a User for display. It builds a full name from the first and last names, falling back to
 * name, and wraps the ZenveDex balance in the display variant that matches the User subtype.
 */
package com.calralia.util

import bb.ZenveDexDisplay
import com.calralia.model.User
import ya.formatPrice

fun User.firstNameAndLastName(): String {
    // An empty or null firstName skips lastName entirely. A null lastName adds neither the space
    // nor a surname.
    return if (firstName.isNullOrEmpty()) {
        this.name
    } else {
        buildString {
            append(firstName)
            lastName?.let {
                append(" ")
                append(it)
            }
        }
    }
}

fun User.displayZenveDex(): ZenveDexDisplay {
    return when (this) {
        is User.Legacy -> {
            ZenveDexDisplay.Legacy(this.zenvedex.formatPrice(true))
        }
        is User.Multicurrency -> {
            // The first field is the formatted amount with the symbol removed, the second is the
            // symbol alone, and the third is the full text; for example, "$5.00" gives "5.00", "$"
            // and "$5.00".
            ZenveDexDisplay.Multicurrency(
                this.zenvedex.formattedAmount().replace(this.zenvedex.currency().symbol(), ""),
                this.zenvedex.currency().symbol(),
                this.zenvedex.formattedAmount()
            )
        }
    }
}

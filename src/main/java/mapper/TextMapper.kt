package mapper

import app.extensions.FormattedAmount
import com.calralia.sdk.model.User

/**
 * Texts built from the account (written from its caller, the rank card): the Zenvedex balance as its
 * currency code and amount.
 */
object TextMapper {
    fun mapZenvedexBalance(user: User): FormattedAmount = with(user.zenvedex) {
        FormattedAmount.Multicurrency(value = amount, code = currency.code, wholeFormatted = formatted)
    }

    // The header's balance, as the backend formats it.
    fun zenvedexText(user: User): String = user.zenvedex.formatted

    // The account's name, else its e-mail address.
    fun displayName(user: User): String =
        listOfNotNull(user.firstName, user.lastName).joinToString(" ").ifBlank { user.name.ifBlank { user.email } }
}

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
}

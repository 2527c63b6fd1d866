// Maps an operator's country (its APN) to a row of the APN list; called by ApnListScreen.
package operators

import com.calralia.gardatix.presentation.v2.apnlist.ApnItem
import com.calralia.sdk.model.CountryOperator

object CountryOperatorMapper {
    fun toApnItem(operator: CountryOperator) = ApnItem(
        countryName = operator.title,
        countryFlagUrl = operator.image?.url.orEmpty(),
        apnName = operator.apn.orEmpty(),
    )
}

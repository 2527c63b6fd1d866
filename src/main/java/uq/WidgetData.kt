// Turns a widget's eSIM and its usage into the WidgetSim that SimWidget hands to SimWidgetUtils.
package uq

import com.calralia.common.io.model.WidgetBackgroundType
import com.calralia.model.Operator.ThemeMode
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage
import model.WidgetAction
import model.WidgetSim

/**
 * Builds the widget's view of one eSIM from its operator and usage. The title prefers the eSIM's
 * own label over the operator's title. The subtitle uses the single country, then the first listed
 * country, or null if there is neither.
 */
fun createWidgetData(sim: SimItem, usage: SimUsage): WidgetSim {
    val operator = sim.operator
    val phones = operator.phones
    // A missing total or remaining counts as 0. For example, a total of 1000 with 300 remaining
    // gives dataUsed 700 out of dataTotal 1000.
    val total = usage.total ?: 0
    // A usage type other than the three listed strings, or no phones at all, gives the API action.
    // Only the exact style "light" gives the light scheme.
    return WidgetSim(
        title = sim.label ?: operator.title,
        subtitle = operator.singleCountry?.title ?: operator.country.firstOrNull()?.title,
        count = operator.country.size,
        action = when (phones?.usageType) {
            "dial" -> WidgetAction.DIAL
            "sms" -> WidgetAction.SMS
            "customer_support" -> WidgetAction.CUSTOMER_SUPPORT
            else -> WidgetAction.API
        },
        phoneNumber = phones?.usageNumber,
        smsNumber = phones?.usageMessage,
        isUnlimited = usage.isUnlimited == true,
        dataUsed = total - (usage.remaining ?: 0),
        dataTotal = total,
        lastUpdated = usage.updated,
        primaryColor = operator.gradientStart,
        secondaryColor = operator.gradientEnd,
        colorScheme = if (operator.operatorStyle == "light") ThemeMode.LIGHT else ThemeMode.DARK,
    )
}

/**
 * Returns a copy with only the background type replaced; the given WidgetSim keeps its own value.
 */
fun withBackgroundType(widgetSim: WidgetSim, backgroundType: WidgetBackgroundType): WidgetSim =
    widgetSim.copy(backgroundType = backgroundType)

// What a home-screen widget shows for an eSIM (usage from the API, or how to ask for it); read by SimWidgetUtils.
package model

enum class WidgetAction {
    API, DIAL, SMS, CUSTOMER_SUPPORT
}

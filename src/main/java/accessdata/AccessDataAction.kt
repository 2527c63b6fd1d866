package accessdata

/** What a tap in the installation's access-data view asks its screen to do. */
enum class AccessDataAction {
    ACTION_MULTIPLE_NETWORK,
    ACTION_MULTIPLE_APN,
    ACTION_TOOLTIP_NETWORK,
    ACTION_TOOLTIP_DATA_ROAMING,
    ACTION_ROAMING_SETTING,
    ACTION_APN_SETTING,
    ACTION_APN_SETTING_DONE,
}

// The eSIM a home-screen widget draws; made by uq.createWidgetData for SimWidget, drawn by SimWidgetUtils.
package model

import com.calralia.common.io.model.DarkLight
import com.calralia.common.io.model.WidgetBackgroundType
import com.calralia.model.Operator.ThemeMode

data class WidgetSim(
    val title: String,
    val subtitle: String?,
    val count: Int,
    val action: WidgetAction,
    val phoneNumber: String?,
    val smsNumber: String?,
    val isUnlimited: Boolean,
    val dataUsed: Int,
    val dataTotal: Int,
    val lastUpdated: Long,
    val primaryColor: String,
    val secondaryColor: String?,
    val colorScheme: ThemeMode,
    val backgroundType: WidgetBackgroundType = DarkLight,
)

// The eSIM detail's networks row (the operator's network names, a tap opening its networks, or its networks per country when it covers several), written from its caller SectionPlanInfo.
package networks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.localization.Babel2
import app.localization.getNetworkLabel
import com.calralia.common.io.model.EsimType
import com.calralia.sdk.model.Network
import com.calralia.sdk.model.OperatorIdRequest
import com.calralia.trek.type.localTypography
import kotlinx.collections.immutable.ImmutableList
import theme.spacing.LocalSpacing

@Composable
fun NetworkList(
    networks: ImmutableList<Network>,
    operatorId: OperatorIdRequest,
    esimType: EsimType,
    countryCount: Int,
    modifier: Modifier = Modifier,
    onClick: (OperatorIdRequest, Boolean, EsimType) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(operatorId, countryCount <= 1, esimType) }
            .padding(vertical = LocalSpacing.current.componentS),
    ) {
        Text(text = Babel2.INSTANCE.getNetworkLabel(), style = localTypography.current.titleStyle)
        Text(text = networks.joinToString { it.network }, style = localTypography.current.bodyM)
    }
}

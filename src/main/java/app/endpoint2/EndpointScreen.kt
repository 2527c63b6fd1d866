/*
 * Shows a list of endpoints for the user to pick from, with the chosen one highlighted.
 * EndpointScreenRoute reads the view model's state and passes the endpoint list, the current
 * selection and callbacks to EndpointScreen. EndpointScreen draws a header, one HighlightBanner
 * card per endpoint, and a footer with reset and save buttons. Tapping a card calls the view
 * model's saveEndpoint, and Reset calls resetEndpoint. Save runs an action supplied by the caller,
 * and these composables keep no state of their own.
 */
package app.endpoint2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.endpoint.Endpoint
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Used only by the LazyColumn in EndpointScreen, because HighlightBanner declares a local value
 * with the same name that hides it.
 */
private val backgroundColor: Color = Color(0xFF1E1F22)

/**
 * Marks the selected card and also fills the Save button, so changing it restyles both.
 */
private val selectedColor: Color = Color(0xFF1EB980)

private val dangerTextColor: Color = Color(0xFFFF392E)

/**
 * Border and tint for danger-zone cards that are not selected, while dangerTextColor is only for
 * the "Danger" label.
 */
private val dangerColor: Color = Color(0xFFFF6961)

private val defaultColor: Color = Color(0xFF778899)

@Composable
fun HighlightBanner(
    endpoint: Endpoint,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The branch order gives selection priority, so a selected danger-zone endpoint shows the
    // selected color, not the danger color.
    val backgroundColor = when {
        isSelected -> selectedColor
        endpoint.isDangerZone() -> dangerColor
        else -> defaultColor
    }

    // A single color drives both the fill, at 20% opacity, and the 1 dp border at full opacity.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = backgroundColor.copy(alpha = 0.2f)
        ),
        border = BorderStroke(1.dp, backgroundColor)
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = endpoint.name,
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = endpoint.value,
                color = Color.White
            )

            // Uses the same priority as the color choice, so a selected danger endpoint hides the
            // label as well as the red styling.
            if (endpoint.isDangerZone() && !isSelected) {
                Text(
                    text = "Danger",
                    color = dangerTextColor
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * The first button, "Reset Endpoint", fires onFirstStep, and the second, "Save Endpoint", fires
 * onSecondStep.
 */
@Composable
private fun DevOptionsFooter(
    onFirstStep: () -> Unit,
    onSecondStep: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(4.dp))

        Button(
            onClick = onFirstStep,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            shape = RoundedCornerShape(4.dp)
        ) {
            Text("Reset Endpoint")
        }

        Button(
            onClick = onSecondStep,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = selectedColor
            )
        ) {
            Text("Save Endpoint")
        }
    }
}

@Composable
private fun DevOptionsHeader(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Select the endpoint",
            modifier = Modifier.padding(16.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(4.dp))
    }
}

@Composable
fun EndpointScreen(
    endpoints: ImmutableList<Endpoint>,
    selectedEndpoint: Endpoint? = null,
    onEndpointSelected: (Endpoint) -> Unit = {},
    onFirstStepClicked: () -> Unit = {},
    onSecondStepClicked: () -> Unit = {}
) {
    Scaffold { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .background(backgroundColor)
                .fillMaxWidth()
        ) {
            item {
                DevOptionsHeader()
            }

            // Items are looked up by index with no key, so Compose tracks each card by its
            // position in the list.
            items(count = endpoints.size) { int ->
                val endpoint = endpoints[int]
                // Relies on Endpoint's equality, and a null selection matches no endpoint, so no
                // card is highlighted.
                val isSelected = endpoint == selectedEndpoint
                HighlightBanner(
                    endpoint = endpoint,
                    isSelected = isSelected,
                    onClick = { onEndpointSelected(endpoint) }
                )
            }

            item {
                DevOptionsFooter(
                    onFirstStep = onFirstStepClicked,
                    onSecondStep = onSecondStepClicked
                )
            }
        }
    }
}

@Composable
fun EndpointScreenRoute(
    viewModel: EndpointViewModel,
    onSecondStepAction: () -> Unit = {}
) {
    // Collecting the state here recomposes the screen on each new state emission.
    val state by viewModel.state.collectAsState()

    EndpointScreen(
        endpoints = state.endpoints.toImmutableList(),
        selectedEndpoint = state.selectedEndpoint,
        onEndpointSelected = viewModel::saveEndpoint,
        onFirstStepClicked = viewModel::resetEndpoint,
        onSecondStepClicked = onSecondStepAction,
    )
}

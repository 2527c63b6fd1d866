/*
 * Draws one screen with a title and two full-width buttons stacked from the top. Each button calls
 * one of the two navigation lambdas passed in. The screen holds no state of its own, so the caller
 * decides what each button does, and it can be shown with no-op lambdas.
 */
package app.devoptions.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun HomeScreen(
    navigateToEndpointSelection: () -> Unit,
    navigateToFeatureFlagSelection: () -> Unit,
) {
    // The Scaffold's inner padding is applied first, so the column starts inside the area the
    // Scaffold leaves free.
    Scaffold { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding).fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.padding(16.dp),
                text = "Dev Options",
                style = MaterialTheme.typography.titleLarge,
            )

            // Horizontal padding comes before fillMaxWidth, so the button fills the width that is
            // left after 16 dp on each side.
            Button(
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                onClick = navigateToEndpointSelection,
            ) {
                Text(text = "Change Endpoint")
            }

            // Top padding of 8 dp separates this button from the one above it, and the matching
            // horizontal padding keeps both buttons aligned.
            Button(
                modifier = Modifier.padding(top = 8.dp).padding(horizontal = 16.dp).fillMaxWidth(),
                onClick = navigateToFeatureFlagSelection,
            ) {
                Text(text = "Customize Feature Flags")
            }
        }
    }
}

// Preview content showing the home screen with no-op navigation.
private val previewContent: @Composable () -> Unit = {
    HomeScreen(
        navigateToEndpointSelection = {},
        navigateToFeatureFlagSelection = {},
    )
}

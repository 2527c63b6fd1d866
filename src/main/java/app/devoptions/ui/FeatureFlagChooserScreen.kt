/*
 * Shows a developer screen that lists feature flags with on/off switches, a search field and two
 * buttons, all driven by a view model's UI state. FeatureFlagChooserScreen collects that state and
 * passes it down as plain values plus callbacks. FeatureFlagChooserContent then picks either a
 * spinner or the list, depending on the state's variant. Toggles and search text go straight back
 * to the view model, and the screen changes only when a new state arrives. Reset clears the flags
 * through the view model and then runs the same accept callback that Apply changes uses.
 */
package app.devoptions.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import featureflags.FeatureFlag

@Composable
fun FeatureFlagChooserScreen(viewModel: FeatureFlagChooserViewModel, onAcceptChanges: () -> Unit) {
    // Collected as Compose state, so every new value from viewModel.uiState recomposes the screen
    // with the latest Loading or Content state.
    val uiStateValue by viewModel.uiState.collectAsState()
    Scaffold { innerPadding ->
        val currentState: FlagUiState = uiStateValue
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The arguments are positional, so their order must match FeatureFlagChooserContent's
            // parameters: toggle, search, accept, then reset.
            FeatureFlagChooserContent(
                currentState,
                viewModel::setFlagEnabled,
                viewModel::filterFlags,
                onAcceptChanges,
                {
                    // resetFlags runs before onAcceptChanges, so Reset restores the flags and then
                    // leaves the screen the same way Apply changes does. Apply itself never calls
                    // resetFlags.
                    viewModel.resetFlags()
                    onAcceptChanges()
                }
            )
        }
    }
}
@Composable
private fun FeatureFlagChooserContent(state: FlagUiState, onToggle: (FeatureFlag, Boolean) -> Unit, onSearchQueryChange: (String) -> Unit, onAcceptChanges: () -> Unit = {}, onReset: () -> Unit = {}) {
    val currentState: FlagUiState = state
    // Each variant maps to one body: a centered spinner while loading, and the full list once the
    // flags are present.
    when (currentState) {
        is FlagUiState.LoadingFlagState -> {
            FullScreenLoadingIndicator()
        }
        is FlagUiState.LoadedFlagState -> {
            // Only the flag pairs are passed down, and the list shows them in the order given,
            // with no sorting or filtering in this file.
            FeatureFlagListContent(currentState.flags, onToggle, onSearchQueryChange, onAcceptChanges, onReset)
        }
    }
}
@Composable
private fun FullScreenLoadingIndicator() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
@Composable
private fun FeatureFlagListContent(flags: List<Pair<FeatureFlag, Boolean>>, onToggle: (FeatureFlag, Boolean) -> Unit, onSearchQueryChange: (String) -> Unit, onAcceptChanges: () -> Unit, onReset: () -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Feature Flags",
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = "To apply the feature flag, you need to restart the app with the button below",
            modifier = Modifier
                .padding(vertical = 8.dp)
                .padding(horizontal = 16.dp),
            style = MaterialTheme.typography.bodyMedium
        )
        // The typed query is kept locally and also forwarded for filtering
        val searchQuery = remember { mutableStateOf("") }
        // The remembered query survives recomposition, but it starts over as an empty string
        // whenever this list leaves composition. That happens, for example, while the state is
        // back in loading, even if the view model still holds an earlier filter.
        SearchBar(
            searchQuery = searchQuery.value,
            onSearchQueryChange = { query ->
                searchQuery.value = query
                onSearchQueryChange(query)
            }
        )
        FeatureFlagList(flags, onToggle)
        ResetButton(onClick = onReset)
        ApplyChangesButton(onClick = onAcceptChanges)
    }
}
@Composable
private fun ColumnScope.FeatureFlagList(flags: List<Pair<FeatureFlag, Boolean>>, onToggle: (FeatureFlag, Boolean) -> Unit) {
    // weight(1f) gives the list only the height left after the texts, search bar and buttons, so
    // both buttons stay on screen under a long list. It needs the ColumnScope receiver.
    LazyColumn(modifier = Modifier.weight(1f)) {
        items(flags) { pair ->
            val (flag: FeatureFlag, enabled: Boolean) = pair
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f) lets the key take the spare width and wrap, which keeps the switch at
                // the end of the row.
                Text(
                    text = flag.key,
                    modifier = Modifier
                        .padding(16.dp)
                        .weight(1f)
                )
                Switch(
                    checked = enabled,
                    onCheckedChange = { isChecked -> onToggle(flag, isChecked) },
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
        }
    }
}
@Composable
fun SearchBar(searchQuery: String, modifier: Modifier = Modifier, onSearchQueryChange: (String) -> Unit) {
    // Padding is added to the caller's modifier, so any modifier passed in is kept and the 16 by
    // 10 dp inset is applied after it.
    Box(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextField(
                value = searchQuery,
                onValueChange = onSearchQueryChange,
                modifier = Modifier
                    .weight(1f)
                    .minimumInteractiveComponentSize(),
                singleLine = true,
                placeholder = {
                    Text("Search")
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = null
                    )
                },
                trailingIcon = {
                    AnimatedVisibility(
                        visible = !searchQuery.isBlank(),
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        IconButton(onClick = {
                            onSearchQueryChange("")
                        }) {
                            Icon(
                                imageVector = Icons.Default.Clear,
                                contentDescription = "Clear search"
                            )
                        }
                    }
                },
                shape = RoundedCornerShape(100),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = MaterialTheme.colorScheme.surface,
                    unfocusedContainerColor = MaterialTheme.colorScheme.surface
                )
            )
        }
    }
}
@Composable
private fun ResetButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(4.dp)
    ) {
        Text("Reset")
    }
}
@Composable
private fun ApplyChangesButton(onClick: () -> Unit) {
    // Chained paddings add up: Reset gets 16 dp above it and 16 dp on each side. Apply sits 8 dp
    // below Reset and leaves 16 dp at the bottom of the column.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 16.dp)
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(4.dp)
    ) {
        Text("Apply changes")
    }
}

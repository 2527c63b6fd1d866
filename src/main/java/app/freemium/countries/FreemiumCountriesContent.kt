/*
 * Renders a country search screen: FreemiumCountriesScreen reads two lifecycle-aware state flows
 * from the view model, routes one-off error events to a collector that shows alerts, and passes
 * plain values plus callbacks down to a content tree that holds no data of its own. The content
 * composable lays out a top bar, a shadowed search bar and a body, and SearchContent picks the
 * body from the current CountriesState: a country list, a centered progress animation, or a
 * centered no-data message. Typing forwards each query to the view model and clearing calls
 * resetCountries, so what is shown comes back through the flows, not local state.
 */
package app.freemium.countries

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.localization.LocaleHolder
import app.localization.noDataAvailable
import app.localization.freemiumCountriesTitle
import app.resources.ColorIds
import app.resources.ViewIds
import text.BodyText
import countrylist.CountryList
import textfield.TrekSearchBar
import theme.FontFamilies
import trek.components.TrekLottieProgressBar
import ui.topbar.TrekCenterAlignedTopBar
import app.localization.searchCountryPlaceholder

// ============================================================
// Screen
// ============================================================

@Composable
internal fun FreemiumCountriesScreen(
    onBackPress: () -> Unit,
    viewModel: FreemiumCountriesViewModel = viewModel(),
    onCountryClick: (String) -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates made while the screen is in the background show up as the latest value once it
    // returns.
    val state by viewModel.countries.collectAsStateWithLifecycle()
    // The search bar's text comes from this flow rather than local state, so a keystroke appears
    // only after the view model updates searchQueryFlow.
    val searchQuery by viewModel.searchQueryFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Show one-off events (errors) for the lifetime of the screen
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect starts once on first composition and keeps collecting until
        // the screen leaves composition, using the context captured at that time.
        viewModel.errors.collect(ToastEventCollector(context))
    }

    // Only plain values and lambdas are passed down; each lambda wraps a view model call, so the
    // content never holds the view model itself.
    FreemiumCountriesContent(
        state = state,
        searchQuery = searchQuery,
        onSearchQueryChange = { query -> viewModel.setSearchQuery(query) },
        onSearchClear = { viewModel.resetCountries() },
        onBackClick = onBackPress,
        onCountryClick = onCountryClick
    )
}

// ============================================================
// Main Screen Content
// ============================================================

@Composable
private fun FreemiumCountriesContent(
    state: CountriesState,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    onSearchClear: () -> Unit,
    onBackClick: () -> Unit,
    onCountryClick: (String) -> Unit
) {
    Scaffold(
        topBar = {
            TrekCenterAlignedTopBar(
                title = LocaleHolder.freemiumCountriesTitle,
                onBackClick = onBackClick
            )
        }
    ) { padding ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(ColorIds.screenBackground))
                .padding(padding)
        ) {

            // ---------------- SEARCH BAR ----------------
            Box(
                modifier = Modifier
                    .shadow(2.dp)
                    .background(colorResource(ColorIds.searchBarBackground))
            ) {
                // Read here in composition because the Done lambda runs later, outside
                // composition, where CompositionLocals cannot be read.
                val focusManager = LocalFocusManager.current
                TrekSearchBar(
                    value = searchQuery,
                    placeholder = LocaleHolder.searchCountryPlaceholder,
                    onValueChange = onSearchQueryChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(ViewIds.spacing))
                        .padding(bottom = dimensionResource(ViewIds.spacing))
                        .testTag("freemium_valid_countries_search_bar"),
                    // Dismiss the keyboard when the user presses Done
                    keyboardActions = KeyboardActions(
                        onDone = { focusManager.clearFocus() }
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    onClearButtonClick = onSearchClear
                )
            }

            // ---------------- CONTENT ----------------
            SearchContent(
                state = state,
                onCountryClick = onCountryClick
            )
        }
    }
}

// ============================================================
// Search Content
// ============================================================

@Composable
private fun SearchContent(
    state: CountriesState,
    onCountryClick: (String) -> Unit
) {
    // Shared by the loading and no-data branches so both fill the remaining space and center their
    // content; the list branch does not use it.
    val modifier = Modifier.fillMaxSize()

    when (state) {

        is CountriesState.DataFound -> {
            // The caller's onCountryClick is handed straight to CountryList, so whatever String it
            // reports reaches the callback given to FreemiumCountriesScreen.
            CountryList(
                countries = state.countries,
                onCountryClick = onCountryClick
            )
        }

        // Loading replaces only the body; the search bar above stays visible and editable.
        CountriesState.Loading -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TrekLottieProgressBar()
            }
        }

        CountriesState.NoDataFound -> {
            // Called during composition of this branch, so the message is fetched again on each
            // recomposition.
            val title = LocaleHolder.noDataAvailable()
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                BodyText(
                    text = title,
                    style = TextStyle(
                        color = colorResource(ColorIds.messageText),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamilies.fontFamily
                    )
                )
            }
        }
    }
}

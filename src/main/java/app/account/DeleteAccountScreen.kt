/*
 * Hosts an account-deletion flow in a bottom sheet and wires it to DeleteAccountViewModel.
 * DeleteAccountScreen asks once for deletion reasons and renders the view model's state. It sends
 * the chosen reason id and text as a DeleteAccount intent. It reacts to one-off effects by either
 * showing an error toast or moving to the profile route. DeleteAccountScreenContent owns the page
 * counter and the inner nav controller, so the sheet's back arrow steps between pages while
 * dismissing the sheet navigates up at app level.
 */
package app.account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.backhandler.LocalBackCallback
import app.localization.Babel2
import app.localization.getDeleteAccountButton
import app.localization.getErrorLabel
import app.localization.getPageCounterText
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import com.calralia.navigation.NavHome
import com.calralia.trek.components.TrekToast
import deleteaccount.nav.DeleteAccountNavHost
import kotlinx.coroutines.flow.collectLatest
import trek.components.ToastPosition
import trek.components.BottomSheetScaffold

/**
 * Stateful entry point; the inner NavHostController is remembered here so it is kept across
 * recompositions of the content.
 */
@Composable
fun DeleteAccountScreen(
    modifier: Modifier = Modifier,
    viewModel: DeleteAccountViewModel = viewModel(),
) {
    val appNavigator = LocalAppNavigator.currentOrThrow
    val onBackCallback = LocalBackCallback.current
    val modelState = viewModel.stateFlow.collectAsState()
    val navController = rememberNavController()
    // Holds the latest delete error for the toast; null means no toast is visible.
    val errorMessage = remember { mutableStateOf<String?>(null) }

    LaunchedEffect(Unit) {
        // Collects one-off effects while the screen stays in composition; collectLatest cancels
        // handling of an earlier effect if a newer one arrives.
        viewModel.sharedFlow.collectLatest { effect ->
            when (effect) {
                is DeleteAccountViewModel.Effect.DeleteError -> {
                    errorMessage.value = effect.message
                }

                is DeleteAccountViewModel.Effect.DeleteSuccess -> {
                    onBackCallback.disable()
                    // Pops the back stack up to and including the NavHome entry before opening the
                    // profile, so going back from there does not return to this flow.
                    appNavigator.navigate(NavHome.profile) {
                        popUpTo(NavHome::class) { inclusive = true }
                    }
                }
            }
        }
    }

    LaunchedEffect(Unit) {
        // Reasons are requested once on entering composition, in an effect separate from the
        // effect collector.
        viewModel.handleIntent(DeleteAccountViewModel.Intent.GetReasons)
    }

    DeleteAccountScreenContent(
        model = modelState.value,
        navController = navController,
        modifier = modifier,
        errorMessage = errorMessage.value,
        onErrorDismissed = { errorMessage.value = null },
        onBackClick = { appNavigator.navigateUp() },
        onReasonSelected = { id, reason ->
            viewModel.handleIntent(DeleteAccountViewModel.Intent.DeleteAccount(id, reason))
        },
    )
}

@Composable
private fun DeleteAccountScreenContent(
    model: DeleteAccountViewModel.Model,
    navController: NavHostController,
    modifier: Modifier = Modifier,
    errorMessage: String? = null,
    onErrorDismissed: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onReasonSelected: (Int, String) -> Unit,
) {
    // One-based step index, starting at 1 and updated by the nav host whenever a page opens.
    val currentIndex = remember { mutableIntStateOf(1) }
    val title = Babel2.INSTANCE.getDeleteAccountButton()
    // The page total is fixed at two, so once the second page opens the subtitle is built from "2"
    // and "2".
    val pageText = Babel2.INSTANCE.getPageCounterText(currentIndex.intValue.toString(), "2")

    // The back arrow shows only past the first page and pops the inner nav stack, while dismissing
    // the sheet calls onBackClick; propagateMinConstraints follows the loading flag.
    BottomSheetScaffold(
        propagateMinConstraints = model.isLoading,
        headerTitle = title,
        onDismiss = onBackClick,
        modifier = modifier,
        subtitle = pageText,
        showBack = currentIndex.intValue > 1,
        onBack = { navController.popBackStack() },
    ) { innerPadding ->
        Box(
            modifier = Modifier.padding(top = innerPadding.calculateTopPadding()),
            contentAlignment = Alignment.TopStart,
        ) {
            // Confirming on a page passes the reason id and text straight to onReasonSelected,
            // which becomes the DeleteAccount intent.
            DeleteAccountNavHost(
                model = model,
                // Keeps the page counter in sync with the current step
                onPageOpened = { currentIndex.intValue = it },
                navController = navController,
                onDeleteConfirmed = onReasonSelected,
            )

            // Declared after the nav host in the Box so it draws above the pages; a dismiss
            // callback with false clears the error through onErrorDismissed.
            TrekToast(
                title = Babel2.INSTANCE.getErrorLabel(),
                text = errorMessage ?: "",
                isVisible = errorMessage != null,
                position = ToastPosition.Top,
                onDismiss = { if (!it) onErrorDismissed() }
            )
        }
    }
}

/*
 * Binds MySimsViewModel to MySimsScreenBody: state comes from the model's state flow, actions go
 * back as MySimsEvent intents, and shared-flow values become a local dialog state until dismissed.
 * It logs one visit event on entry and, when isDeletedData turns true, reports the deletion and
 * then clears its keys from the NavHome entry.
 */
package com.calralia.mysim.v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.calralia.navigation.NavHome
import androidx.compose.ui.unit.dp
import app.navigation.LocalAppNavigator

@Composable
fun MySimsScreen(
    topPadding: Float,
    bottomPadding: Float,
    isDeletedData: Boolean,
    modifier: Modifier = Modifier,
    deletedSimId: Int? = null,
    // The graph makes it (its key is the class name), as for the other screens of the v1.5 home.
    model: MySimsViewModel = hiltViewModel(),
) {
    val uiState by model.stateFlow.collectAsStateWithLifecycle()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    var dialogState by remember { mutableStateOf<DeleteDialogState?>(null) }
    val navigator = LocalAppNavigator.current

    // Keyed on Unit, so the visit is logged once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        model.handleIntent(MySimsEvent.LogVisitMyEsimScreenEvent)
    }

    // Runs again whenever isDeletedData changes, but sends the event only when it becomes true; deletedSimId
    // may still be null.
    LaunchedEffect(isDeletedData) {
           if(isDeletedData){

               model.handleIntent(MySimsEvent.SimDeletedEvent(deletedSimId))
               // Both keys are removed only after the event is sent; the safe calls skip removal
               // when there is no navigator or controller.
               navigator?.appNavHostController?.getBackStackEntry<NavHome>()?.savedStateHandle?.remove<Boolean>("deleted")
               navigator?.appNavHostController?.getBackStackEntry<NavHome>()?.savedStateHandle?.remove<Int>("deletedSimId")
           }
    }

    LaunchedEffect(model) {
        // Collection is cancelled below STARTED and restarts on return, so dialog values are
        // applied only while started, and each emission replaces the current dialog.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            model.sharedFlow.collect { dialogState = it }
        }
    }

    MySimsScreenBody(
        uiState,
        topPadding.dp,
        bottomPadding.dp,
        dialogState,
        { dialogState = null },
        { model.handleIntent(MySimsEvent.RefreshListEvent) },
        { model.handleIntent(MySimsEvent.RequestNewPageEvent(it)) },
        modifier
    )
}

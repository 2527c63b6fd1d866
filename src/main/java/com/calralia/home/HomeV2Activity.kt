/*
 * Builds the activity's home screen. onCreate feeds the HomeViewModel's events into a
 * SheetController, then sets Compose content where a bottom-sheet navigator backs the nav
 * controller and AppNavHost renders inside a modal sheet layout. Composables below it get the view
 * model through LocalHomeStateHolder and the navigator through LocalAppNavigator. A permission
 * result whose request code matches PermissionHelper's code emits on the EventBus when its first
 * entry is granted.
 */
package com.calralia.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import app.util.collectWhenResumed
import app.events.EventBus
import app.theme.colors.TransparentColor
import app.identity2.PermissionHelper
import app.navigation.LocalAppNavigator
import app.navigation.rememberAppNavigator
import app.home.HomeViewModel
import app.simcontract.GardaTixContract
import state.LocalHomeStateHolder
import kq.SheetController
import app.theme.radius.LocalRadius
import app.theme.TrekTheme
import app.home.nav.AppNavHost
import javax.inject.Inject

/**
 * Activity hosting the home_v2 screen with bottom sheet navigation.
 */
@AndroidEntryPoint
class HomeV2Activity : HomeHiltActivity() {

    companion object {
        /**
         * Callers start this screen with the returned intent, which carries no extras.
         */
        fun newIntent(context: Context): Intent = Intent(
            context,
            HomeV2Activity::class.java,
        )
    }

    @Inject
    lateinit var gardaTixContract: GardaTixContract

    private val accessViewModel: HomeViewModel by viewModels()

    @OptIn(ExperimentalMaterialApi::class, ExperimentalMaterialNavigationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // The callback gets the controller's shown flag and passes it to updateRefreshing, so the
        // view model's refreshing state follows the sheet.
        val sheetController = SheetController { shown ->
            accessViewModel.updateRefreshing(shown)
        }

        accessViewModel.loadLanguages()

        collectWhenResumed {
            sheetController.collect(accessViewModel.events)
        }

        setContent {
            TrekTheme {
                // skipHalfExpanded limits the sheet to hidden or fully expanded, with no half-open
                // stop.
                val sheetState = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = true,
                )
                // Keyed on sheetState, so the navigator is rebuilt only when a new sheet state is
                // created. The same instance must reach both rememberNavController and
                // ModalBottomSheetLayout so sheet destinations show in this layout.
                val bottomSheetNavigator = remember(sheetState) { BottomSheetNavigator(sheetState) }
                val navController = rememberNavController(bottomSheetNavigator)
                val appNavigator = rememberAppNavigator(navController)
                // Only the top corners take the section radius. The bottom corners use the none
                // radius because the modal sheet rises from the bottom edge.
                val sheetShape = RoundedCornerShape(
                    topStart = LocalRadius.current.section,
                    topEnd = LocalRadius.current.section,
                    bottomStart = LocalRadius.current.none,
                    bottomEnd = LocalRadius.current.none,
                )

                CompositionLocalProvider(
                    LocalAppNavigator provides appNavigator,
                    LocalHomeStateHolder provides accessViewModel,
                ) {
                    ModalBottomSheetLayout(
                        bottomSheetNavigator = bottomSheetNavigator,
                        sheetShape = sheetShape,
                        sheetBackgroundColor = TransparentColor,
                    ) {
                        AppNavHost(gardaTixContract)
                    }
                }
            }
        }

        accessViewModel.trackStartup()
    }

    // region Life Cycle Override

    private fun handlePermissionResult(grantResults: IntArray) {
        // An empty grantResults makes firstOrNull return null, which counts as not granted. Only
        // the first permission's result is checked.
        val isGranted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        if (isGranted) {
            EventBus.INSTANCE.emit()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        if (requestCode == PermissionHelper.INSTANCE.permissionRequestCode) {
            handlePermissionResult(grantResults)
        }
        // The superclass call runs for every request code, including the one handled above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // endregion Life Cycle Override
}

/*
 * Hosts a two-screen freemium flow inside a Fragment's ComposeView: an info screen and a country
 * list. A Compose NavHost switches between routes named after Section.Info and
 * Section.Destinations, with fade-and-slide transitions. Leaving the flow and opening a package
 * detail go through the Fragment's own NavController instead. Tapping valid destinations both
 * navigates and records a tracking event in the fragment-scoped FreemiumViewModel. Picking a
 * country passes its id to the injected PackageDetailNavigator.
 */
package com.calralia.freemium

import android.os.Bundle
import android.view.View
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.findNavController
import app.config.keys.FreemiumViewModel
import app.config.keys.Section
import app.extensions.setStatusBarColorFromResource
import app.freemium.countries.FreemiumCountriesScreen
import app.freemium.countries.FreemiumCountriesViewModel
import app.resources.ColorIds
import app.ui.common.FragmentViewBindingDelegate
import com.calralia.freemium.databinding.FragmentFreemiumInfoBinding
import dagger.hilt.android.AndroidEntryPoint
import freemium.ui.FreemiumInfoScreen
import javax.inject.Inject
import navigation.PackageDetailNavigator
import app.theme.TrekTheme

@AndroidEntryPoint
class FreemiumInfoFragment :
    Hilt_FreemiumInfoFragment(FreemiumLayoutIds.layoutResId) {
    /**
     * The binding is tied to this fragment's view, so it is only usable while the view exists.
     */
    private val binding: FragmentFreemiumInfoBinding by FragmentViewBindingDelegate(FragmentFreemiumInfoBinding::class.java, this)

    private val viewModel: FreemiumViewModel by viewModels()

    @Inject lateinit var navigator: PackageDetailNavigator

    override fun onResume() {
        super.onResume()
        // The colour is reapplied on every resume, so it is restored whenever the fragment returns
        // to the foreground.
        setStatusBarColorFromResource(ColorIds.freemiumStatusBar)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.apply {
            // The composition is disposed with the fragment's view tree rather than with the
            // fragment, so a recreated view starts a fresh composition.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                // This controller is remembered inside the composition and handles only the inner
                // Info/Destinations graph. findNavController() refers to the Fragment's outer
                // graph.
                val navController = rememberNavController()
                TrekTheme {
                    // Forward moves slide toward Start and pops slide toward End, so going back
                    // visually reverses the forward motion.
                    NavHost(
                        navController = navController,
                        startDestination = Section.Info.name,
                        enterTransition = {
                            fadeIn() + slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
                        },
                        popEnterTransition = {
                            fadeIn() + slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
                        },
                        popExitTransition = {
                            fadeOut() + slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
                        },
                        exitTransition = {
                            fadeOut() + slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
                        },
                    ) {
                        // Back on the info screen calls navigateUp on the Fragment's controller,
                        // which leaves the whole flow. The valid-destinations tap navigates first
                        // and then records the tracking event.
                        composable(
                            route = Section.Info.name,
                            content = { backStackEntry: NavBackStackEntry ->
                                FreemiumInfoScreen(
                                    onBackPress = { findNavController().navigateUp() },
                                    onValidDestinationsClick = {
                                        navController.navigate(Section.Destinations.name)
                                        viewModel.trackValidDestinationsTapped()
                                    },
                                )
                            },
                        )
                        // hiltViewModel() scopes FreemiumCountriesViewModel to this back stack
                        // entry, and this local name shadows the fragment's viewModel. Back here
                        // pops only the inner stack, returning to Info. A country click converts
                        // the id with toInt() and hands it to the navigator along with the
                        // Fragment's outer controller.
                        composable(
                            route = Section.Destinations.name,
                            content = { backStackEntry: NavBackStackEntry ->
                                val viewModel: FreemiumCountriesViewModel = hiltViewModel()
                                FreemiumCountriesScreen(
                                    onBackPress = { navController.popBackStack() },
                                    viewModel = viewModel,
                                    onCountryClick = { packageId ->
                                        navigator.navigateToPackageDetail(findNavController(), packageId.toInt())
                                    },
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}

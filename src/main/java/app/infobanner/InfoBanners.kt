/*
 * Lays out a list of info banners: exactly one banner is shown alone at full width inside a padded
 * box, while any other count goes to a horizontally scrolling row of fixed-width cards. Both
 * layouts map each InfoBanner case to its own composable and route clicks to the matching
 * callback, with image banners handing themselves back through imageHandle. The caller's modifier
 * styles the outer container, and both layouts bound height to the 74–128 dp range.
 */
package app.infobanner

import app.banners.InfoBanner
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import app.resources.DimenIds
import kotlinx.collections.immutable.ImmutableList

@Composable
fun InfoBanners(
    banners: ImmutableList<InfoBanner>,
    onFreemiumBannerClick: () -> Unit,
    onReferrerBannerClick: () -> Unit,
    onCorporateClick: () -> Unit,
    modifier: Modifier = Modifier,
    imageHandle: (InfoBanner) -> Unit = {},
) {
    // Only a size of exactly 1 picks the single layout; an empty list also takes the else branch
    // and still draws a padded row at least 74 dp tall with no children.
    when (banners.size) {
        1 -> {
            ShowSingleBanner(
                banners.first(),
                onFreemiumBannerClick,
                onReferrerBannerClick,
                onCorporateClick,
                modifier = modifier,
                imageHandle = imageHandle
            )
        }

        else -> {
            // This branch, like the single-banner call, passes the caller's modifier on.
            HorizontalScrollView(
                banners,
                onFreemiumBannerClick,
                onReferrerBannerClick,
                onCorporateClick,
                modifier,
                imageHandle
            )
        }
    }
}

/**
 * Modifier order matters here: padding comes after heightIn, so with a spacing of s the banners
 * get at most 128 − 2s dp, whereas ShowSingleBanner pads before heightIn and gives its banner the
 * full 128 dp; the opt-in is needed for testTagsAsResourceId.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun HorizontalScrollView(
    banners: ImmutableList<InfoBanner>,
    onFreemiumBannerClick: () -> Unit,
    onReferrerBannerClick: () -> Unit,
    onCorporateClick: () -> Unit,
    modifier: Modifier = Modifier,
    imageHandle: (InfoBanner) -> Unit = {}
) {
    // Horizontally scrollable row of banners
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .heightIn(min = 74.dp, max = 128.dp)
            .padding(dimensionResource(DimenIds.spacing)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(DimenIds.spacing)),
        verticalAlignment = Alignment.Top,
    ) {
        // Every banner gets its own fixed 290 dp width, so the row scrolls once their total width
        // plus spacing exceeds the space it has; the caller's modifier stays on the row, not on
        // the cards.
        banners.forEach { bannerState ->
            val bannerModifier = Modifier.width(290.dp)

            when (bannerState) {
                InfoBanner.Freemium -> {
                    FreemiumBanner(
                        onClick = onFreemiumBannerClick,
                        modifier = bannerModifier
                            .testTag("howto_freemium_banner")
                            .semantics(mergeDescendants = false) {
                                // Exposes the freemium banner's test tag as a resource id so UI
                                // Automator tests can find it, while mergeDescendants = false
                                // keeps its children's semantics separate.
                                testTagsAsResourceId = true
                            }
                    )
                }

                is InfoBanner.PendingOrganisation -> {
                    PendingOrganisationBanner(
                        onClick = onCorporateClick,
                        orgName = bannerState.orgName,
                        modifier = bannerModifier
                    )
                }

                InfoBanner.Referrer -> {
                    ReferrerBanner(
                        onClick = onReferrerBannerClick,
                        modifier = bannerModifier
                    )
                }

                is InfoBanner.Image -> {
                    // ImageBanner's click takes no argument, so the lambda captures this banner
                    // and passes it to imageHandle, letting the caller tell which image was
                    // tapped.
                    ImageBanner(bannerState, onClick = { imageHandle(bannerState) }, modifier = bannerModifier)
                }
            }
        }
    }
}

/**
 * Same case mapping as the scrolling row, but each banner fills the width instead of using the
 * fixed 290 dp, and the freemium test tag is the same so tests find it in either layout.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ShowSingleBanner(
    banner: InfoBanner,
    onFreemiumBannerClick: () -> Unit,
    onReferrerBannerClick: () -> Unit,
    onCorporateClick: () -> Unit,
    modifier: Modifier = Modifier,
    imageHandle: (InfoBanner) -> Unit = {}
) {
    // Single banner - fills the available width
    Box(
        modifier = modifier
            .padding(dimensionResource(DimenIds.spacing))
            .heightIn(min = 74.dp, max = 128.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        when (banner) {
            InfoBanner.Freemium -> {
                FreemiumBanner(
                    onClick = onFreemiumBannerClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("howto_freemium_banner")
                        .semantics(mergeDescendants = false) {
                            testTagsAsResourceId = true
                        }
                )
            }

            is InfoBanner.PendingOrganisation -> {
                PendingOrganisationBanner(
                    onClick = onCorporateClick,
                    orgName = banner.orgName,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            InfoBanner.Referrer -> {
                ReferrerBanner(
                    onClick = onReferrerBannerClick,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            is InfoBanner.Image -> {
                ImageBanner(banner, onClick = { imageHandle(banner) }, modifier = Modifier.fillMaxWidth())
            }
        }
    }
}

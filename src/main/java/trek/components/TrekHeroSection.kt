/*
 * Shows a swipeable carousel of hero items with a page indicator beneath it. One pager state,
 * sized from heroItems, drives both the HorizontalPager and the TrekPaginatorControl, so the
 * indicator follows the page the pager reports as current. Each page is built from the matching
 * TrekHeroItemData entry, and button clicks are reported through onHeroItemClick.
 */
package trek.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.ui.platform.testTag
import theme.spacing.LocalSpacing

@Composable
internal fun heroSection(
    heroItems: ImmutableList<TrekHeroItemData>,
    modifier: Modifier = Modifier,
    onHeroItemClick: (Int) -> Unit = {},
) {
    // The page count is read through a lambda, so a new heroItems list changes the count. An empty
    // list gives zero pages, and the indicator below stays hidden.
    val pagerState = rememberPagerState { heroItems.size }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .testTag("hero-section_horizontal-pager")
                .fillMaxWidth()
        ) {
            // `it` is the page index, from 0 up to heroItems.size minus one, so the list and the
            // pager count must stay the same size.
            val data = heroItems[it]
            TrekHeroItem(
                title = data.title,
                description = data.description,
                image = data.image,
                buttonTitle = data.buttonTitle,
                action = { onHeroItemClick(it) },
            )
        }
        // Page indicator is only shown when there is more than one item
        if (heroItems.size > 1) {
            // currentPage is read here, so the indicator recomposes as the user swipes; with three
            // items, settling on the second page passes currentItem 1.
            TrekPaginatorControl(
                itemCount = heroItems.size,
                currentItem = pagerState.currentPage,
                modifier = Modifier
                    .testTag("hero-section_paginator-control")
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        horizontal = LocalSpacing.current.componentM,
                        vertical = LocalSpacing.current.componentS,
                    )
            )
        }
    }
}

/*
 * Builds the package-selection card for one product: the plans are split into sections, the user
 * picks one list of packages through tabs, and each package is shown as a clickable card grouped
 * by validity. ProductPackageSection drives everything. It turns the ProductPlan into sections
 * with getPlans, keeps two remembered indices (section tab and Classic/Unlimited tab), and
 * resolves the shown list with getPlansToDisplay. That list goes to PackageItems for rendering and
 * is reported through onPlansDisplayed. Suggested broader-coverage plans are drawn below the
 * packages only when any are passed in.
 */
package app.catalog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.calralia.sdk.model.VerificationStatus
import com.calralia.trek.components.ZentaLixUI
import com.calralia.trek.type.localTypography
import app.plan.SuggestedPlanUI
import app.localization.Babel2
import app.theme.colors.LocalAppColors
import app.icons.IconGroup
import app.icons.IdentificationIcon
import app.icons.UnavailableIcon
import app.icons.ChevronLeft
import app.icons.ChevronRight
import trek.components.TrekCard
import trek.components.TrekPackageCard
import trek.components.TrekPackageCardBanner
import trek.components.TrekPackageCardBannerType
import trek.components.TrekSecondaryTab
import trek.components.TrekTab
import trek.components.TrekIcon
import trek.components.TrekSectionCard
import testing.testId
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.localization.getOutOfStock

/**
 * Produces zero, one or two sections in a fixed order: plain data first, then the roaming
 * data/calls/texts section. A section is added when either its regular or its unlimited list has
 * entries, so a section may hold only one of the two lists.
 */
private fun getPlans(
    plan: ProductPlan,
): List<PlanSection> {
    val plans = mutableListOf<PlanSection>()
    if (plan.dataPlans.isNotEmpty() || plan.unlimitedDataPlans.isNotEmpty()) {
        plans.add(
            PlanSection(
                isRoaming = false,
                title = "Data",
                dataPlans = plan.dataPlans,
                unlimitedPlans = plan.unlimitedDataPlans
            )
        )
    }

    // A product with only DVT plans yields a single section whose isRoaming is true, and the
    // caller then shows no section tabs.
    if (plan.dvtPlans.isNotEmpty() || plan.unlimitedDVTPlans.isNotEmpty()) {
        plans.add(
            PlanSection(
                isRoaming = true,
                title = "Data / Calls / Texts",
                dataPlans = plan.dvtPlans,
                unlimitedPlans = plan.unlimitedDVTPlans
            )
        )
    }

    return plans
}

/**
 * Chooses which of a section's two lists to show; tabIndex only matters when both lists are
 * non-empty.
 */
@Composable
private fun getPlansToDisplay(
    section: PlanSection,
    tabIndex: Int,
): ImmutableList<ZentaLixUI> {
    // Example: with both lists filled, tabIndex 0 gives dataPlans and any other value gives
    // unlimitedPlans. With only unlimited plans, the result is unlimitedPlans whatever tabIndex
    // holds, because the final else is reached.
    return if (section.dataPlans.isNotEmpty() && section.unlimitedPlans.isNotEmpty()) {
        if (tabIndex == 0) {
            section.dataPlans
        } else {
            section.unlimitedPlans
        }
    } else if (section.dataPlans.isNotEmpty()) {
        section.dataPlans
    } else {
        section.unlimitedPlans
    }
}

// Shows the amount without the currency, followed by the currency.
@Composable
private fun PriceRow(
    left: String,
    right: String,
    modifier: Modifier = Modifier,
) {
    // The amount and the currency use different type sizes, so they are two Text nodes on a shared
    // vertical centre.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Example: left "12.50 USD" and right "USD" give "12.50". The currency is removed wherever
        // it appears, and the remaining spaces are trimmed.
        Text(
            text = left.replace(right, "").trim(),
            color = LocalAppColors.current.contentSecondary,
            style = localTypography.current.headlineSmall,
        )
        Spacer(modifier = Modifier.width(LocalSpacing.current.componentXS))
        Text(
            text = right,
            color = LocalAppColors.current.contentSecondary,
            style = localTypography.current.bodySmall,
        )
    }
}

/**
 * Renders one card per package, and a banner may be placed under a card depending on stock and
 * verification flags.
 */
@Composable
private fun PackageItems(
    plans: ImmutableList<ZentaLixUI>,
    onPackageSelect: (ZentaLixUI) -> Unit = {},
) {
    // compareBy on the key orders groups by ascending validity, and compareValues puts a null
    // validity ahead of every number. Example: validities 30, null, 7 produce groups in the order
    // null, 7, 30.
    val groupedPlans = plans
        .groupBy { it.validity }
        .toSortedMap(compareBy { it })

    Column {
        groupedPlans.forEach { (day, plan) ->
            if (day != null) {
                Spacer(modifier = Modifier.height(LocalSpacing.current.componentXL))
                Text(
                    text = "$day days",
                    modifier = Modifier.fillMaxWidth().testId("product-package-section_package-item-text"),
                    color = LocalAppColors.current.textPrimary,
                    style = localTypography.current.titleSmall,
                )
                Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
            }
            plan.forEach { ui ->
                // The card is drawn above the banner that is shifted up beneath it.
                TrekPackageCard(
                    ui,
                    Modifier.zIndex(1f).fillMaxWidth(),
                    onClick = { onPackageSelect(ui) }
                )

                // The branches are checked in order, so an out-of-stock package shows only the
                // unavailable banner even if it also meets the verification conditions. A null
                // isStock does not count as out of stock.
                when {
                    ui.isStock == false -> {
                        // The negative y offset pulls the banner up under the card's bottom edge,
                        // and the horizontal padding keeps it narrower than the card.
                        TrekPackageCardBanner(
                            TrekPackageCardBannerType.Normal,
                            Babel2.INSTANCE.getOutOfStock(),
                            IconGroup.UnavailableIcon,
                            Modifier
                                .offset(y = (-4).dp)
                                .padding(horizontal = LocalSpacing.current.componentL)
                                .testId("product-package-section_unavailable-esim"),
                        )
                    }

                    // The verification banner needs all three conditions: operator KYC, isKycVerify 1,
                    // and a status other than APPROVED.
                    ui.isOperatorKyc == true &&
                            ui.isKycVerify == 1 &&
                            ui.kycStatus != VerificationStatus.APPROVED -> {
                        TrekPackageCardBanner(
                            TrekPackageCardBannerType.Warning,
                            "To purchase this eSIM, please have a valid ID ready for identity verification.",
                            IconGroup.IdentificationIcon,
                            Modifier
                                .offset(y = (-4).dp)
                                .padding(horizontal = LocalSpacing.current.componentL),
                        )
                    }
                }
                // Adds the gap after each card or card-plus-banner pair, including after the last
                // one in a group.
                Spacer(modifier = Modifier.padding(top = LocalSpacing.current.componentM))
            }
        }
    }
}

/**
 * Tab titles come straight from the section titles, and the selected index is owned by the caller.
 */
@Composable
private fun TabSection(
    plans: ImmutableList<PlanSection>,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    onTabSelect: (Int) -> Unit,
) {
    TrekTab(
        modifier = modifier.fillMaxWidth(),
        tabTitles = plans.map { it.title }.toImmutableList(),
        selectedTab = selectedIndex,
        onTabSelected = onTabSelect,
        scrollable = plans.size > 2,
    )
}

/**
 * The whole padded column is the click target and reports the plan's slug, which may be null,
 * together with its title.
 */
@Composable
private fun SuggestedPackageItem(
    plan: SuggestedPlanUI,
    onClick: (slug: String?, name: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    TrekCard(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier
                .padding(LocalSpacing.current.componentL)
                .testId("product-package-section_onboarded-coverage")
                .clickable { onClick(plan.slug, plan.title) },
        ) {
            Row {
                // The flag image is forced into a fixed 42×32 box with FillBounds, so it may
                // stretch, and it shows a placeholder colour while loading.
                AsyncImage(
                    model = plan.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .height(32.dp)
                        .width(42.dp)
                        .clipToBounds()
                        .clip(RoundedCornerShape(LocalRadius.current.thumbnail)),
                    placeholder = ColorPainter(LocalAppColors.current.placeholder),
                    contentScale = ContentScale.FillBounds,
                )
                Spacer(modifier = Modifier.padding(horizontal = LocalSpacing.current.componentM))
                Text(
                    text = plan.title,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .fillMaxWidth()
                        .testId("product-package-section_suggested-plan"),
                    color = LocalAppColors.current.textPrimary,
                    style = localTypography.current.titleSmall,
                )
            }
            Row(
                modifier = Modifier
                    .padding(top = LocalSpacing.current.componentM)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the price take all the space the chevron does not use, which
                // pushes the chevron to the trailing edge.
                PriceRow(
                    plan.formattedPrice,
                    plan.currency,
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                        .testId("product-package-section_suggested-plan-price"),
                )
                // The chevron points to the trailing side: left in right-to-left layouts, right
                // otherwise.
                TrekIcon(
                    if (LocalLayoutDirection.current == LayoutDirection.Rtl) {
                        IconGroup.ChevronLeft
                    } else {
                        IconGroup.ChevronRight
                    },
                    Modifier.align(Alignment.CenterVertically),
                )
            }
        }
    }
}

/**
 * Draws a fixed heading and a fixed text, then one item per suggested plan, each followed by
 * vertical spacing.
 */
@Composable
private fun SuggestedPackage(
    modifier: Modifier = Modifier,
    plans: ImmutableList<SuggestedPlanUI> = persistentListOf(),
    onPlanSelect: (String?, String) -> Unit = { _, _ -> },
) {
    Column(
        modifier = modifier.padding(top = LocalSpacing.current.componentS),
    ) {
        Text(
            text = "Need broader coverage?",
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = LocalSpacing.current.componentM)
                .testId("product-package-section_broader-coverage-title"),
            color = LocalAppColors.current.textPrimary,
            style = localTypography.current.headlineSmall,
        )
        Text(
            text = "Explore our regional and global options \u2014 plans start from the shown price and include coverage for your selected location. ",
            modifier = Modifier
                .fillMaxWidth()
                .testId("product-package-section_broader-coverage-text"),
            color = LocalAppColors.current.textPrimary,
            style = localTypography.current.bodySmall
        )
        Spacer(modifier = Modifier.padding(top = LocalSpacing.current.componentS))
        plans.forEach { plan ->
            SuggestedPackageItem(plan, onPlanSelect)
            Spacer(modifier = Modifier.padding(vertical = LocalSpacing.current.componentM))
        }
    }
}

/**
 * Hosts the remembered tab state and connects the user's tab choices to the list that is rendered
 * and reported.
 */
@Composable
internal fun ProductPackageSection(
    modifier: Modifier = Modifier,
    plan: ProductPlan = ProductPlan(),
    suggestedPlans: ImmutableList<SuggestedPlanUI> = persistentListOf(),
    onPlanSelect: (String?, String) -> Unit = { _, _ -> },
    onPackageSelect: (ZentaLixUI) -> Unit = {},
    onPlansDisplayed: (ImmutableList<ZentaLixUI>, Boolean) -> Unit = { _, _ -> },
) {
    // The sections are rebuilt on each recomposition from the current plan, while the two indices
    // below survive recomposition.
    val sections = getPlans(plan)
    // Index of the selected section tab; it only changes through TabSection, which is shown when
    // there are at least two sections.
    var plansIndex by remember { mutableIntStateOf(0) }
    // Index of the Classic/Unlimited option, shared across sections; 0 picks the regular list.
    var selectedTabIndex by remember { mutableIntStateOf(0) }
    // With a single section, first() is used rather than plansIndex, so a leftover index from an
    // earlier two-section state cannot read past the end.
    val plansToDisplay = when {
        sections.isEmpty() -> persistentListOf()
        sections.size == 1 -> getPlansToDisplay(
            section = sections.first(),
            tabIndex = selectedTabIndex,
        )

        else -> getPlansToDisplay(
            section = sections[plansIndex],
            tabIndex = selectedTabIndex,
        )
    }
    // Keyed on the displayed list, so this runs again whenever a tab switch or new input changes
    // which packages are shown. It reports the list and whether the current section is the roaming
    // one (none when the operator has no listed packages).
    LaunchedEffect(plansToDisplay) {
        onPlansDisplayed(plansToDisplay, sections.getOrNull(plansIndex)?.isRoaming == true)
    }
    TrekSectionCard(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(LocalSpacing.current.componentL),
        ) {
            // Section tabs appear only when both data and DVT sections exist.
            if (sections.size > 1) {
                TabSection(
                    plans = sections.toImmutableList(),
                    selectedIndex = plansIndex,
                    onTabSelect = { plansIndex = it },
                )
                Spacer(modifier = Modifier.height(LocalSpacing.current.componentS))
            }
            // coerceAtMost keeps the lookup within range when the section count has dropped.
            // Example: plansIndex 1 with one section checks section 0, which is the same section
            // the single-section branch above displays.
            if (sections.isNotEmpty() &&
                sections[plansIndex.coerceAtMost(sections.lastIndex)].dataPlans.isNotEmpty() &&
                sections[plansIndex.coerceAtMost(sections.lastIndex)].unlimitedPlans.isNotEmpty()
            ) {
                // This switch only appears when the current section has both regular and unlimited
                // packages, which is the case where getPlansToDisplay reads selectedTabIndex.
                TrekSecondaryTab(
                    options = persistentListOf(
                        "Classic",
                        "Unlimited",
                    ),
                    selectedIndex = selectedTabIndex,
                    onOptionSelected = {
                        selectedTabIndex = it
                    }
                )
                Spacer(modifier = Modifier.height(LocalSpacing.current.componentS))
            }
            Text(
                text = "Choose how long you need data",
                modifier = Modifier.fillMaxWidth(),
                color = LocalAppColors.current.contentSecondary,
                style = localTypography.current.titleMedium,
            )
            // Receives the same list that onPlansDisplayed reports, so what is drawn and what is
            // reported stay in step.
            PackageItems(plans = plansToDisplay, onPackageSelect = onPackageSelect)
            // The suggested block, with its heading and description, is left out entirely when no
            // suggestions are given.
            if (suggestedPlans.isNotEmpty()) {
                SuggestedPackage(
                    plans = suggestedPlans,
                    onPlanSelect = onPlanSelect
                )
            }
        }
    }
}

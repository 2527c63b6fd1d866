/*
 * Builds the scrolling body of the renewal explanation sheet: a leading spacer followed by three
 * icon, title and text info sections in a full-width lazy column. Each private object renders one
 * row as a LazyItemScope extension, and the public lambda properties expose those rows so
 * addSectionItems can register them with LazyListScope.item in a fixed order. renderContent hosts
 * the rows with the surface background and padding. The content lambda is what
 * HowRenewalWorksSheet hands to its scaffold, and previewSheet renders that whole sheet with a
 * dismiss that does nothing.
 */
package app.autorenewal.howworks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.icons.ArrowpathIcon
import app.icons.ArrowsUpDownIcon
import app.icons.IconGroup
import app.icons.Switch
import app.localization.Babel2
import app.localization.getRenewalConnectedTitle
import app.localization.getRenewalSection1Content
import app.localization.getRenewalSection2Content
import app.localization.getRenewalSection2Title
import app.localization.getRenewalSection3Content
import app.localization.getRenewalSection3Title
import app.theme.colors.AppColors
import theme.spacing.LocalSpacing

// Composable content blocks shown in the how-renewal-works bottom sheet.
object HowRenewalWorksComposables {

        /**
         * A Spacer with only top padding takes componentM of height, and the column's spacedBy gap
         * adds another componentM, so the first info section starts 2 × componentM below the top
         * of the list content.
         */
        private object SpacerItem {
            @Composable
            fun LazyItemScope.renderItem() {
                Spacer(modifier = Modifier.padding(top = LocalSpacing.current.componentM))
            }
        }

        private object HowItWorksInfoItem {
            @Composable
            fun LazyItemScope.renderItem() {
                // Title and description are read through Babel2 on each composition; the test tag
                // lets UI tests find this section.
                InfoSection(
                    imageVector = IconGroup.ArrowpathIcon,
                    title = Babel2.INSTANCE.getRenewalConnectedTitle(),
                    description = Babel2.INSTANCE.getRenewalSection1Content(),
                    modifier = Modifier.testTag(tag = "how-it-works-info-section"),
                )
            }
        }

        /**
         * Same layout as the first section with different icon and text; the tag must stay unique
         * among the three so tests can tell them apart.
         */
        private object PayForDataInfoItem {
            @Composable
            fun LazyItemScope.renderItem() {
                InfoSection(
                    imageVector = IconGroup.ArrowsUpDownIcon,
                    title = Babel2.INSTANCE.getRenewalSection2Title(),
                    description = Babel2.INSTANCE.getRenewalSection2Content(),
                    modifier = Modifier.testTag(tag = "pay-for-the-data-you-need-info-section"),
                )
            }
        }

        private object KeepTrackInfoItem {
            @Composable
            fun LazyItemScope.renderItem() {
                InfoSection(
                    imageVector = IconGroup.Switch,
                    title = Babel2.INSTANCE.getRenewalSection3Title(),
                    description = Babel2.INSTANCE.getRenewalSection3Content(),
                    modifier = Modifier.testTag(tag = "keep-track-and-manage-easily-info-section"),
                )
            }
        }

        /**
         * Held as vals so each item call receives the same lambda; with(...) brings the private
         * object's renderItem extension into scope, and the lambda's own LazyItemScope receiver
         * serves as its receiver.
         */
        val spacerItem: @Composable LazyItemScope.() -> Unit = { with(SpacerItem) { renderItem() } }

        val howItWorksItem: @Composable LazyItemScope.() -> Unit = { with(HowItWorksInfoItem) { renderItem() } }

        val payForDataItem: @Composable LazyItemScope.() -> Unit = { with(PayForDataInfoItem) { renderItem() } }

        val keepTrackItem: @Composable LazyItemScope.() -> Unit = { with(KeepTrackInfoItem) { renderItem() } }

        object HowRenewalWorksContent {
            /**
             * The order of the item calls is the on-screen order, and the items carry no keys, so
             * each row is identified by its position. This must run inside a lazy list content
             * block, as renderContent does.
             */
            fun addSectionItems(lazyListScope: LazyListScope) {
                lazyListScope.item(content = spacerItem)
                lazyListScope.item(content = howItWorksItem)
                lazyListScope.item(content = payForDataItem)
                lazyListScope.item(content = keepTrackItem)
            }
            @Composable
            fun renderContent(paddingValues: PaddingValues) {
                // background comes before the paddings, so the surface colour also fills the
                // padded area. The scaffold's paddingValues and componentM add up: for example,
                // the bottom inset is paddingValues.bottom + componentM.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = AppColors.current.surface)
                        .padding(paddingValues)
                        .padding(horizontal = LocalSpacing.current.componentM)
                        .padding(bottom = LocalSpacing.current.componentM),
                    verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.componentM),
                ) {
                    addSectionItems(this)
                }
            }
        }

        /**
         * The parameter type matches the content slot of BottomSheetScaffold in
         * HowRenewalWorksSheet, which supplies the padding that is forwarded to the column.
         */
        val content: @Composable (paddingValues: PaddingValues) -> Unit = { paddingValues ->
            HowRenewalWorksContent.renderContent(paddingValues)
        }

        object HowRenewalWorksPreview {

            /**
             * A no-op dismiss, so closing the previewed sheet has no effect.
             */
            private val emptyDismiss: () -> Unit = {}
            @Composable
            fun renderPreview() {
                HowRenewalWorksSheet(
                    onDismiss = emptyDismiss,
                )
            }
        }

        val previewSheet: @Composable () -> Unit = { HowRenewalWorksPreview.renderPreview() }

}

/*
 * Renders a product support card: a FAQ title, a help-center button, one accordion per FAQ entry,
 * a divider, and then a contact block built by the private ContactSupport helper. The section
 * keeps no state of its own. Clicks go straight to the caller's lambdas. The contact and chat
 * callbacks are passed down unchanged to ContactSupport.
 */
package app.catalog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.theme.colors.LocalAppColors
import com.calralia.trek.type.localTypography
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import theme.spacing.LocalSpacing
import trek.components.ButtonStyle
import trek.components.DividerOrientation
import trek.components.TrekSectionCard
import trek.components.SpacingSize
import trek.components.TrekAccordion
import trek.components.TrekButton
import trek.components.TrekDivider

/**
 * Every callback defaults to a no-op, so callers can leave out the ones they don't handle. If faqs
 * is empty, no accordions are drawn, and the help-center button's componentXL spacer is followed
 * directly by the componentXS gap and the divider.
 */
@Composable
fun ProductSupportSection(
    modifier: Modifier = Modifier,
    onHelpCenterClick: () -> Unit = {},
    onContactClick: () -> Unit = {},
    onChatClick: () -> Unit = {},
    faqs: ImmutableList<FaqItem> = persistentListOf(),
) {
    TrekSectionCard {
        // The caller's modifier goes on this inner Column, not on TrekSectionCard, so any padding or
        // size it carries applies inside the card, on top of the componentM padding.
        androidx.compose.foundation.layout.Column(
            modifier = modifier.padding(all = LocalSpacing.current.componentM),
            content = {
                Text(
                    text = "Frequently asked questions",
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .testTag("product-support-section_faq-title"),
                    style = localTypography.current.titleStyle,
                    color = LocalAppColors.current.textPrimary,
                )
                Spacer(modifier = Modifier.height(height = LocalSpacing.current.componentXL))
                TrekButton(
                    text = "Visit help center",
                    modifier =
                        Modifier
                            .testTag("product-support-section_visit-help-center-button"),
                    onClick = { onHelpCenterClick() },
                    style = ButtonStyle.Secondary,
                )
                Spacer(modifier = Modifier.height(height = LocalSpacing.current.componentXL))
                faqs.forEach { faq ->
                    TrekAccordion(
                        title = faq.question,
                        description = faq.answer,
                    )
                    // Each FAQ gets its own trailing componentM spacer, so the last entry also
                    // gets one. With three FAQs, that is three accordions and three spacers, and
                    // the componentXS gap below is added after the last spacer.
                    Spacer(
                        modifier = Modifier.height(height = LocalSpacing.current.componentM),
                    )
                }
                Spacer(modifier = Modifier.padding(top = LocalSpacing.current.componentXS))
                TrekDivider(
                    orientation = DividerOrientation.Horizontal,
                    size = SpacingSize.Small,
                )
                ContactSupport(onContactClick = onContactClick, onChatClick = onChatClick)
            },
        )
    }
}

/**
 * ProductSupportSection always passes both callbacks, so the no-op defaults are never used from
 * this file.
 */
@Composable
private fun ContactSupport(
    onContactClick: () -> Unit = {},
    onChatClick: () -> Unit = {},
) {
    Column(horizontalAlignment = Alignment.Start) {
        // A Spacer with only top padding and no content is exactly as tall as that padding, so
        // this works like a componentXL height spacer.
        Spacer(modifier = Modifier.padding(top = LocalSpacing.current.componentXL))
        Text(
            text = "Support",
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTag("product-support-section_support-title"),
            style = localTypography.current.titleStyle,
            color = LocalAppColors.current.textPrimary,
        )
        // The componentXS gap is smaller than the others, which keeps the description visually
        // tied to its title.
        Spacer(modifier = Modifier.padding(top = LocalSpacing.current.componentXS))
        Text(
            text = "Need help? We offer 24/7, multi-language support.",
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTag("product-support-section_need-help-text"),
            style = localTypography.current.bodyStyle,
            color = LocalAppColors.current.textSecondary,
        )
        // This componentM gap separates the text from the first button. The second button gets the
        // same gap from its own top padding instead of a Spacer.
        Spacer(modifier = Modifier.height(height = LocalSpacing.current.componentM))
        TrekButton(
            text = "Reach out to support",
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTag("product-support-section_support-button"),
            onClick = { onContactClick() },
            style = ButtonStyle.Secondary,
        )
        // Padding comes before fillMaxWidth, so the componentM gap lies outside the button's drawn
        // and clickable area rather than inside it.
        TrekButton(
            text = "Chat on Whatsapp",
            modifier =
                Modifier
                    .padding(top=LocalSpacing.current.componentM)
                    .fillMaxWidth()
                    .testTag("product-support-section_whatsapp-button"),
            onClick = { onChatClick() },
            style = ButtonStyle.Secondary,
        )
    }
}

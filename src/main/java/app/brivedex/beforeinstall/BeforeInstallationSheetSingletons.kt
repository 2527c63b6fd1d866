/*
 * Holds the before-installation sheet's composable pieces as lambdas created once inside an
 * object, so each getter returns the same instance on every access. The scaffold lambda wraps the
 * sheet content in the theme background and the scaffold's padding. The other lambdas are
 * LazyItemScope extensions that render a title, four information cards with localized text and
 * icons, and dividers between them. They share no mutable state and only read composition locals
 * and localized strings when they are invoked.
 */
package app.brivedex.beforeinstall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icons.Clock
import app.icons.trash
import app.icons.Signal
import app.icons.Stop
import app.icons.IconGroup
import app.localization.Babel2
import app.localization.getDontDeleteInfoContent
import app.localization.getDontInterruptInfoContent
import app.localization.getImportantTipsDescription
import app.localization.getStayConnectedInfoContent
import app.localization.getValidityInfoContent
import app.theme.colors.LocalAppColors
import com.calralia.trek.type.localTypography
import theme.spacing.LocalSpacing
import trek.components.TrekText

// Shared composable lambdas used by the before-installation sheet and its list items.
internal object BeforeInstallationSheetSingletons {
    /**
     * The background is applied before the padding, so the theme colour also fills the inset area
     * and only the content is pushed inward.
     */
    private val scaffoldContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
        showBeforeInstallationContent(
            modifier = Modifier
                .background(LocalAppColors.current.background)
                .padding(paddingValues)
        )
    }

    /**
     * The string, colour and style are looked up on every composition rather than captured once
     * when the object is created.
     */
    private val titleText: @Composable (LazyItemScope.() -> Unit) = {
        val titleStyle = localTypography.current.title
        val titleText: String = Babel2.INSTANCE.getImportantTipsDescription()
        val titleColor = LocalAppColors.current.textPrimary
        TrekText(
            text = titleText,
            color = titleColor,
            style = titleStyle
        )
    }

    /**
     * Only this card gets extra top spacing (componentXL); the other cards pass no modifier.
     */
    private val spacedItem: @Composable (LazyItemScope.() -> Unit) = {
        val componentSpacingModifier = Modifier.padding(top = LocalSpacing.current.componentXL)
        val validityDescription = Babel2.INSTANCE.getValidityInfoContent()
        showInformationCard(
            description = validityDescription,
            icon = IconGroup.Clock,
            modifier = componentSpacingModifier
        )
    }

    /**
     * firstItem, thirdItem and fifthItem render the same divider but are three distinct lambda
     * instances.
     */
    private val firstItem: @Composable (LazyItemScope.() -> Unit) = {
        showDivider()
    }

    private val secondItem: @Composable (LazyItemScope.() -> Unit) = {
        val stayConnectedDescription = Babel2.INSTANCE.getStayConnectedInfoContent()
        showInformationCard(description = stayConnectedDescription, icon = IconGroup.Signal)
    }

    private val thirdItem: @Composable (LazyItemScope.() -> Unit) = {
        showDivider()
    }

    private val fourthItem: @Composable (LazyItemScope.() -> Unit) = {
        val dontInterruptDescription = Babel2.INSTANCE.getDontInterruptInfoContent()
        showInformationCard(description = dontInterruptDescription, icon = IconGroup.Stop)
    }

    private val fifthItem: @Composable (LazyItemScope.() -> Unit) = {
        showDivider()
    }

    private val sixthItem: @Composable (LazyItemScope.() -> Unit) = {
        val dontDeleteDescription = Babel2.INSTANCE.getDontDeleteInfoContent()
        val deleteIcon = IconGroup.trash
        showInformationCard(description = dontDeleteDescription, icon = deleteIcon)
    }

    /**
     * These read-only getters expose the private lambdas, and with no setters the stored instances
     * cannot be replaced.
     */
    val getScaffoldContent get() = scaffoldContent

    val getTitleText get() = titleText

    val getSpacedItem get() = spacedItem

    val getFirstItem get() = firstItem

    val getSecondItem get() = secondItem

    val getThirdItem get() = thirdItem

    val getFourthItem get() = fourthItem

    val getFifthItem get() = fifthItem

    val getSixthItem get() = sixthItem
}

/*
 * Builds the rows of a package card in Compose. Each RowItem subclass fixes an icon, a localized
 * title and a trailing ExpiryDate value, and its invoke hands these to the private CardItem
 * layout. CardItem picks what the end of the row shows from the ExpiryDate state. Custom values
 * are drawn by the lambda that RowItem supplies. Multi-country coverage wraps the same layout in a
 * click handler.
 */
package app.zentalix.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.links.ThemeMode
import app.localization.LocaleHolder
import app.localization.getFinishedStatus
import text.BodyText
import androidx.compose.foundation.Image
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.res.painterResource
import app.localization.callsLabel
import app.localization.countriesLabel
import app.localization.coverageLabel
import app.localization.getGlobalDaysLabel
import app.localization.getPriceLabel
import app.localization.GLOBAL_DATA_UPPERCASE_LABEL
import com.calvania.calralia.R
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import theme.SemanticColors
import theme.TextStyles
import app.localization.expired
import app.localization.unlimited
import app.localization.expiresOn

/**
 * Lays out one row: a tinted icon, the title, a flexible spacer, then a trailing value chosen by
 * expiryDate. Custom values go to content with their text, and the other states draw fixed text or
 * a spinner.
 */
@Composable
private fun CardItem(
    iconRes: Int,
    title: String,
    style: ThemeMode,
    expiryDate: ExpiryDate,
    isCompact: Boolean,
    content: @Composable (String) -> Unit,
) {
	// A Hidden expiry draws nothing, not even the icon or title. The Hidden branch in the when
	// below only keeps that when exhaustive.
	if (expiryDate is ExpiryDate.Hidden) return
	
	// The icon tint, the fixed status texts and the spinner all share this colour, taken from the
	// empty footer for the theme.
	var textColor = Footer.Empty.textColor(style)

	// Compact rows use a smaller vertical padding
	val verticalPadding = if (isCompact) 4.dp else 12.dp

	Row(
		verticalAlignment = Alignment.CenterVertically,
		modifier = Modifier
			.padding(horizontal = 16.dp, vertical = verticalPadding)
			.testTag("card_row_item"),
	) {
		// Leading icon
		Image(
			painter = painterResource(iconRes),
			contentDescription = null,
			modifier = Modifier
				.padding(end = 10.dp)
				.size(size = 24.dp),
			colorFilter = ColorFilter.tint(color = textColor),
		)

    // Title text
	val bodyStyle: TextStyle = TextStyles.body
        // In the light theme the title takes a fixed semantic colour; otherwise it keeps the body
        // style's own colour.
        val textStyleLocal: TextStyle = if (style == ThemeMode.Light) bodyStyle.copy(color = Color(SemanticColors.INSTANCE.semanticColor7.toULong())) else bodyStyle
        BodyText(
            text = title,
	        style = textStyleLocal,
            modifier = Modifier.align(alignment = Alignment.CenterVertically),
        )

        // The weighted spacer takes the leftover width, pushing the trailing value to the row's
        // end.
        Spacer(modifier = Modifier.weight(weight = 1f))

        when (expiryDate) {
            ExpiryDate.Expired -> BodyText(
                text = LocaleHolder.expired,
                style = TextStyles.h6.copy(color = textColor),
            )
            ExpiryDate.Unlimited -> BodyText(
                text = LocaleHolder.unlimited,
                style = TextStyles.h6.copy(color = textColor),
            )
            ExpiryDate.Loading -> CircularProgressIndicator(
                color = textColor,
                modifier = Modifier.size(size = 24.dp),
            )
            ExpiryDate.Finished -> BodyText(
                text = LocaleHolder.getFinishedStatus(),
		        style = TextStyles.h6.copy(color = textColor),
            )
            is ExpiryDate.Custom -> content(expiryDate.value)
            is ExpiryDate.Hidden -> Unit
        }
    }
}

/**
 * A package card's rows (written from their callers): each draws a [CardItem] with its icon, its
 * label and, at the end, its [content]; compact rows take less vertical padding.
 */
sealed class RowItem(private val iconRes: Int, val content: ExpiryDate, private val isCompact: Boolean) : PackageItem {
    abstract val title: String

    /**
     * Every row passes the same lambda, which draws a Custom value in h6 tinted with the theme's
     * primary colour. Subclasses only choose the icon, value, compactness and title.
     */
    @Composable
    override fun invoke(style: ThemeMode) = CardItem(iconRes, title, style, content, isCompact) {
        BodyText(text = it, style = TextStyles.h6.copy(color = Color(style.primaryColor().toULong())))
    }

    /**
     * Always carries an empty Custom value, so its trailing text is empty.
     */
    class Freemium2(override val title: String) : RowItem(R.drawable.tagged_icon, ExpiryDate.Custom(""), false)

    class FairUsage(value: String) : RowItem(R.drawable.ic_row_data, ExpiryDate.Custom(value), false) {
        /**
         * Map-based titles are looked up on each access and fall back to a fixed English label
         * when the key is missing.
         */
        override val title get() = LocaleHolder.map["global.fair-usage"] ?: "FAIR USAGE"
    }

    /**
     * Data, Voice and SMS take any ExpiryDate, so they can show loading, expired, unlimited or
     * finished states as well as custom text.
     */
    class Data(value: ExpiryDate, isCompact: Boolean = false) : RowItem(R.drawable.ic_row_data, value, isCompact) {
        override val title get() = LocaleHolder.GLOBAL_DATA_UPPERCASE_LABEL
    }

    class Voice(value: ExpiryDate, isCompact: Boolean = false) : RowItem(R.drawable.ic_row_calls, value, isCompact) {
        override val title get() = LocaleHolder.callsLabel
    }

    class SMS(value: ExpiryDate, isCompact: Boolean = false) : RowItem(R.drawable.item_product_sms, value, isCompact) {
        override val title get() = LocaleHolder.map["global.texts"] ?: "TEXTS"
    }

    /** The package's end date; a Hidden one draws no row. */
    class Expiry(value: ExpiryDate) : RowItem(R.drawable.ic_row_validity, value, false) {
        override val title get() = LocaleHolder.expiresOn
    }

    /**
     * The value text is built once, when the row is constructed. For example, days 7 gives "7"
     * followed by the days label, so a later locale change does not update an existing row.
     */
    class Validity(days: Int, isCompact: Boolean = false) :
        RowItem(R.drawable.ic_row_validity, ExpiryDate.Custom("$days ${LocaleHolder.getGlobalDaysLabel()}"), isCompact) {
        override val title get() = LocaleHolder.map["global.validity"] ?: "VALIDITY"
    }

    /** The original price beside a promotion; the discounted one is in the card's footer. */
    class DiscountPrice(price: String, isCompact: Boolean = false) : RowItem(R.drawable.tagged_icon, ExpiryDate.Custom(price), isCompact) {
        override val title get() = LocaleHolder.getPriceLabel()
    }

    /**
     * Unlike DiscountPrice, this row is never compact.
     */
    class Price2(price: String) : RowItem(R.drawable.tagged_icon, ExpiryDate.Custom(price), false) {
        override val title get() = LocaleHolder.getPriceLabel()
    }

    /**
     * All coverage rows share the coverage icon and label; only their value text differs.
     */
    sealed class Coverage(value: String) : RowItem(R.drawable.ic_row_coverage, ExpiryDate.Custom(value), false) {
        override val title get() = LocaleHolder.coverageLabel()

        class SingleCountryCoverage(country: String) : Coverage(country)

        /** Shows the count of countries; a click on the row opens their list. */
        class MultipleCountryCoverage(count: Int, private val onClick: () -> Unit) : Coverage("$count ${LocaleHolder.countriesLabel()}") {
            @Composable
            override fun invoke(style: ThemeMode) {
                // The Box makes the whole row clickable, while super.invoke draws the usual layout
                // inside it.
                androidx.compose.foundation.layout.Box(Modifier.clickable(onClick = onClick)) { super.invoke(style) }
            }
        }
    }
}

/*
 * Defines the headers a package card can draw for a theme: an operator title, a centred top-up
 * title tinted with the theme's primary colour, and an empty header.
 */
package app.zentalix.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.links.ThemeMode
import text.BodyText

sealed interface Header : PackageItem {

	data class OperatorHeader(val title: String) : Header {
		
		@Composable
		override fun invoke(style: ThemeMode) {
			CardHeaderText(
				text = title,
				style = style,
			)
		}
	}

	data class TopUpDataHeader(val title: String) : Header {
		@Composable
		override fun invoke(style: ThemeMode) {
			val headerModifier: Modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 16.dp, vertical = 24.dp)

			BodyText(
				text = title,
				modifier = headerModifier,
				style = headerTextStyle.copy(color = Color(style.primaryColor().toULong())),
				textAlign = TextAlign.Center,
			)
		}
	}

	/**
	 * Declares no invoke of its own, so it relies on whatever PackageItem provides.
	 */
	object EmptyHeader : Header

}

/*
 * Renders a request section driven by SarViewModel state. The stateful entry point collects the
 * view model's state flow, sends a disabled-state refresh once, and passes the state and a submit
 * callback to the stateless view. When the state is not disabled, the view stacks a title and
 * subtitle body, then either a limit warning or the request button, then a divider. The subtitle
 * is localized HTML, converted through Spanned into an AnnotatedString so that bold, italic,
 * underline and colour markup render in Compose Text.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package app.presentation.sar

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewmodel.compose.viewModel

import app.components.BaseOutlinedButton
import com.calvania.calralia.R
import app.localization.LocaleHolder
import app.localization.sarRequestButton
import app.localization.sarRequestSubtitle
import app.localization.sarRequestTitle
import app.sar.SarIntent
import app.sar.SarViewModel
import app.sar.State as SarViewState
import theme.FontFamilies
import app.infobox.components.WarningInfoBox

@Composable
fun SarRequestComponent(viewModel: SarViewModel = viewModel()) {
	// Recomposes each time the view model publishes a new state, and the by delegate unwraps the
	// State value.
	val state by viewModel.state.collectAsState()

	// Keyed on Unit, so the refresh intent is sent once when the composable enters composition,
	// not on every recomposition.
	LaunchedEffect(Unit) {
		viewModel.handleIntent(SarIntent.RefreshDisabled)
	}

	// The view gets only the state and a lambda, and the lambda turns a click into the submit
	// intent.
	SarRequestView(
		state = state,
		onRefreshClickListener = {
			viewModel.handleIntent(
				SarIntent.Submit
			)
		}
	)
}

@Composable
fun SarRequestView(
	state: SarViewState,
	modifier: Modifier = Modifier,
	onRefreshClickListener: () -> Unit = {}
) {
	// A disabled state emits nothing at all, divider included, so the section takes no space.
	if (!state.isDisabled) {
		Column(
			modifier = modifier
				.padding(dimensionResource(R.dimen.contentSpacing)),
			verticalArrangement = Arrangement.spacedBy(
				space = dimensionResource(R.dimen.contentSpacing),
				alignment = Alignment.Top
			),
			horizontalAlignment = Alignment.Start
		) {
			SarRequestBody()

			// The warning takes the button's place, so no request can be started while the limit
			// flag is set. Its text comes from state.message, not from the localized strings.
			if (state.showLimitReached) {
				// testTagsAsResourceId exposes the test tag as a resource id to UI test tooling
				// that works outside Compose.
				WarningInfoBox(
					modifier = Modifier
						.semantics { testTagsAsResourceId = true }
						.testTag("TooManyRequestsWarning"),
					text = state.message
				)
			} else {
				// Fixed at 28 by 132 dp, so the label has to fit at 10sp bold inside 16dp of
				// horizontal padding.
				BaseOutlinedButton(
					modifier = Modifier
						.height(28.dp)
						.width(132.dp),
					buttonTitle = LocaleHolder.sarRequestButton,
					testTag = "SarRequestBtn",
					contentPadding = PaddingValues(horizontal = 16.dp),
					textStyle = TextStyle(
						fontSize = 10.sp,
						fontWeight = FontWeight.Bold
					),
					onClick = onRefreshClickListener
				)
			}

			Divider(
				modifier = Modifier
					.height(2.dp)
					.fillMaxWidth(),
				color = colorResource(R.color.text_secondary)
			)
		}
	}
}

@Composable
private fun SarRequestBody(modifier: Modifier = Modifier) {
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// The explicit color argument takes precedence over the style's color, and both use the
		// same resource here.
		Text(
			modifier = Modifier
				.semantics { testTagsAsResourceId = true }
				.testTag("SarTitle"),
			text = LocaleHolder.sarRequestTitle,
			style = TextStyle(
				fontFamily = FontFamilies.fontFamily,
				fontWeight = FontWeight.Medium,
				fontSize = 15.sp,
				color = colorResource(R.color.text_primary)
			),
			color = colorResource(R.color.text_primary)
		)

		// Text cannot draw a Spanned, so the parsed HTML is mapped into an AnnotatedString.
		// Compact mode separates block elements with single newlines.
		Text(
			modifier = Modifier.padding(top = 9.dp),
			text = HtmlCompat.fromHtml(
				LocaleHolder.sarRequestSubtitle,
				HtmlCompat.FROM_HTML_MODE_COMPACT
			).toAnnotatedString(),
			style = TextStyle(
				fontFamily = FontFamilies.fontFamily,
				fontWeight = FontWeight.Normal,
				fontSize = 13.sp,
				lineHeight = 18.sp
			),
			color = colorResource(R.color.text_secondary)
		)
	}
}

/**
 * Copies the plain text, then reapplies each supported span over the same character range. Other
 * span types are dropped and only their text remains.
 */
private fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
	append(this@toAnnotatedString.toString())
	// Indices line up because the appended text is the Spanned's own characters from offset 0. For
	// example, "<b>Hi</b> there" yields "Hi there" with a bold StyleSpan over 0..2, which becomes
	// a bold SpanStyle on 0..2.
	getSpans(0, this@toAnnotatedString.length, Any::class.java).forEach {
		val start = getSpanStart(it)
		val end = getSpanEnd(it)
		// This when is a statement, so unmatched spans and StyleSpan styles such as NORMAL have no
		// effect.
		when (it) {
			is StyleSpan -> when (it.style) {
				Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
				Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
				Typeface.BOLD_ITALIC -> addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
			}
			is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
			is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(it.foregroundColor)), start, end)
		}
	}
}

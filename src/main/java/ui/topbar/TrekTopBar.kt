/*
 * Provides two back-button top app bars that share one look: the same title text style, container
 * color and navigation icon color from resources. The centered variant always shows a title. The
 * standard variant shows a title only when one is given and forwards an optional actions row. Each
 * back button calls the supplied onBackClick.
 */
package ui.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.calvania.calralia.R
import theme.FontFamilies

/**
 * CenterAlignedTopAppBar with a back button.
 *
 * @param title Text shown in the middle of the bar.
 * @param modifier Modifier for the top bar.
 * @param onBackClick Callback invoked when the back button is clicked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrekCenterAlignedTopBar(
    title: String,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
) {
    // Title text and back-icon tint both read R.color.top_bar_content, so they stay the same
    // color. The container uses R.color.top_bar_container, and every other color slot keeps the
    // Material 3 default through copy.
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = title,
                style = TextStyle(
                    color = colorResource(R.color.top_bar_content),
                    fontWeight = FontWeight.Medium,
                    fontSize = 15.sp,
                    lineHeight = 20.sp,
                    fontFamily = FontFamilies.fontFamily,
                ),
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = { onBackClick() }, modifier = Modifier) {
                // contentDescription is null, so accessibility services get no label for this
                // icon.
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors().copy(
            containerColor = colorResource(R.color.top_bar_container),
            navigationIconContentColor = colorResource(R.color.top_bar_content),
        ),
    )
}

/**
 * Top app bar with a back button, an optional title and optional actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrekTopBar(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // Unlike TrekCenterAlignedTopBar, this uses a start-aligned TopAppBar and passes actions to
    // the trailing slot; the default empty lambda leaves that slot empty.
    TopAppBar(
        title = {
            title?.let {
                // When title is null the let block is skipped, so the title slot is composed with
                // no content.
                Text(
                    text = it,
                    style = TextStyle(
                        color = colorResource(R.color.top_bar_content),
                        fontWeight = FontWeight.Medium,
                        fontSize = 15.sp,
                        lineHeight = 20.sp,
                        fontFamily = FontFamilies.fontFamily,
                    ),
                )
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = { onBackClick() }, modifier = Modifier) {
                // Same unlabeled back arrow as the centered bar; the IconButton lambda calls
                // onBackClick on each click.
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors().copy(
            containerColor = colorResource(R.color.top_bar_container),
            navigationIconContentColor = colorResource(R.color.top_bar_content),
        ),
    )
}

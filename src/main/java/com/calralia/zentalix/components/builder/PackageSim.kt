/*
 * Collects a card's configuration through a builder lambda, then renders it once with
 * CountryPackageItem. The companion invoke creates a PackageSim, runs the builder on it, and
 * passes the collected header, section and footer items plus the layout flags to
 * CountryPackageItem. The scope classes are inner, so their observable properties write straight
 * into the outer instance's private fields. Items from repeated header, section or footer calls
 * accumulate, but styles and flags keep only the last value written.
 */
package com.calralia.zentalix.components.builder

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calralia.composedesignsystem.theme.Gradient
import app.zentalix.components.Footer
import app.zentalix.components.Header
import app.zentalix.components.PromotionChip
import app.zentalix.components.RowItem
import app.zentalix.components2.CountryPackageItem
import app.gradients.promotionGradient
import kotlinx.collections.immutable.toImmutableList
import app.links.LinkTarget
import app.links.ThemeMode
import app.resources.DrawableIds
import kotlin.properties.Delegates

/**
 * The private constructor means instances come only from the companion invoke, which builds a
 * fresh one on every composition.
 */
class PackageSim private constructor(private val style: ThemeMode) {

    var title = ""
    var spacing: Spacing = Spacing.UniformSpacing(8.dp)
    /**
     * Only a UrlLink produces the top image, and any other target shows no image.
     */
    var link: LinkTarget = LinkTarget.NoLink

    /**
     * These lists grow with every header, section or footer call and are never cleared, so two
     * section blocks produce both sets of rows in order.
     */
    private val headerItems = mutableListOf<Header>()
    private val sectionItems = mutableListOf<RowItem>()
    private val footerItems = mutableListOf<Footer>()

    private var headerUseDivider = false
    /**
     * The default is true, while SectionScope.useDivider reads false until set; the field changes
     * only when a block actually assigns the property.
     */
    private var sectionUseDivider = true
    private var footerUseDivider = true
    /**
     * The default is false, even though FooterScope.useStrongSectionDivider starts at true; only
     * an explicit assignment in a footer block changes it.
     */
    private var footerUseStrongDivider = false
    private var footerBackground: Gradient = Gradient.Transparent
    private var footerAnimateBackground = false
    private var sectionAddSpacing = false
    /**
     * Starts as the constructor style, and each HeaderScope init overwrites it, so the last header
     * call decides the header style.
     */
    private var headerStyle = style
    private var footerStyle = style
    var contentSpacing = 0.dp
    var onClick: (() -> Unit)? = null

    /**
     * Constructing HeaderScope sets headerStyle before the block runs, and the block's items are
     * appended only after it returns.
     */
    fun header(style: ThemeMode = this.style, block: HeaderScope.() -> Unit) {
        headerItems += HeaderScope(style).apply(block).items
    }

    fun section(block: SectionScope.() -> Unit) {
        sectionItems += SectionScope().apply(block).items
    }

    /**
     * Unlike header, the style must be given explicitly, and FooterScope's init overwrites
     * footerStyle with it.
     */
    fun footer(style: ThemeMode, block: FooterScope.() -> Unit) {
        footerItems += FooterScope(style).apply(block).items
    }

    inner class HeaderScope(style: ThemeMode) {
        init {
            headerStyle = style
        }

        private val _items = mutableListOf<Header>()
        val items: List<Header> = _items

        /**
         * The observable delegate forwards each assignment to the outer field, while reading it
         * returns only this scope's own value.
         */
        var useDivider: Boolean by Delegates.observable(false) { _, _, value ->
            headerUseDivider = value
        }

        /**
         * As a member extension this is only callable inside the header block, where it appends
         * the receiver to this scope's list.
         */
        fun Header.add() {
            _items += this
        }
    }

    inner class SectionScope {
        private val _items = mutableListOf<RowItem>()
        val items: List<RowItem> = _items

        var useDivider: Boolean by Delegates.observable(false) { _, _, value ->
            sectionUseDivider = value
        }
        /**
         * Setting this to true, for example, stores true in sectionAddSpacing, which is passed to
         * CountryPackageItem unchanged.
         */
        var addSpacing: Boolean by Delegates.observable(false) { _, _, value ->
            sectionAddSpacing = value
        }

        fun RowItem.add() {
            _items += this
        }
    }

    inner class FooterScope(style: ThemeMode) {
        init {
            footerStyle = style
        }

        private val _items = mutableListOf<Footer>()
        val items: List<Footer> = _items

        fun Footer.add() {
            _items += this
        }

        /**
         * Each assignment replaces footerBackground, so the last footer block that sets a
         * background wins.
         */
        var background: Gradient by Delegates.observable(Gradient.Transparent) { _, _, value ->
            footerBackground = value
        }
        private var animateBackground by Delegates.observable(false) { _, _, value ->
            footerAnimateBackground = value
        }
        private var useDivider: Boolean by Delegates.observable(true) { _, _, value ->
            footerUseDivider = value
        }
        var useStrongSectionDivider: Boolean by Delegates.observable(true) { _, _, value ->
            footerUseStrongDivider = value
        }
    }

    companion object {
        /**
         * The builder runs inside composition, so anything it computes is rebuilt on each
         * recomposition rather than kept. The mutable lists are converted to immutable lists
         * before CountryPackageItem receives them.
         */
        @Composable
        operator fun invoke(
            style: ThemeMode,
            colors: List<Color>,
            modifier: Modifier = Modifier,
            builder: PackageSim.() -> Unit,
        ) {
            val packageSim = PackageSim(style).apply(builder)

            CountryPackageItem(
                gradientColors = colors,
                section = packageSim.sectionItems.toImmutableList(),
                footerBackground = packageSim.footerBackground,
                footerAnimateBackground = packageSim.footerAnimateBackground,
                onClick = packageSim.onClick,
                spacing = packageSim.spacing,
                useFullContentLayout = style,
                headerStyle = packageSim.headerStyle,
                footerStyle = packageSim.footerStyle,
                headers = packageSim.headerItems.toImmutableList(),
                footerUseDivider = packageSim.footerUseDivider,
                headerUseDivider = packageSim.headerUseDivider,
                sectionUseDivider = packageSim.sectionUseDivider,
                footers = packageSim.footerItems.toImmutableList(),
                sectionAddSpacing = packageSim.sectionAddSpacing,
                footerUseStrongDivider = packageSim.footerUseStrongDivider,
                contentSpacing = packageSim.contentSpacing,
                content = {
                    val (imageRef, titleRef) = createRefs()

                    val link = packageSim.link as? LinkTarget.UrlLink
                    if (link != null) {
                        // The image loads asynchronously from the link's URL, showing the
                        // placeholder drawable until it arrives and then crossfading in. Shadow
                        // and clip share the same 12 dp corner shape, so the shadow follows the
                        // rounded outline.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(link.url)
                                .crossfade(true)
                                .build(),
                            contentScale = ContentScale.Crop,
                            placeholder = painterResource(DrawableIds.imagePlaceholder),
                            contentDescription = null,
                            modifier = Modifier
                                .height(88.dp)
                                .width(140.dp)
                                .shadow(
                                    16.dp,
                                    RoundedCornerShape(12.dp),
                                )
                                .clip(RoundedCornerShape(12.dp))
                                .constrainAs(imageRef) { constrainImage() },
                        )
                    }

                    if (packageSim.title.isNotEmpty()) {
                        // The chip is drawn only when title is non-empty, so the default empty
                        // title leaves the top edge bare.
                        PromotionChip(
                            packageSim.title,
                            modifier = Modifier
                                .shadow(8.dp, RoundedCornerShape(8.dp))
                                .constrainAs(titleRef) { constrainTitle() },
                            backgroundColors = Gradient.promotionGradient().colors,
                        )
                    }
                },
            )
        }

        // Negative top margin lets the chip overhang the card's top edge.
        private fun ConstrainScope.constrainTitle() {
            top.linkTo(parent.top, margin = (-12).dp)
            start.linkTo(parent.start, margin = 20.dp)
        }

        // Negative top margin lets the image overhang the card's top edge.
        private fun ConstrainScope.constrainImage() {
            top.linkTo(parent.top, margin = (-20).dp)
            // The image is anchored to the end edge while the title chip is anchored to the start
            // edge, which keeps the two overhanging elements on opposite sides of the card.
            end.linkTo(parent.end, margin = 16.dp)
        }
    }
}

/*
 * Holds two prebuilt composable lambdas as singletons. The title item lays out a full-width,
 * horizontally centered column containing a spacer, the "Thank you for your order" title and a
 * second spacer. The content lambda builds an order screen state from a fixture order and passes
 * it to showOrderCompletedContent. Each lambda brackets its work with trace events whose keys
 * match the ids it was registered with, and returns early when its skip check passes.
 */
package orders.ui

import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.f_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.order.mapper.OrderUiMapper
import app.util.Identifiable
import c3.d_2
import com.calralia.common.io.model.OrderUIModel
import com.calralia.sdk.model.OrderDetail
import com.calralia.trek.type.AppTypography
import dispatch.CardsDispatcher
import fixtures.OrderFixtures
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import preview.PreviewDefaults
import r1.j0_2
import r1.j_2
import result.ApiError
import result.ApiNoContent
import s2.k2_2
import screen.OrderScreenState
import t1.c_2
import androidx.compose.ui.platform.testTag
import theme.spacing.LocalSpacing
import theme.spacing.Spacing
import trek.components.TrekText
import typography.TextStyles

object OrderCompletedSingletons {
    /**
     * The id 195388887 passed here is the same key used in the title item's trace event.
     */
    private val titleItemLambda = d_2.c(195388887, false, OrderCompletedTitleItem)

    private val screenContentLambda = d_2.c(1695050767, false, OrderCompletedContent)

    /**
     * Returns the title lambda with star-projected types, so callers must know its parameter types
     * to invoke it.
     */
    fun getTitleItemLambda(): Function3<*, *, *, *> = titleItemLambda

    private object OrderCompletedTitleItem : Function3<c_2, Composer, Int, Unit> {
        override fun invoke(item: c_2, composer: Composer, changedFlags: Int) {
            // Skips only when the masked bits equal exactly 0b10000 and the composer is skipping.
            // For example, flags 16 give 16 and 17 = 16, so the body is skipped; flags 17 give 17,
            // so it runs.
            if ((changedFlags and 0b10001) == 0b0010000 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }

            if (isTraceInProgress()) {
                traceEventStart(
                  195388887,
                  changedFlags,
                  -1,
                  "com.calralia.orders.v2.ComposableSingletons\$OrderCompletedScreenKt.lambda\$195388887.<anonymous> (OrderCompletedScreen.kt:172)"
                )
            }
            val modifier: Modifier = e0_2.h(Modifier, 0f, 1, null)
            val horizontalAlignment = Alignment.CenterHorizontally
            val columnMeasurePolicy = r1.g_2.a(r1.b_2.a.f(), horizontalAlignment, composer, 48)
            val compositeKeyHash = s2.g_2.a(composer, 0)
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier = f_2.e(composer, modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                s2.g_2.c()
            }
            // Whether the node is created or reused depends on composer.inserting. A new node is
            // built with ComposeUiNode.Constructor; otherwise useNode keeps the existing one.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = k2_2.a(composer)
            k2_2.c(updater, columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            k2_2.c(updater, currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insertion or when it differs from the remembered value,
            // so an unchanged hash causes no update.
            if ((updater.inserting || updater.rememberedValue() != compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash)
                updater.apply(compositeKeyHash, setCompositeKeyHash)
            }
            k2_2.c(updater, materializedModifier, ComposeUiNode.SetModifier)
            val columnScope = j_2.a
            val spacerModifier: Modifier = Modifier
            // The spacer above the title takes its height from getComponentM of the current
            // Spacing. The bottom spacer uses the same value, so the title gets equal space above
            // and below.
            j0_2.a(b0_2.i(spacerModifier, (composer.consume(LocalSpacing.getLocal()) as Spacing).getComponentM()), composer, 0)
            // The test tag lets UI tests locate the title text.
            val titleModifier = Modifier.testTag("order-details_title-text")
            val titleStyle = (composer.consume(AppTypography.getLocalTypography()) as TextStyles).getTitleStyle()
            TrekText.render("Thank you for your order", titleModifier, 0L, titleStyle, composer, 6, 4)
            val bottomSpacerModifier: Modifier = Modifier
            j0_2.a(b0_2.i(bottomSpacerModifier, (composer.consume(LocalSpacing.getLocal()) as Spacing).getComponentM()), composer, 0)
            // Closes the node opened by startReusableNode; these two calls must stay paired.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    private object OrderCompletedContent : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changedFlags: Int) {
            // Uses the low two bits only. For example, flags 2 skip while the composer is
            // skipping, and flags 3 always run the body.
            if ((changedFlags and 0b11) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }

            if (isTraceInProgress()) {
                traceEventStart(
                  1695050767,
                  changedFlags,
                  -1,
                  "com.calralia.orders.v2.ComposableSingletons\$OrderCompletedScreenKt.lambda\$1695050767.<anonymous> (OrderCompletedScreen.kt:424)"
                )
            }
            composer.X(1151185427)
            val raise = v9.a_2(false)
            // Builds the preview state; a raised error becomes a failed or empty state.
            val state: FetchState<OrderUIModel> = try {
                ConfiguredRaiser(raise, CardsDispatcher)
                val order: OrderDetail = OrderFixtures.order
                composer.X(1849434622)
                // On the first composition the slot is Composer.Empty, so an Identifiable
                // returning "en" is stored. Later recompositions reuse that same instance for the
                // mapper.
                var rememberedLocale = composer.rememberedValue()
                if (rememberedLocale === Composer.Empty) {
                    rememberedLocale = Identifiable { "en" }
                    composer.updateRememberedValue(rememberedLocale)
                }
                val currentLocale = rememberedLocale as Identifiable
                composer.R()
                // Passing true here with the fixture order gives the UI model that the Loaded
                // state wraps.
                val uiModel = OrderUiMapper.toOrderUiModel(order, currentLocale, true)
                val loaded = FetchState.Loaded(uiModel)
                // raise.a() is called on the success path and on both catch paths before the block
                // exits.
                raise.a()
                loaded
            } catch (cancellation: v9.d_2) {
                raise.a()
                val error = v9.e_2.a(cancellation, raise) as ApiError
                if (error is ApiNoContent) FetchState.NoContent else FetchState.Failed(error)
            } catch (throwable: Throwable) {
                raise.a()
                // Any other throwable is rethrown after passing through u9.e_2.a, so no state is
                // built for it.
                throw u9.e_2.a(throwable)
            }
            composer.R()
            // The state is wrapped in OrderScreenState and shown with PreviewDefaults and a 16 dp
            // value.
            showOrderCompletedContent(OrderScreenState(state), PreviewDefaults.create(), Dp(16f), null, composer, 384, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

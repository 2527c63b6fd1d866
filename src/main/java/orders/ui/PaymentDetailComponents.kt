package orders.ui

import androidx.compose.foundation.layout.b0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.f_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import app.fetch.flow.ConfiguredRaiser
import app.localization.Babel2
import app.localization.getSaleLabel
import app.localization.getTotalLabel
import app.localization.getUsedZenvedexLabel
import com.calralia.common.io.model.PaymentDetailModel
import com.calralia.common.io.model.PaymentDetailRowType
import com.calralia.trek.type.AppTypography
import dispatch.CardsDispatcher
import r1.j0_2
import result.ApiError
import s2.k2_2
import s2.o1_2
import androidx.compose.ui.platform.testTag
import theme.spacing.LocalSpacing
import theme.spacing.Spacing
import trek.components.TrekText
import typography.TextStyles

/**
 * Renders a payment row as a column with a label above the formatted price. In defaultFlags, bit 0
 * marks the model as defaulted and bit 1 marks the modifier as defaulted, which makes it fall back
 * to plain Modifier.
 */
fun renderPrice(model: PaymentDetailModel, modifier: Modifier, composer: Composer, changedFlags: Int, defaultFlags: Int) {
    val restartComposer = composer.startRestartGroup(-1677699814)
    // When bit 3 of changedFlags is set, the model is compared by instance; otherwise it is
    // compared with equals.
    fun changed(value: Any?) = if ((changedFlags and 0b1000) == 0) restartComposer.changed(value) else restartComposer.changedInstance(value)
    fun changedModifier() = restartComposer.changed(modifier)

    var flag = changedFlags
    // Bits 1–2 record the model's change state and bits 4–5 the modifier's. A caller-supplied
    // state is kept as it is; otherwise 0b0100 means changed and 0b0010 means unchanged.
    flag = flag or if ((defaultFlags and 0b1) != 0) {
        0b0110
    } else if ((changedFlags and 0b110) == 0) {
        if (changed(model)) 0b0100 else 0b0010
    } else {
        0
    }
    flag = flag or if ((defaultFlags and 0b10) != 0) {
        0b110000
    } else if ((changedFlags and 0b110000) == 0) {
        if (changedModifier()) 0b0100000 else 0b0010000
    } else {
        0
    }

    var materializedModifier = modifier
    // Skipping is allowed only when the modifier is unchanged (bit 4), the model bits are 0b10 and
    // the composer permits it.
    if ((flag and 0b10011) == 0b10010 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if ((defaultFlags and 0b10) != 0) {
            materializedModifier = Modifier
        }
        if (isTraceInProgress()) {
            traceEventStart(-1677699814, flag, -1, "com.calralia.orders.v2.Price (OrderComponents.kt:33)")
        }
        val raise = v9.a_2(false)
        try {
            // The raiser turns a null price into a raised error, which the catch below absorbs. In
            // that case the column stays started and no restart is forced.
            val raiser = ConfiguredRaiser(raise, CardsDispatcher)
            val horizontalArrangement = r1.b_2.a.f()
            val startAlignment = Alignment.Start
            val columnPolicy = r1.g_2.a(horizontalArrangement, startAlignment, restartComposer, 0)
            val currentCompositeKey = s2.g_2.a(restartComposer, 0)
            val currentLocals = restartComposer.currentCompositionLocalMap
            val eventModifier = f_2.e(restartComposer, materializedModifier)
            val constructor = ComposeUiNode.Constructor
            if (restartComposer.applier == null) {
                s2.g_2.c()
            }
            restartComposer.startReusableNode()
            if (restartComposer.inserting) {
                restartComposer.createNode(constructor)
            } else {
                restartComposer.useNode()
            }
            val updater = k2_2.a(restartComposer)
            k2_2.c(updater, columnPolicy, ComposeUiNode.SetMeasurePolicy)
            k2_2.c(updater, currentLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
            if (updater.inserting || updater.rememberedValue() != currentCompositeKey) {
                updater.updateRememberedValue(currentCompositeKey)
                updater.apply(currentCompositeKey, setCompositeKey)
            }
            k2_2.c(updater, eventModifier, ComposeUiNode.SetModifier)
            // Payment-method, discount-code and promotion rows, and rows with no type, get an
            // empty label.
            val headingText: String = when (model.paymentDetailRowType) {
                PaymentDetailRowType.TOTAL_PRICE -> getTotalLabel(Babel2)
                PaymentDetailRowType.FINAL_PRICE -> "Final price"
                PaymentDetailRowType.REFERRAL_CODE -> "Referral code"
                PaymentDetailRowType.USED_ZENVEDEX -> getUsedZenvedexLabel(Babel2)
                PaymentDetailRowType.PAYMENT_METHOD,
                PaymentDetailRowType.DISCOUNT_CODE,
                PaymentDetailRowType.PROMOTION,
                null -> ""
            }
            val textModifier = Modifier.testTag("order-details-price_text")
            TrekText.render(
                headingText,
                textModifier,
                0L,
                (restartComposer.consume(AppTypography.getLocalTypography()) as TextStyles).getLabelStyle(),
                restartComposer,
                0,
                0b100
            )
            val spacerModifier: Modifier = Modifier
            j0_2.a(b0_2.i(spacerModifier, (restartComposer.consume(LocalSpacing.getLocal()) as Spacing).getItemSpacing()), restartComposer, 0)
            val priceModifier = Modifier.testTag("order-details-price_amount")
            // A null formattedPrice raises here, so rows without a price stop after the label and
            // spacer.
            TrekText.render(
                raiser.nonNullOrRaise(model.formattedPrice) as String,
                priceModifier,
                0L,
                (restartComposer.consume(AppTypography.getLocalTypography()) as TextStyles).getTitleStyle().copy(fontWeight = FontWeight.Normal),
                restartComposer,
                0,
                0b100
            )
            restartComposer.endNode()
            raise.a()
        } catch (cancellation: v9.d_2) {
            raise.a()
            v9.e_2.a(cancellation, raise) as ApiError
        } catch (throwable: Throwable) {
            raise.a()
            throw u9.e_2.a(throwable)
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    // Registers the restart lambda used when this scope is recomposed.
    val scopeUpdateScope = restartComposer.endRestartGroup()
    // The restart lambda captures the resolved modifier, so a recomposition started from this
    // scope reuses Modifier when the original was defaulted.
    if (scopeUpdateScope != null) {
        val restartModifier = materializedModifier
        scopeUpdateScope.a { updatedComposer, updatedFlags ->
            renderPriceRestart(model, restartModifier, changedFlags, defaultFlags, updatedComposer, updatedFlags)
        }
    }
}

/**
 * Sets bit 0 on changedFlags before re-entering, marking the call as a forced recomposition, while
 * the default bits pass through unchanged.
 */
private fun renderPriceRestart(
  model: PaymentDetailModel,
  modifier: Modifier,
  changedFlags: Int,
  defaultFlags: Int,
  composer: Composer,
  scopeFlags: Int,
) = renderPrice(model, modifier, composer, o1_2.a(changedFlags or 0b1), defaultFlags)

/**
 * Renders a discount row as a label above a text showing the rate and amount. Its flags follow the
 * same rules as renderPrice.
 */
fun renderDiscount(model: PaymentDetailModel, modifier: Modifier, composer: Composer, changedFlags: Int, defaultFlags: Int) {
    val restartComposer = composer.startRestartGroup(1780039342)
    fun changed(value: Any?) = if ((changedFlags and 0b1000) == 0) restartComposer.changed(value) else restartComposer.changedInstance(value)
    fun changedModifier() = restartComposer.changed(modifier)

    var flag = changedFlags
    flag = flag or if ((defaultFlags and 0b1) != 0) {
        0b0110
    } else if ((changedFlags and 0b110) == 0) {
        if (changed(model)) 0b0100 else 0b0010
    } else {
        0
    }
    flag = flag or if ((defaultFlags and 0b10) != 0) {
        0b110000
    } else if ((changedFlags and 0b110000) == 0) {
        if (changedModifier()) 0b0100000 else 0b0010000
    } else {
        0
    }

    var materializedModifier = modifier
    // This uses the same skip test as renderPrice: the model bits must be 0b10 and the modifier
    // must be unchanged.
    if ((flag and 0b10011) == 0b10010 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if ((defaultFlags and 0b10) != 0) {
            materializedModifier = Modifier
        }
        if (isTraceInProgress()) {
            traceEventStart(1780039342, flag, -1, "com.calralia.orders.v2.Discount (OrderComponents.kt:69)")
        }
        val raise = v9.a_2(false)
        try {
            val raiser = ConfiguredRaiser(raise, CardsDispatcher)
            val horizontalArrangement = r1.b_2.a.f()
            val startAlignment = Alignment.Start
            val columnPolicy = r1.g_2.a(horizontalArrangement, startAlignment, restartComposer, 0)
            val currentCompositeKey = s2.g_2.a(restartComposer, 0)
            val currentLocals = restartComposer.currentCompositionLocalMap
            val eventModifier = f_2.e(restartComposer, materializedModifier)
            val constructor = ComposeUiNode.Constructor
            if (restartComposer.applier == null) {
                s2.g_2.c()
            }
            restartComposer.startReusableNode()
            if (restartComposer.inserting) {
                restartComposer.createNode(constructor)
            } else {
                restartComposer.useNode()
            }
            val updater = k2_2.a(restartComposer)
            k2_2.c(updater, columnPolicy, ComposeUiNode.SetMeasurePolicy)
            k2_2.c(updater, currentLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
            if (updater.inserting || updater.rememberedValue() != currentCompositeKey) {
                updater.updateRememberedValue(currentCompositeKey)
                updater.apply(currentCompositeKey, setCompositeKey)
            }
            k2_2.c(updater, eventModifier, ComposeUiNode.SetModifier)
            // Only discount-code rows use the fixed label; every other row type gets the localized
            // sale label.
            val label: String = if (model.paymentDetailRowType == PaymentDetailRowType.DISCOUNT_CODE) {
                "Discount (Zenvedex)"
            } else {
                getSaleLabel(Babel2)
            }
            val headlineStyle = (restartComposer.consume(AppTypography.getLocalTypography()) as TextStyles).getLabelStyle()
            TrekText.render(label, null, 0L, headlineStyle, restartComposer, 0, 0b110)
            val spacerModifier: Modifier = Modifier
            j0_2.a(b0_2.i(spacerModifier, (restartComposer.consume(LocalSpacing.getLocal()) as Spacing).getItemSpacing()), restartComposer, 0)
            // Both the rate and the discount must be non-null. If either is null it raises, and
            // only the label and spacer are shown.
            val rate = raiser.nonNullOrRaise(model.discountRate)
            val formattedDiscount = raiser.nonNullOrRaise(model.discount)
            // For example, with a rate of 10 and a discount of "$2.00", the text is "**(10%**)
            // $2.00".
            val discountText = "**($rate%**) $formattedDiscount"
            val bodyStyle = (restartComposer.consume(AppTypography.getLocalTypography()) as TextStyles).getTitleStyle().copy(fontWeight = FontWeight.Normal)
            TrekText.render(
                discountText,
                null,
                0L,
                bodyStyle,
                restartComposer,
                0,
                0b110
            )
            restartComposer.endNode()
            raise.a()
        } catch (cancellation: v9.d_2) {
            raise.a()
            v9.e_2.a(cancellation, raise) as ApiError
        } catch (throwable: Throwable) {
            raise.a()
            throw u9.e_2.a(throwable)
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    // Registers the restart lambda used when this scope is recomposed.
    val scopeUpdateScope = restartComposer.endRestartGroup()
    if (scopeUpdateScope != null) {
        val restartModifier = materializedModifier
        scopeUpdateScope.a { updatedComposer, updatedFlags ->
            renderDiscountRestart(model, restartModifier, changedFlags, defaultFlags, updatedComposer, updatedFlags)
        }
    }
}

/**
 * Re-enters renderDiscount with bit 0 forced in the same way as renderPriceRestart.
 */
private fun renderDiscountRestart(
  model: PaymentDetailModel,
  modifier: Modifier,
  changedFlags: Int,
  defaultFlags: Int,
  composer: Composer,
  scopeFlags: Int,
) = renderDiscount(model, modifier, composer, o1_2.a(changedFlags or 0b1), defaultFlags)

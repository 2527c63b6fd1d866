/*
 * Builds a list row, entirely in Compose, that warns about failed orders. from() creates a
 * ComposeView whose content is fixed to the orders passed in, so the holder has no separate bind
 * step. The text switches between a count-based title and a single-order title. In both cases the
 * button hands the whole list to the caller.
 */
package com.calralia.ui.mysims.holders

import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.calralia.sdk.model.Order
import app.infobox.components.WarningInfoBox
import app.localization.LocaleHolder
import app.localization.getAsyncEsimFailedMultipleTitle
import app.localization.getAsyncEsimFailedSingleTitle
import app.localization.viewOrders
import theme.spacing.LocalSpacing

class FailedOrderViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    companion object {

        /**
         * The orders and the listener are captured when the holder is created, so the row always
         * shows the list given here.
         */
        fun from(
            parent: ViewGroup,
            failedOrders: List<Order>,
            openOrdersListener: (List<Order>) -> Unit,
        ): FailedOrderViewHolder {
            return FailedOrderViewHolder(
                ComposeView(parent.context).apply {
                    // The composition is disposed when the view tree's lifecycle is destroyed, not
                    // when the view detaches, so scrolling the row off screen keeps its
                    // composition alive.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .padding(horizontal = LocalSpacing.current.componentM)
                                .padding(top = LocalSpacing.current.componentM),
                        ) {
                            // With more than one order, for example 3, the multiple-failure title
                            // gets "3" inserted. A single order, and also an empty list, falls
                            // through to the single-order title.
                            if (failedOrders.count() > 1) {
                                WarningInfoBox(
                                    text = LocaleHolder.getAsyncEsimFailedMultipleTitle(failedOrders.size.toString()),
                                    onClick = {
                                        openOrdersListener.invoke(failedOrders)
                                    },
                                    buttonText = LocaleHolder.viewOrders,
                                )
                            } else {
                                WarningInfoBox(
                                    text = LocaleHolder.getAsyncEsimFailedSingleTitle(),
                                    onClick = {
                                        openOrdersListener.invoke(failedOrders)
                                    },
                                    buttonText = LocaleHolder.viewOrders,
                                )
                            }
                        }
                    }
                },
            )
        }
    }
}

/*
 * Checks CvPaymentDetail before and after setData. Before it, the shimmer shows. After a total
 * line and a discount-code line, the shimmer hides, the content shows, and itemsList holds one row
 * per model with a label and a value. The discount row's label gets the rate in parentheses with a
 * percent sign, and its value gets a leading minus: rate "10" and price "€1" become "(10%)" and
 * "-€1". Expected labels are read from LocaleHolder, so the test follows whichever locale is
 * active.
 */
package com.calralia.orders.presentation.components

import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.localization.LocaleHolder
import app.localization.discountCodeLabel
import app.localization.getTotalPriceLabel
import com.calralia.common.io.model.PaymentDetailModel
import com.calralia.common.io.model.PaymentDetailRowType
import com.calralia.orders.databinding.CvPaymentDetailBinding
import com.calralia.orders.databinding.ItemPaymentDetailBinding
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CvPaymentDetailTest {

    /**
     * The theme wrapper lets the view's theme attributes resolve when it inflates.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Calralia)

    @Test
    fun theLinesReplaceTheShimmerAndADiscountShowsItsRateAndAMinus() {
        val view = CvPaymentDetail(context)
        val binding = CvPaymentDetailBinding.bind(view.getChildAt(0))
        assertEquals(View.VISIBLE, binding.shimmerLayout.root.visibility)

        view.setData(listOf(
            PaymentDetailModel(formattedPrice = "€10", paymentDetailRowType = PaymentDetailRowType.TOTAL_PRICE),
            PaymentDetailModel(formattedPrice = "€1", discountRate = "10", paymentDetailRowType = PaymentDetailRowType.DISCOUNT_CODE),
        ))

        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(binding.shimmerLayout.root.visibility, binding.contentLayout.visibility))
        // The lines as the list lays them out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Pairs each row's label with its value in child order, so the assertion also fixes the
        // order: total first, then discount.
        val rows = (0 until binding.itemsList.childCount).map { position ->
            ItemPaymentDetailBinding.bind(binding.itemsList.getChildAt(position)).let { it.labelText.text.toString() to it.valueText.text.toString() }
        }
        assertEquals(listOf(LocaleHolder.getTotalPriceLabel() to "€10", "${LocaleHolder.discountCodeLabel} (10%)" to "-€1"), rows)
    }
}

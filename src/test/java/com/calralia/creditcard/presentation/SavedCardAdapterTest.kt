/*
 * Tests SavedCardAdapter on its own and inside a ViewPager2. Before any cards are set it reports
 * two rows. After setCards, one card is shown with its masked number and expiry, and its edit and
 * delete images pass the card to the CreditCardsViewActions listener. Only one row is then laid
 * out.
 */
package com.calralia.creditcard.presentation

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calralia.sdk.model.CreditCard
import com.calvania.calralia.R
import actions.CreditCardsViewActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavedCardAdapterTest {

    @Test
    fun aLoadedCardRowShowsTheCardAndSendsItsClicksToTheListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Calralia)
        val events = mutableListOf<String>()
        val adapter = SavedCardAdapter(object : CreditCardsViewActions {
            override fun onEditCardClicked(cardModel: CreditCard) { events += "edit ${cardModel.id}" }
            override fun onDeleteCardClicked(cardModel: CreditCard) { events += "delete ${cardModel.id}" }
            override fun showLoading() {}
            override fun hideLoading() {}
        })
        // With no cards set the adapter reports two rows, the loading rows the second test refers
        // to.
        assertEquals(2, adapter.itemCount)

        val card = CreditCard(id = 7, brand = "visa", expMonth = "04", expYear = "27", lastFourDigits = "4242")
        adapter.setCards(listOf(card))
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        val text = { id: Int -> holder.itemView.findViewById<TextView>(id)!!.text.toString() }
        // Edit and delete are pictures only: each shows its word picture.
        listOf(R.id.actionImage, R.id.menuImage).forEach { id ->
            val control = holder.itemView.findViewById<ImageView>(id)!!
            // Each image must carry a drawable, because these controls have no text.
            assertNotNull(control.drawable)
            // Clicking actionImage and then menuImage should record edit and then delete for card
            // 7, in that order.
            control.performClick()
        }

        assertEquals(1, adapter.itemCount)
        // Only the last four digits are shown, after four asterisks, and the expiry joins month
        // and year with " / ".
        assertEquals("**** 4242", text(R.id.tvCardAlias))
        assertEquals("04 / 27", text(R.id.expiryText))
        // The skeleton is hidden once a real card is bound.
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.skeletonLayout)!!.visibility)
        assertEquals(listOf("edit 7", "delete 7"), events)
    }

    @Test
    fun oneCardReplacingTheTwoLoadingRowsIsTheOneRowLaidOut() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Calralia)
        val adapter = SavedCardAdapter(null)
        // As in the saved-cards carousel: a pager that keeps one page laid out on each side.
        val pager = ViewPager2(activity).apply { offscreenPageLimit = 1; this.adapter = adapter }
        // The pager's first child is its RecyclerView, whose childCount is the number of rows laid
        // out.
        val list = pager.getChildAt(0) as RecyclerView
        // Measures and lays the pager out at a fixed 1080 by 1000 so that the RecyclerView places
        // its rows.
        val layout = {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1080, 1000)
        }
        layout()
        assertEquals(2, list.childCount)

        adapter.setCards(listOf(CreditCard(id = 7, brand = "visa", expMonth = "04", expYear = "27", lastFourDigits = "4242")))
        layout()
        // After one card replaces the two loading rows, one row remains, so no loading row is left
        // on screen.
        assertEquals(1, list.childCount)
    }
}

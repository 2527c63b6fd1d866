package com.calralia.creditcard.presentation

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.fetch.flow.FetchState
import app.resources.ColorIds
import com.calralia.CalraliaApp
import com.calralia.app.databinding.FragmentProfileBinding
import com.calralia.common.databinding.CvStickyButtonBinding
import com.calralia.creditcard.databinding.CvCreditCardBinding
import com.calralia.creditcard.databinding.CvCreditCardsBinding
import com.calralia.creditcard.databinding.FragmentAddNewCardBinding
import com.calralia.creditcard.databinding.FragmentEditCardBinding
import com.calralia.creditcard.databinding.FragmentSavedCardBinding
import com.calralia.creditcard.databinding.ItemSavedCardBinding
import com.calralia.designsystem.databinding.CvErrorViewBinding
import com.calralia.designsystem.databinding.PbCalraliaLoadingBinding
import com.calralia.modal.CalraliaDialog
import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.SaveCreditCardRequest
import com.calvania.calralia.R
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.StripeIntent
import com.stripe.android.payments.paymentlauncher.InternalPaymentResult
import com.stripe.android.payments.paymentlauncher.PaymentLauncherContract
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.awaitScreen
import robolectric.awaitValue
import robolectric.homeOnProfileTab
import robolectric.idleWhile
import robolectric.signIn

// The saved-cards screen as the profile tab's "Saved Cards" row opens it in HomeActivity: the account's cards (stub backend)
// in its card carousel, each edited and deleted from its card, and a new card added from it.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class SavedCardsFragmentTest {

    @get:Rule
    val app = StubApp()

    private fun cards() = runBlocking { (appSdk.getUserCards() as FetchState.Content).value }

    /** Home's profile tab, its "Saved Cards" row tapped: the saved-cards screen. */
    private fun savedCards(): SavedCardsFragment {
        val host = homeOnProfileTab()
        FragmentProfileBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView()).twelfthLabel.performClick()
        return awaitScreen<SavedCardsFragment>(host)
    }

    /** The carousel's card rows, laid out. */
    private fun rows(screen: FragmentSavedCardBinding): List<ItemSavedCardBinding> {
        val list = CvCreditCardsBinding.bind(screen.creditCardsView.getChildAt(0)).pager.getChildAt(0) as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1000)
        return (0 until list.childCount).map { ItemSavedCardBinding.bind(list.getChildAt(it)) }
    }

    private inline fun <reified T> SavedCardsFragment.shown(): View =
        awaitValue { childFragmentManager.fragments.firstOrNull { it is T }?.view }

    @Test
    fun theAccountsCardIsListedEditedAndDeleted() {
        app.signIn()
        runBlocking {
            val setup = (appSdk.getSetupIntent() as FetchState.Content).value.setupIntentId!!
            app.stub.confirmSetup(setup, "visa", "4242", "12", "2030")
            appSdk.saveCreditCard(SaveCreditCardRequest(setup, "Work"))
        }
        val fragment = savedCards()
        val screen = FragmentSavedCardBinding.bind(fragment.requireView())
        assertEquals("Work", awaitValue { rows(screen).firstOrNull()?.tvCardAlias?.text?.toString()?.takeIf { it.isNotEmpty() } })

        // Edit and delete are pictures only: each is laid out with its word picture, so it can be seen and tapped.
        rows(screen).first().run { listOf(actionImage, menuImage) }.forEach { assertTrue(it.drawable != null && it.width > 0 && it.height > 0) }
        rows(screen).first().actionImage.performClick()
        val edit = FragmentEditCardBinding.bind(fragment.shown<EditCardFragment>())
        // Saved without the name: the form asks for it and the screen is not left loading.
        edit.actionButton.performClick()
        assertEquals(View.GONE, PbCalraliaLoadingBinding.bind(edit.loadingView.getChildAt(0)).layout.visibility)
        // The form asks for the name on the card, which the saved card does not carry.
        CvCreditCardBinding.bind(edit.cardInput.getChildAt(0)).nameField.etInput!!.setText("Ana Lima")
        edit.textField.etInput!!.setText("Trips")
        edit.actionButton.performClick()
        idleWhile { cards().single().alias != "Trips" }
        assertEquals("Trips", cards().single().alias)
        assertEquals("Trips", awaitValue { rows(screen).firstOrNull()?.tvCardAlias?.text?.toString()?.takeIf { it == "Trips" } })

        rows(screen).first().menuImage.performClick()
        fragment.shown<CalraliaDialog>().findViewById<View>(R.id.bt_right)!!.performClick()
        idleWhile { cards().isNotEmpty() }
        assertEquals(emptyList<Any>(), cards())
        assertEquals(View.VISIBLE, awaitValue { screen.errorView.visibility.takeIf { it == View.VISIBLE } })
    }

    // An edit the backend refuses (the card was deleted meanwhile) is told in the error alert (its colour), not the success one.
    @Test
    fun aRefusedEditIsToldInTheErrorAlert() {
        app.signIn()
        runBlocking {
            val setup = (appSdk.getSetupIntent() as FetchState.Content).value.setupIntentId!!
            app.stub.confirmSetup(setup, "visa", "4242", "12", "2030")
            appSdk.saveCreditCard(SaveCreditCardRequest(setup, "Work"))
        }
        val fragment = savedCards()
        val screen = FragmentSavedCardBinding.bind(fragment.requireView())
        awaitValue { rows(screen).firstOrNull()?.tvCardAlias?.text?.toString()?.takeIf { it.isNotEmpty() } }
        rows(screen).first().actionImage.performClick()
        val edit = FragmentEditCardBinding.bind(fragment.shown<EditCardFragment>())
        CvCreditCardBinding.bind(edit.cardInput.getChildAt(0)).nameField.etInput!!.setText("Ana Lima")
        runBlocking { appSdk.deleteCard(CardReference(cards().single().id)) }
        edit.actionButton.performClick()

        val decor = edit.root.rootView as ViewGroup
        val alert = awaitValue { (0 until decor.childCount).map(decor::getChildAt).filterIsInstance<TextView>().firstOrNull() }
        assertEquals(ContextCompat.getColor(decor.context, ColorIds.alertError), (alert.background as ColorDrawable).color)
    }

    @Test
    fun aCardAddedThereIsConfirmedAtTheVendorAndSaved() {
        app.signIn()
        val fragment = savedCards()
        val screen = FragmentSavedCardBinding.bind(fragment.requireView())
        // No card yet: the empty state's button opens the new-card form.
        awaitValue { CvErrorViewBinding.bind(screen.errorView.getChildAt(0)).button.takeIf { it.isShown } }.performClick()
        val form = FragmentAddNewCardBinding.bind(awaitScreen<AddNewCardFragment>(fragment.parentFragment as NavHostFragment).requireView())
        val save = CvStickyButtonBinding.bind(form.saveButton.getChildAt(0)).button
        val activity = fragment.requireActivity()

        // Saved with its fields empty: the form asks for them and nothing goes to the vendor.
        save.performClick()
        idleWhile { false }
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)

        val card = CvCreditCardBinding.bind(form.cardInput.getChildAt(0))
        card.cardNumberField.getEtInput()!!.setText("5555555555554444")
        card.expiryField.etInput!!.setText("12/30")
        card.nameField.etInput!!.setText("Ana Lima")
        card.cvvField.etInput!!.setText("123")
        form.nameField.etInput!!.setText("Trips")
        save.performClick()

        // The vendor's confirmation screen gets the card against the stub's setup intent; it confirms it as the vendor would.
        val started = awaitValue { shadowOf(activity).nextStartedActivityForResult }
        val args = started.intent.extras!!.let { extras -> extras.keySet().firstNotNullOf { extras.get(it) as? PaymentLauncherContract.Args.IntentConfirmationArgs } }
        val secret = args.confirmStripeIntentParams.clientSecret
        app.stub.confirmSetup(secret.removeSuffix("_secret"), "mastercard", "4444", "12", "2030")
        val confirmed = SetupIntent(
            secret.removeSuffix("_secret"), null, 0L, null, secret, null, false, null, null, listOf("card"),
            StripeIntent.Status.Succeeded, StripeIntent.Usage.OffSession, null, emptyList(), emptyList(), null, null,
        )
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("extra_args", InternalPaymentResult.Completed(confirmed)))

        idleWhile { cards().isEmpty() }
        assertEquals(listOf("Trips" to "4444"), cards().map { it.alias to it.lastFourDigits })
    }
}

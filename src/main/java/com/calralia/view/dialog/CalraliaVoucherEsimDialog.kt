/*
 * Shows a dialog describing an eSIM voucher, with a title that names the operator, a subtitle
 * summarising the covered countries and package details, and two buttons. The voucher comes in
 * through create, is serialised into the fragment arguments and decoded again in onCreate, so
 * bindContent in onViewCreated can read it after a recreation too. The view-my-SIMs button reports
 * back through the completion callback, while OK only closes the dialog.
 */
package com.calralia.view.dialog

import analytics.Mobilytics
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import bindingdelegate.ViewBindingProperty
import com.calralia.app.databinding.DialogCalraliaVoucherEsimBinding
import com.calralia.shared.model.VoucherEntity
import com.calvania.calralia.R
import dagger.hilt.android.AndroidEntryPoint
import com.calralia.mobilytics.event.navigation.ScreenName
import javax.inject.Inject
import kotlinx.serialization.json.Json
import app.localization.Localization
import app.localization.countries
import app.localization.viewMySims
import app.localization.voucherEsimTitle
import tracking.AnalyticsTracker
import app.localization.LocaleHolder
import app.localization.okButtonText

@AndroidEntryPoint
class CalraliaVoucherEsimDialog : Hilt_CalraliaVoucherEsimDialog(R.layout.dialog_calralia_voucher_esim) {

    @Inject
    lateinit var dependencies: AnalyticsTracker

    @Inject
    lateinit var mobilytics: Mobilytics

    private val binding by ViewBindingProperty(DialogCalraliaVoucherEsimBinding::class.java, this)

    private var voucher: VoucherEntity? = null

    private var completion: ((Any?) -> Unit)? = null

    fun setCompletion(completion: ((Any?) -> Unit)?) {
        this.completion = completion
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, which is why it is called
        // in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Base_Widget_Dialog)
        // Replaces the voucher that create set with a copy decoded from the arguments. With no
        // argument the voucher becomes null and every text part that depends on it comes out
        // empty.
        voucher = arguments?.getString(KEY_VOUCHER)?.let { Json.decodeFromString(VoucherEntity.serializer(), it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val params: WindowManager.LayoutParams? = dialog.window?.attributes
        // Sets the window's animation style.
        params?.windowAnimations = R.style.TooltipDialog
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is logged again each time the dialog comes back to
        // the foreground.
        mobilytics.track(ScreenName.ESIM_VOUCHER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
    }

    private fun bindContent() {
        // With no operator, the title still ends with the newline and has an empty second line.
        binding.titleText.text = Localization.voucherEsimTitle() + "\n" +
                (voucher?.packages?.operator?.title ?: "")

        binding.subtitleText.text = buildString {
            // For example, three countries give "3 " plus the localized countries word, and one
            // country gives that country's title. An empty or missing list adds nothing. The
            // newline below is always added, followed by the details when they are present.
            voucher?.packages?.operator?.countries?.let {
                when (it.size) {
                    0 -> append("")
                    1 -> append(it[0].countryTitle)
                    else -> {
                        append(it.size)
                        append(" ")
                        append(Localization.countries())
                    }
                }
            }
            append("\n")
            voucher?.packages?.details?.let { append(it) }
        }

        binding.viewMySimsText.text = Localization.viewMySims()
        binding.okText.text = LocaleHolder.okButtonText()

        binding.okText.setOnClickListener { dismiss() }
        binding.viewMySimsText.setOnClickListener {
            // The callback is invoked before dismiss. When it is null, this button only dismisses
            // the dialog.
            completion?.invoke(null)
            dismiss()
        }
    }

    companion object {
        private const val KEY_VOUCHER = "voucher"

        /**
         * The voucher is also kept in the arguments, so a dialog rebuilt from saved state shows it
         * again; the completion lives only in a field and is null there.
         */
        fun create(voucher: VoucherEntity, completion: (Any?) -> Unit): CalraliaVoucherEsimDialog {
            return CalraliaVoucherEsimDialog().apply {
                // Setting the field as well makes the voucher available before onCreate decodes it
                // from the arguments.
                this.voucher = voucher
                arguments = Bundle().apply { putString(KEY_VOUCHER, Json.encodeToString(VoucherEntity.serializer(), voucher)) }
                setCompletion(completion)
            }
        }
    }
}

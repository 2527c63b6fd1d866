/*
 * A full-screen dialog that shows what a voucher grants: package data, validity in days and
 * operator image. When the SIM's merchant has a logo, it also shows a powered-by line with that
 * logo. newInstance stores the voucher and SIM in plain fields, not in arguments, and
 * onViewCreated binds the views only if both were set. The view-eSIM button dismisses the dialog
 * and opens the SIM screen for the stored SIM.
 */
package com.calvania.calralia.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Merchant
import com.calvania.calralia.shared.model.Package
import com.calvania.calralia.shared.model.Sim
import com.calvania.calralia.shared.model.Voucher
import com.calvania.calralia.util.autoCleared
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.startMySim
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import qg.LocalizationManager
import rg.DialogVoucherDetailInfoBinding
import vg.loadImage
import vg.loadImageWithOptions
import vg.show

@AndroidEntryPoint
class VoucherReward : DialogFragment() {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager
    private var binding: DialogVoucherDetailInfoBinding by autoCleared(this)
    lateinit var voucher: Voucher
    lateinit var sim: Sim
    private val voucherLabel: String = "VOUCHER"
    private val simLabel: String = "SIM"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Widget_CalraLia_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_voucher_detail_info,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window: Window = dialog?.window ?: return
        // The size is set in onStart, when the dialog window exists. MATCH_PARENT in both
        // directions makes the dialog fill the screen. If there is no dialog or window, the method
        // returns early.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun bindVoucherDetails() {
        val pkg: Package? = voucher.packages
        binding.packageData.text = pkg?.data
        binding.packageDay.text = "${pkg?.day} ${localizationManager.getString("global.days")}"
        binding.dataLabel.text =
            localizationManager.getString("global.data")
        binding.validityLabel.text =
            localizationManager.getString("global.validity")
        binding.earnTitle.text =
            localizationManager.getString("components.esim.earn.title")
        val packageImageUrl: String? = pkg?.operator?.image?.url
        binding.ivPackageImage.loadImage(packageImageUrl)

        binding.closeButton.text =
            localizationManager.getString("global.close")
        binding.viewEsimButton.text =
            localizationManager.getString("components.esim.earn.view-esim-button")

        val merchant: Merchant? = voucher.sim?.merchant
        // Merchant and logo must both be non-null. Otherwise the powered-by text and brand image
        // keep whatever visibility the layout gives them.
        if (merchant != null && merchant.logo != null) {
            binding.tvPoweredBy.show()
            binding.ivBrand.show()
            binding.tvPoweredBy.text =
                localizationManager.getString("components.esim.earn.powered-by")
            binding.ivBrand.loadImageWithOptions(merchant.logo)
        }

        binding.viewEsimButton.setOnClickListener {
            dismiss()
            // This uses the sim passed to newInstance, not voucher.sim, and the dialog is
            // dismissed before the screen starts.
            startMySim(sim)
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance sets these fields but does not save them in arguments, so a fragment the
        // system re-creates has them uninitialized. Dismissing here avoids an
        // UninitializedPropertyAccessException in bindVoucherDetails.
        if (!::voucher.isInitialized || !::sim.isInitialized) {
            dismiss()
            return
        }
        bindVoucherDetails()
    }

    companion object {
        fun newInstance(mVoucher: Voucher, mSim: Sim): VoucherReward {
            val voucherCard = VoucherReward()
            voucherCard.voucher = mVoucher
            voucherCard.sim = mSim
            return voucherCard
        }
    }
}

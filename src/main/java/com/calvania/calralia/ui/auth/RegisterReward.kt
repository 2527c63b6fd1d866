/*
 * Shows a no-title reward dialog built from two sources: the voucher given to newInstance, carried
 * in the fragment arguments, and a display value taken from the user in the stored session. Both
 * are read in onViewCreated and pushed into the data-binding layout.
 */
package com.calvania.calralia.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Login
import com.calvania.calralia.shared.model.Voucher
import com.calvania.calralia.shared.model.UserObserver
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import qg.LocalizationManager
import rg.FragmentRegisterRewardBinding

@AndroidEntryPoint
class RegisterReward : DialogFragment() {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    @Inject
    lateinit var userObserver: UserObserver
    private lateinit var dataBinding: FragmentRegisterRewardBinding

    companion object {
        /**
         * The voucher, possibly null, goes into the arguments under "extra_voucher", the same key
         * onViewCreated reads, so the system restores it if it re-creates the fragment.
         */
        fun newInstance(voucher: Voucher?): RegisterReward {
            val registerReward = RegisterReward()
            val bundle = Bundle()
            bundle.putParcelable("extra_voucher", voucher)
            registerReward.arguments = bundle
            return registerReward
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, before the dialog is built, or the style and no-title flag
        // are not applied.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Widget_CalraLia_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_register_reward,
            container,
            false
        )
        dataBinding.localizationManager = localizationManager
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val voucher: Voucher? = arguments?.getParcelable("extra_voucher")
        dataBinding.voucher = voucher
        val session: Login? = preferenceStorage.session
        // With no session or no user, zenveDex stays null and the binding receives null.
        val zenveDex = session?.user?.displayZenveDexNotDollar()
        dataBinding.zenveDex = zenveDex

        dataBinding.closeButton.setOnClickListener {
            dismiss()
        }
    }
}

/*
 * Shows a dialog listing the packages of a SIM that are expired or finished. newInstance sets the
 * dialog theme and stores the package list and the operator directly in fields, not in the
 * arguments. onViewCreated filters the list and hands the result to PackageListAdapter together
 * with the operator. If either value is null, no adapter is set and the list stays empty. The
 * toolbar's navigation button dismisses the dialog.
 */
package com.calvania.calralia.ui.mysims

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Operator
import com.calvania.calralia.shared.model.Packages
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.utils.OtherUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import localization.LocalizationManager
import binding.FragmentPackageListBinding

@AndroidEntryPoint
class PackageListFragment : Hilt_PackageListFragment() {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    /**
     * Both fields are set only by newInstance and read once in onViewCreated.
     */
    private var packages: List<Packages>? = null
    private var operator: Operator? = null

    private lateinit var dataBinding: FragmentPackageListBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Gives the dialog window the up/down animation style.
        dialog.window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentPackageListBinding>(
            inflater, R.layout.fragment_package_list,
            container, false
        )

        // Lets bound observable data refresh with this fragment's lifecycle.
        binding.setLifecycleOwner(this)
        binding.setLocalizationManager(localizationManager)

        this.dataBinding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        packages?.let {
            // Only expired or finished packages are listed
            val filteredPackages = it.filter { packages ->
                packages.status == "EXPIRED" || packages.status == "FINISHED"
            }
            // A null operator assigns a null adapter. For example, packages with statuses ACTIVE,
            // EXPIRED and FINISHED produce two rows.
            dataBinding.recyclerView.adapter = operator?.let { operator ->
                PackageListAdapter(
                    filteredPackages,
                    localizationManager,
                    OtherUtils.getLanguageCode(),
                    requireContext(),
                    operator
                )
            }
        }

        dataBinding.toolbar.setNavigationOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View?) {
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(
            userSimPackages: List<Packages>?,
            operator: Operator?
        ): PackageListFragment {
            val packageListBottomSheetFragment = PackageListFragment().apply {
                // The style is set before the dialog exists, so onCreateDialog builds the dialog
                // with this theme.
                setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme)
                this.packages = userSimPackages
                this.operator = operator
            }
            return packageListBottomSheetFragment
        }
    }
}

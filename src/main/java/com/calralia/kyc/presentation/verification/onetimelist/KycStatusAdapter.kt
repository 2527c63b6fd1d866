/*
 * Binds a list of identity statuses to RecyclerView rows by position. Each KycStatusViewHolder
 * gets the shared click callback and the language helper.
 */
package com.calralia.kyc.presentation.verification.onetimelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.Identifiable
import com.calralia.kyc.databinding.ItemKycBinding
import com.calralia.sdk.model.IdentityAuthenticationStatus

internal class KycStatusAdapter(
    private var kycStatuses: MutableList<IdentityAuthenticationStatus>,
    private val detailClicked: (IdentityAuthenticationStatus) -> Unit,
    private val languageCodeHelper: Identifiable,
) : RecyclerView.Adapter<KycStatusViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KycStatusViewHolder {
        val binding = ItemKycBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return KycStatusViewHolder(
            binding = binding,
            detailClicked = detailClicked,
            languageCodeHelper = languageCodeHelper,
        )
    }

    override fun onBindViewHolder(holder: KycStatusViewHolder, position: Int) {
        holder.bindStatus(kycStatuses[position])
    }

    /**
     * The passed list is stored by reference and every row is redrawn, because no per-item change
     * information is computed.
     */
    fun updateStatuses(kycStatuses: MutableList<IdentityAuthenticationStatus>) {
        this.kycStatuses = kycStatuses
        notifyDataSetChanged()
    }

    /**
     * The row count follows whichever list was stored last.
     */
    override fun getItemCount(): Int = kycStatuses.size
}

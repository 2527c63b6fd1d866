package com.calralia.kyc.presentation.verification.onetimelist

import androidx.recyclerview.widget.RecyclerView
import app.callback.loadImage
import app.identity2.IdentityStatusFormatter
import app.util.Identifiable
import com.calralia.kyc.databinding.ItemKycBinding
import com.calralia.sdk.model.IdentityAuthenticationStatus

internal class KycStatusViewHolder(
    private val binding: ItemKycBinding,
    private val detailClicked: (IdentityAuthenticationStatus) -> Unit,
    private val languageCodeHelper: Identifiable,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Views are recycled, so every field must be set on each bind; the flag image is loaded only
     * when a URL exists and is otherwise cleared.
     */
    fun bindStatus(kycStatus: IdentityAuthenticationStatus) {
        val imageUrl = kycStatus.pack?.operator?.image?.url
        if (imageUrl != null) {
            binding.imageView.loadImage(imageUrl)
        } else {
            binding.imageView.setImageDrawable(null)
        }
        binding.subtitleView.text = kycStatus.pack?.operator?.title
        binding.titleView.text =
            IdentityStatusFormatter.getFormattedUpdatedDate(kycStatus, languageCodeHelper)
        binding.actionView.text =
            kycStatus.status?.let { IdentityStatusFormatter.getStatusLabel(it) }
        binding.constraintLayout.setOnClickListener {
            detailClicked(kycStatus)
        }
    }
}

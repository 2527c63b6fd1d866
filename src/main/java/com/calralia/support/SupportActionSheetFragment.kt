/*
 * Bottom sheet dialog offering two support contact options and a close card. onCreate applies the
 * action sheet style, onCreateView inflates the binding, and onViewCreated fills localized texts
 * and wires the clicks. Each option click dismisses the sheet, then passes a fixed request code to
 * the listener given to newInstance, while the close card only dismisses. The listener lives in a
 * plain field and is cleared on detach.
 */
package com.calralia.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.StyleIds
import com.calralia.support.databinding.SupportActionsSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.localization.LocaleHolder
import app.localization.getMessengerTitle
import app.localization.getSupportPopupTitle
import app.localization.getWhatsAppTitle
import app.localization.chatAppTitle

@AndroidEntryPoint
class SupportActionSheetFragment : Hilt_SupportActionSheetFragment() {

    /**
     * Assigned in onCreateView and read in setupViews, so it must not be touched before the view
     * is inflated.
     */
    private lateinit var dataBinding: SupportActionsSheetBinding

    /**
     * Not saved to any Bundle: a fragment the system restores has no listener until
     * setItemClickListener is called again, and option clicks then report nothing.
     */
    private var itemClickListener: ItemClickListener? = null

    interface ItemClickListener {
        /**
         * Receives 3432 for the Messenger option and 3433 for the WhatsApp option; closing calls
         * nothing.
         */
        fun onItemClick(
            requestCode: Int,
        )
    }

    companion object {
        fun newInstance(itemClickListener: ItemClickListener): SupportActionSheetFragment {
            val fragment = SupportActionSheetFragment()
            fragment.setItemClickListener(itemClickListener)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 액션 시트 테마 사용
        setStyle(STYLE_NO_TITLE, StyleIds.actionSheetTheme)
    }

    /**
     * Narrows the return type with an unchecked cast, which throws ClassCastException if the
     * superclass builds any other dialog type.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog =
        super.onCreateDialog(savedInstanceState) as BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the dialog attaches the returned root itself.
        dataBinding = SupportActionsSheetBinding.inflate(inflater, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // titleText: 제목
        dataBinding.titleText.text = LocaleHolder.getSupportPopupTitle()

        // subtitleText: 부제목
        dataBinding.subtitleText.text = LocaleHolder.chatAppTitle

        // closeText: Messenger 버튼
        dataBinding.closeText.text = getMessengerTitle(LocaleHolder)

        // footerText: WhatsApp 버튼
        dataBinding.footerText.text = LocaleHolder.getWhatsAppTitle()

        // secondCard: 닫기
        dataBinding.secondCard.setOnClickListener {
            onCloseClick()
        }

        // Messenger 버튼 클릭
        dataBinding.closeText.setOnClickListener {
            onFirstOptionClick()
        }

        // WhatsApp 버튼 클릭
        dataBinding.footerText.setOnClickListener {
            onSecondOptionClick()
        }
    }

    private fun onFirstOptionClick() {
        // The state-loss variant avoids an IllegalStateException when the click lands after the
        // host has saved its state.
        dismissAllowingStateLoss()
        // 첫 번째 옵션 요청 코드
        itemClickListener?.onItemClick(3432)
    }

    private fun onSecondOptionClick() {
        dismissAllowingStateLoss()
        // 두 번째 옵션 요청 코드
        itemClickListener?.onItemClick(3433)
    }

    private fun onCloseClick() {
        dismissAllowingStateLoss()
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference to the host; the ?. calls in the click handlers then do nothing.
        itemClickListener = null
    }
}

/*
 * Shows a full-screen, untitled permission prompt with a title, a description, button text and an
 * image, and runs a confirm callback before it closes. A caller builds it with newInstance, which
 * passes each value to a setter that stores it in a field. setupUI copies those fields into the
 * views once the view exists, so a setter called after that does not change what is shown. Tapping
 * the button view runs the callback, if there is one, and then dismisses the dialog.
 */
package com.calralia.modal

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import com.calralia.modals.databinding.DialogPermissionBinding
import dagger.hilt.android.AndroidEntryPoint
import com.calvania.calralia.R
import app.ui.common.FragmentViewBindingDelegate

@AndroidEntryPoint
class CalraliaPermissionDialog : Hilt_CalraliaPermissionDialog(R.layout.dialog_permission) {

    private val binding: DialogPermissionBinding by FragmentViewBindingDelegate(DialogPermissionBinding::class.java, this)

    private var onConfirm: (() -> Unit)? = null

    private var title: String? = null
    private var description: String? = null
    private var buttonText: String? = null
    private var permissionGraphic: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, so it belongs in
        // onCreate rather than in onViewCreated.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window may be null, so the animation style is set only when one exists.
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        binding.run {
            actionText.text = title
            messageText.text = description
            // The title goes into actionText, and buttonText goes into titleText, which is also
            // the view that confirms below.
            titleText.text = buttonText
            // A null graphic falls back to the default permission image.
            iconImage.setImageResource(permissionGraphic ?: R.drawable.img_voip_permission)

            titleText.setOnClickListener {
                // The callback is optional; with none set, the tap only closes the dialog.
                onConfirm?.invoke()
                dismiss()
            }
        }
    }

    fun setOnConfirm(value: (() -> Unit)?) {
        onConfirm = value
    }

    fun setTitle(value: String?) {
        title = value
    }

    fun setDescription(value: String?) {
        description = value
    }

    fun setButtonText(value: String?) {
        buttonText = value
    }

    fun setPermissionGraphic(value: Int?) {
        permissionGraphic = value
    }

    companion object {
        fun newInstance(
            completion: () -> Unit,
            title: String,
            description: String,
            buttonText: String,
            @DrawableRes permissionGraphic: Int
        ) = CalraliaPermissionDialog().apply {
            // Every value from newInstance is non-null, but the setters also accept null, which
            // leaves that text empty or uses the default image.
            setOnConfirm(completion)
            setTitle(title)
            setDescription(description)
            setButtonText(buttonText)
            setPermissionGraphic(permissionGraphic)
        }
    }
}

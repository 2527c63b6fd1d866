package banned

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.calvania.calralia.R

/** The notice a banned user gets on the home screen; written from HomeActivity, its only caller. */
class BannedDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(R.string.banned_message).create()

    companion object {
        fun newInstance() = BannedDialog()
    }
}

package dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the dialog's model so that a dialog re-created by the system can bind it again.
 */
class CalraliaDialogViewModel : ViewModel() {
    val modelLiveData = MutableLiveData<DialogModel>()
}

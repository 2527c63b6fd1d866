/*
 * Fetches the Application from ViewModel creation extras, throwing IllegalArgumentException when
 * the extras do not carry it.
 */
package app.util4

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

fun CreationExtras.getApplication(): Application {
    return requireNotNull(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
}

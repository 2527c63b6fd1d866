/*
 * Static setters that write into a KycDialogActivity: injectPresenter stores the PreferenceStorage
 * in preferenceStorage, and injectViewModelFactory stores the AuthStorage in authStorage. Each
 * overwrites whatever value the field already held.
 */
package kyc.injection;

import com.calralia.kycdialog.KycDialogActivity;

import dagger.MembersInjector;
import storage.AuthStorage;
import preferences.PreferenceStorage;

public abstract class KycDialogActivityFieldInjector implements MembersInjector<KycDialogActivity> {
    public static void injectPresenter(KycDialogActivity instance, PreferenceStorage preferenceStorageProvider) {
        instance.preferenceStorage = preferenceStorageProvider;
    }

    public static void injectViewModelFactory(KycDialogActivity instance, AuthStorage viewModelFactoryProvider) {
        instance.authStorage = viewModelFactoryProvider;
    }
}

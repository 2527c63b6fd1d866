package app.offlinemode.detail;

import com.calralia.offlinemode.detail.OfflineModeGardaTixDetailActivity;

import app.health.InternetConnectivityChecker;
import membersinjection.FieldInjector;

/**
 * Field injector that sets dependencies on an existing activity instead of constructing it.
 */
public abstract class OfflineModeGardaTixModule implements FieldInjector<OfflineModeGardaTixDetailActivity> {

    /**
     * Overwrites the activity's connectivity checker field; the activity must already exist.
     */
    public static void injectPresenter(OfflineModeGardaTixDetailActivity inst, InternetConnectivityChecker internetConnectivityChecker) {
        inst.internetConnectivityChecker = internetConnectivityChecker;
    }
}

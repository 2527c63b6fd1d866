/*
 * Sets an activity's connectivityChecker field to a given checker through one static method that
 * returns nothing.
 */
package app.offlinemode.detail;

import com.calralia.offlinemode.detail.OfflineModeGardaTixDetailActivity;

import app.health.InternetConnectivityChecker;
import dagger.MembersInjector;

public abstract class OfflineModeGardaTixModule implements MembersInjector<OfflineModeGardaTixDetailActivity> {

    /**
     * Overwrites any checker already set; a null inst throws NullPointerException on the field
     * write.
     */
    public static void injectPresenter(OfflineModeGardaTixDetailActivity inst, InternetConnectivityChecker internetConnectivityChecker) {
        inst.connectivityChecker = internetConnectivityChecker;
    }
}

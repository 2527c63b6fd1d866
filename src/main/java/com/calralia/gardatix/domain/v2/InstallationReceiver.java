/*
 * Interface that exposes a BroadcastReceiver and an event Flow. It also handles an intent for an
 * Activity, sends events by action and data, and starts an installation from a profile id.
 */
package com.calralia.gardatix.domain.v2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;

import kotlinx.coroutines.flow.Flow;

public interface InstallationReceiver {
    BroadcastReceiver getReceiver();

    void handleIntent(Activity activity, Intent data);

    Flow observeEvents();

    void sendEvent(String action, String data);

    void startInstallation(String profileId);
}

/*
 * Contract for writing an Android exit record and a context map through a supplied writer object.
 */
package app.crash;

import android.app.ApplicationExitInfo;

import com.google.gson.k_2;

import java.util.Map;

public interface ExitInfoWriter {
    void writeExitInfo(ApplicationExitInfo exitInfo, k_2 gson, com.datadog.android.api.storage.a_2 writer);
    void writeContext(Map serverTimeAndAppContext, com.datadog.android.api.storage.a_2 writer);
}

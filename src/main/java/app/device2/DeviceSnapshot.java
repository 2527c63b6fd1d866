/*
 * Getter contract for system properties, CPU info, a boot id and core count.
 */
package app.device2;

import com.fingerprintjs.android.fingerprint.info_providers.CpuInfo;

import java.util.Map;

public interface DeviceSnapshot {
    Map getSystemProperties();
    CpuInfo getCpuInfo();
    String getBootId();
    int getCoreCount();
}

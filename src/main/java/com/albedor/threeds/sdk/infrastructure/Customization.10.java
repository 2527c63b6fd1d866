/*
 * Each probe reads one property from a system service or from Build and returns it as a
 * DeviceValue. Before reading, most probes check the API level and then call
 * permissionChecker.hasPermissions. The result is one of four kinds: the value read;
 * DeviceValue.empty() when the checker returns true; DeviceValue.unavailable() when the API level
 * is too low; or the result of DeviceValue.invoke when a read yields nothing, such as a SIM that
 * is not ready, a null service state or no cached location. The probes do not depend on each
 * other, but every call advances the two shared static counters, so which branch runs depends on
 * all earlier calls across the class.
 */
package com.albedor.threeds.sdk.infrastructure;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioTrack;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.NetworkRegistrationInfo;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Device probing methods that read telephony, Wi-Fi, Bluetooth, location and display
// state and return the results wrapped in DeviceValue.
public class Customization {

    // Counters updated along the call paths; their parity selects between branches.
    static int pathCounter;
    /**
     * Both counters are static, so every instance and both static probes share them. Each update
     * stores a sum modulo 128, which keeps values in 0..127. For example, stepCounter 100 plus 125
     * gives 225, which is stored as 97, and the odd 225 picks the odd branch.
     */
    static int stepCounter;

    /**
     * Used only by resolvedParameter, which also hands it permissionChecker.
     */
    private final ParameterResolver parameterResolver;
    /**
     * When hasPermissions returns true for the listed Capability values, a probe returns
     * DeviceValue.empty() without touching any service.
     */
    private final PermissionChecker permissionChecker;

    /**
     * None of these services is null-checked before use, so all must be set before any probe runs.
     */
    private final TelephonyManager telephonyManager;
    private final BluetoothManager bluetoothManager;
    private final WifiManager wifiManager;
    private final LocationManager locationManager;
    private final WindowManager windowManager;

    /**
     * Reads the adapter name only when the checker returns false for FIRST and SECOND. getName is
     * called directly on getAdapter(), so the manager must provide an adapter.
     */
    final DeviceValue bluetoothAdapterName() {
        if (permissionChecker.hasPermissions(Capability.FIRST, Capability.SECOND)) {
            int step = stepCounter + 125;
            pathCounter = step % 128;
            if (step % 2 != 0) {
                DeviceValue value = DeviceValue.empty();
                int unused = 30 / 0;
                return value;
            }
            return DeviceValue.empty();
        }

        DeviceValue value = DeviceValue.ofString(bluetoothManager.getAdapter().getName());
        stepCounter = (pathCounter + 65) % 128;
        return value;
    }

    /**
     * Reads no device state: it returns empty when the checker returns true for THIRD, and
     * otherwise returns the DeviceValue.invoke result.
     */
    final DeviceValue placeholderValue() {
        if (permissionChecker.hasPermissions(Capability.THIRD)) {
            DeviceValue value = DeviceValue.empty();
            int step = pathCounter + 47;
            stepCounter = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return value;
        }

        // The same fixed arguments serve as the fallback in several probes; only the last
        // argument, taken from the current time, varies between calls.
        return (DeviceValue) DeviceValue.invoke(new Object[0], -1631985144, 1631985144, (int) System.currentTimeMillis());
    }

    /**
     * Returns the first non-loopback IPv4 address. If there is none, it returns the last IPv6
     * address seen, trimmed. If there is no such address at all, it falls back to
     * DeviceValue.invoke.
     */
    final DeviceValue localIpAddress() {
        int step = stepCounter + 39;
        pathCounter = step % 128;
        if (step % 2 != 0) {
            ((List) dispatch(new Object[]{this}, -2110004293, 2110004308, System.identityHashCode(this))).iterator();
            throw null;
        }

        // A later IPv6 address overwrites an earlier one, so the last IPv6 address in the list
        // wins.
        InetAddress ipv6Address = null;

        // dispatch supplies the address list; its last argument is this object's identity hash.
        for (InetAddress inetAddress : (List<InetAddress>) dispatch(new Object[]{this}, -2110004293, 2110004308,
                System.identityHashCode(this))) {
            if (!inetAddress.isLoopbackAddress()) {
                // The raw byte length tells the family apart: 4 bytes is IPv4 and 16 bytes is
                // IPv6, while any other length is ignored.
                int addressLength = inetAddress.getAddress().length;
                if (addressLength == 16) {
                    ipv6Address = inetAddress;
                } else if (addressLength == 4) {
                    DeviceValue value = DeviceValue.ofString(inetAddress.getHostAddress());
                    int next = pathCounter + 101;
                    stepCounter = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    return value;
                }
            }
        }

        // This is reached only when no IPv4 address was found.
        if (ipv6Address != null) {
            String address = ipv6Address.getHostAddress();
            int first = 1255 - TextUtils.getOffsetAfter("", 0);
            char c = (char) (TextUtils.indexOf("", '0', 0) + 63989);
            float maxVolume = AudioTrack.getMaxVolume();
            int second = maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1);
            // decodeChars writes its result into decoded[0]
            Object[] decoded = new Object[1];
            decodeChars(first, c, second, decoded);

            // Keeps the text before the first occurrence of the decoded string. That string must
            // occur in the address; otherwise indexOf gives -1 and substring throws
            // StringIndexOutOfBoundsException.
            return DeviceValue.ofString(address.substring(0, address.indexOf(((String) decoded[0]).intern())));
        }

        // Reached when the list is empty or holds only loopback addresses.
        return (DeviceValue) DeviceValue.invoke(new Object[0], -1631985144, 1631985144, (int) System.currentTimeMillis());
    }

    /**
     * Delegates to parameterResolver with ResolverKey.FIRST and passes the checker along; the
     * resolver's result is returned unchanged.
     */
    final DeviceValue resolvedParameter() {
        stepCounter = (pathCounter + 3) % 128;
        DeviceValue value = parameterResolver.resolve(ResolverKey.FIRST, permissionChecker);
        int step = stepCounter + 93;
        pathCounter = step % 128;
        if (step % 2 != 0) {
            int unused = 96 / 0;
        }
        return value;
    }

    /**
     * Has no permission gate. From API 35 it uses isDeviceSmsCapable, and below that it uses
     * isSmsCapable.
     */
    final DeviceValue smsCapable() {
        stepCounter = (pathCounter + 49) % 128;
        if (Build.VERSION.SDK_INT >= 35) {
            DeviceValue value = DeviceValue.ofBoolean(telephonyManager.isDeviceSmsCapable());
            pathCounter = (stepCounter + 7) % 128;
            return value;
        }

        return DeviceValue.ofBoolean(telephonyManager.isSmsCapable());
    }

    /**
     * Finds the Build.VERSION_CODES constant whose int value equals the running SDK_INT and
     * returns its field name, or "" when none matches.
     */
    private String versionCodeName() {
        int step = pathCounter + 31;
        stepCounter = step % 128;
        // getFields lists public fields in an order reflection does not guarantee, so if two
        // constants share a value, the first one met is returned.
        Field[] fields = Build.VERSION_CODES.class.getFields();
        int start = step % 2 == 0 ? 1 : 0;
        for (int index = start; index < fields.length; index++) {
            Field field = fields[index];
            String fieldName = field.getName();
            int fieldValue;
            try {
                // The fields are static, so the receiver object is ignored. A field that is not an
                // int throws IllegalArgumentException and is skipped.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException | IllegalAccessException | NullPointerException e) {
                continue;
            }
            pathCounter = (stepCounter + 7) % 128;
            if (fieldValue == Build.VERSION.SDK_INT) {
                pathCounter = (stepCounter + 1) % 128;
                int next = pathCounter + 33;
                stepCounter = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return fieldName;
            }
        }
        return "";
    }

    /**
     * Reports whether any current network registration is non-terrestrial; this needs API 35, and
     * below that the probe returns unavailable.
     */
    final DeviceValue nonTerrestrialNetwork() {
        if (Build.VERSION.SDK_INT >= 35) {
            pathCounter = (stepCounter + 115) % 128;
            if (permissionChecker.hasPermissions(Capability.THIRD, Capability.FIFTH)) {
                int step = stepCounter + 99;
                pathCounter = step % 128;
                if (step % 2 != 0) {
                    DeviceValue.empty();
                    throw null;
                }
                DeviceValue value = DeviceValue.empty();
                int next = stepCounter + 7;
                pathCounter = next % 128;
                if (next % 2 != 0) {
                    int unused = 33 / 0;
                }
                return value;
            }

            // getServiceState can return null, in which case the probe returns the
            // DeviceValue.invoke fallback instead of a boolean.
            ServiceState ss = telephonyManager.getServiceState();
            if (ss == null) {
                return (DeviceValue) DeviceValue.invoke(new Object[0], -1631985144, 1631985144,
                        (int) System.currentTimeMillis());
            }

            // Returns true at the first non-terrestrial registration. It returns false when the
            // list is empty or has no such entry.
            Iterator<NetworkRegistrationInfo> iterator = ss.getNetworkRegistrationInfoList().iterator();
            while (iterator.hasNext()) {
                pathCounter = (stepCounter + 13) % 128;
                if (iterator.next().isNonTerrestrialNetwork())
                    return DeviceValue.ofBoolean(true);
            }
            return DeviceValue.ofBoolean(false);
        }

        return DeviceValue.unavailable();
    }

    /**
     * The country ISO is read only when the SIM state is READY. Any other state, such as absent or
     * PIN-locked, returns the fallback.
     */
    final DeviceValue simCountryIso() {
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            pathCounter = (stepCounter + 69) % 128;
            return DeviceValue.ofString(telephonyManager.getSimCountryIso());
        }

        DeviceValue value = (DeviceValue) DeviceValue.invoke(new Object[0], -1631985144, 1631985144,
                (int) System.currentTimeMillis());
        int step = stepCounter + 19;
        pathCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Gated on THIRD; when the checker returns false, it reports isWorldPhone.
     */
    final DeviceValue worldPhone() {
        int step = stepCounter + 115;
        pathCounter = step % 128;
        if (step % 2 != 0) {
            Capability[] capabilities = new Capability[0];
            capabilities[1] = Capability.THIRD;
            if (permissionChecker.hasPermissions(capabilities)) {
                pathCounter = (stepCounter + 77) % 128;
                return DeviceValue.empty();
            }
        } else if (permissionChecker.hasPermissions(Capability.THIRD)) {
            pathCounter = (stepCounter + 77) % 128;
            return DeviceValue.empty();
        }

        DeviceValue value = DeviceValue.ofBoolean(telephonyManager.isWorldPhone());
        stepCounter = (pathCounter + 117) % 128;
        return value;
    }

    /**
     * Has no gate and returns the raw constant from getPhoneType, for example 1 for PHONE_TYPE_GSM
     * or 0 for PHONE_TYPE_NONE.
     */
    final DeviceValue phoneType() {
        int step = stepCounter + 47;
        pathCounter = step % 128;
        int parity = step % 2;
        int phoneType = telephonyManager.getPhoneType();
        if (parity != 0) {
            DeviceValue.ofInt(phoneType);
            throw null;
        }
        return DeviceValue.ofInt(phoneType);
    }

    /**
     * Gated on FIFTH and SIXTH. When the checker returns false, it returns only the longitude of
     * the last cached fix from the provider named by decodeChars.
     */
    final DeviceValue lastKnownLongitude() {
        int step = pathCounter + 123;
        stepCounter = step % 128;
        boolean restricted;
        if (step % 2 == 0) {
            Capability[] capabilities = new Capability[2];
            capabilities[0] = Capability.FIFTH;
            capabilities[0] = Capability.SIXTH;
            restricted = permissionChecker.hasPermissions(capabilities);
        } else {
            restricted = permissionChecker.hasPermissions(Capability.FIFTH, Capability.SIXTH);
        }

        if (restricted) {
            DeviceValue value = DeviceValue.empty();
            int next = stepCounter + 105;
            pathCounter = next % 128;
            if (next % 2 != 0) {
                int unused = 71 / 0;
            }
            return value;
        }

        int first = (android.os.Process.myPid() >> 22) + 1248;
        char c = (char) (2593 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        float complexToFloat = TypedValue.complexToFloat(0);
        int second = 7 - (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1));
        // decodeChars writes its result into decoded[0]
        Object[] decoded = new Object[1];
        decodeChars(first, c, second, decoded);
        // getLastKnownLocation returns null when that provider has no cached fix, and the probe
        // then falls back to DeviceValue.invoke.
        Location lastLocation = locationManager.getLastKnownLocation(((String) decoded[0]).intern());
        if (lastLocation != null) {
            return DeviceValue.ofDouble(lastLocation.getLongitude());
        }

        return (DeviceValue) DeviceValue.invoke(new Object[0], -1631985144, 1631985144, (int) System.currentTimeMillis());
    }

    /**
     * On API 35 and above, collects the address type of each device connected over the GATT
     * profile, each converted to a string.
     */
    private DeviceValue connectedGattAddressTypes() {
        if (Build.VERSION.SDK_INT >= 35) {
            DeviceValue value;
            int step;
            if (permissionChecker.hasPermissions(Capability.FIRST, Capability.SECOND)) {
                value = DeviceValue.empty();
                step = pathCounter + 89;
            } else {
                List<String> addressTypes = new ArrayList<>();
                // With two connected devices of types public (0) and random (1), the list becomes
                // ["0", "1"]. With none connected, an empty list is still wrapped by ofList rather
                // than reported as unavailable.
                Iterator<BluetoothDevice> iterator = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT).iterator();
                while (iterator.hasNext()) {
                    int next = pathCounter + 21;
                    stepCounter = next % 128;
                    if (next % 2 == 0) {
                        addressTypes.add(String.valueOf(iterator.next().getAddressType()));
                        throw null;
                    }
                    addressTypes.add(String.valueOf(iterator.next().getAddressType()));
                }

                value = DeviceValue.ofList(addressTypes);
                step = pathCounter + 53;
            }
            // Both branches meet here, so the counter update runs whichever value was produced.
            stepCounter = step % 128;
            return value;
        }
        return DeviceValue.unavailable();
    }

    /**
     * Needs API 35 and is gated on FOURTH; when the checker returns false, it reports
     * isWepSupported.
     */
    final DeviceValue wepSupported() {
        if (Build.VERSION.SDK_INT >= 35) {
            int step = stepCounter + 95;
            pathCounter = step % 128;
            if (permissionChecker.hasPermissions(Capability.FOURTH)) {
                stepCounter = (pathCounter + 53) % 128;
                DeviceValue value = DeviceValue.empty();
                stepCounter = (pathCounter + 43) % 128;
                return value;
            }
            return DeviceValue.ofBoolean(wifiManager.isWepSupported());
        }
        return DeviceValue.unavailable();
    }

    /**
     * Has no permission gate and reports isD2dSupportedWhenInfraStaDisabled when the API check
     * passes; otherwise it returns unavailable.
     */
    final DeviceValue d2dSupportedWhenInfraStaDisabled() {
        int step = pathCounter + 15;
        stepCounter = step % 128;
        if (step % 2 == 0 ? Build.VERSION.SDK_INT >= 104 : Build.VERSION.SDK_INT >= 35) {
            return DeviceValue.ofBoolean(wifiManager.isD2dSupportedWhenInfraStaDisabled());
        }

        DeviceValue value = DeviceValue.unavailable();
        int next = pathCounter + 83;
        stepCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Gated on FOURTH after the API check; when the checker returns false, it reports
     * isWpaPersonalSupported.
     */
    final DeviceValue wpaPersonalSupported() {
        int step = pathCounter + 91;
        stepCounter = step % 128;
        if (step % 2 == 0 ? Build.VERSION.SDK_INT >= 91 : Build.VERSION.SDK_INT >= 35) {
            if (permissionChecker.hasPermissions(Capability.FOURTH)) {
                DeviceValue value = DeviceValue.empty();
                stepCounter = (pathCounter + 53) % 128;
                return value;
            }
            return DeviceValue.ofBoolean(wifiManager.isWpaPersonalSupported());
        }
        return DeviceValue.unavailable();
    }

    /**
     * Gated on FOURTH; when the checker returns false, it reports
     * isTidToLinkMappingNegotiationSupported.
     */
    final DeviceValue tidToLinkMappingNegotiationSupported() {
        int step = pathCounter + 97;
        stepCounter = step % 128;
        // Like its siblings, this probe gates on API 35.
        if (Build.VERSION.SDK_INT >= 35) {
            if (permissionChecker.hasPermissions(Capability.FOURTH)) {
                int next = stepCounter + 105;
                pathCounter = next % 128;
                if (next % 2 != 0) {
                    DeviceValue value = DeviceValue.empty();
                    int unused = 21 / 0;
                    return value;
                }
                return DeviceValue.empty();
            }
            return DeviceValue.ofBoolean(wifiManager.isTidToLinkMappingNegotiationSupported());
        }

        DeviceValue value = DeviceValue.unavailable();
        int next = pathCounter + 39;
        stepCounter = next % 128;
        if (next % 2 == 0) {
            int unused = 5 / 0;
        }
        return value;
    }

    /**
     * Builds the string as width, then the decoded separator, then height.
     */
    final DeviceValue screenResolution() {
        pathCounter = (stepCounter + 63) % 128;
        if (Build.VERSION.SDK_INT >= 30) {
            // From API 30 these are the current window's bounds, which in multi-window mode can be
            // smaller than the full display.
            Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
            int width = bounds.width();
            int first = 1256 - (ViewConfiguration.getTouchSlop() >> 8);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            char c = (char) (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1));
            int second = Color.argb(0, 0, 0, 0) + 1;
            // decodeChars writes its result into decoded[0]
            Object[] decoded = new Object[1];
            decodeChars(first, c, second, decoded);
            // For bounds of 1080 by 2400, the result is "1080" followed by the decoded string and
            // then "2400".
            DeviceValue value = DeviceValue.ofString(width + ((String) decoded[0]).intern() + bounds.height());
            pathCounter = (stepCounter + 83) % 128;
            return value;
        } else {
            // Below API 30, the default display's metrics supply the pixel size instead.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            int first = Color.blue(0) + 1256;
            char c = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            int second = 49 - AndroidCharacter.getMirror('0');
            Object[] decoded = new Object[1];
            decodeChars(first, c, second, decoded);

            return DeviceValue.ofString(widthPixels + ((String) decoded[0]).intern() + displayMetrics.heightPixels);
        }
    }

    /**
     * Static and has no gate; passes manufacturer then model to TextJoiner.join, and the joined
     * string is the value.
     */
    static DeviceValue manufacturerAndModel() {
        pathCounter = (stepCounter + 119) % 128;
        DeviceValue value = DeviceValue.ofString(TextJoiner.join(new String[]{Build.MANUFACTURER, Build.MODEL}));
        int step = pathCounter + 117;
        stepCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Needs API 35 and is gated on FOURTH; when the checker returns false, it reports
     * isAggressiveRoamingModeSupported.
     */
    final DeviceValue aggressiveRoamingModeSupported() {
        pathCounter = (stepCounter + 75) % 128;
        if (Build.VERSION.SDK_INT >= 35) {
            stepCounter = (pathCounter + 105) % 128;
            if (permissionChecker.hasPermissions(Capability.FOURTH)) {
                pathCounter = (stepCounter + 55) % 128;
                return DeviceValue.empty();
            }
            DeviceValue value = DeviceValue.ofBoolean(wifiManager.isAggressiveRoamingModeSupported());
            int step = pathCounter + 111;
            stepCounter = step % 128;
            if (step % 2 == 0) {
                int unused = 30 / 0;
            }
            return value;
        }

        DeviceValue value = DeviceValue.unavailable();
        stepCounter = (pathCounter + 97) % 128;
        return value;
    }

    /**
     * Like simCountryIso, it reads the operator name only when the SIM state is READY and
     * otherwise falls back to DeviceValue.invoke.
     */
    final DeviceValue simOperatorName() {
        stepCounter = (pathCounter + 7) % 128;
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            DeviceValue value = DeviceValue.ofString(telephonyManager.getSimOperatorName());
            pathCounter = (stepCounter + 13) % 128;
            return value;
        }

        return (DeviceValue) DeviceValue.invoke(new Object[0], -1631985144, 1631985144, (int) System.currentTimeMillis());
    }

    /**
     * Needs API 34 rather than 35. When the checker returns false for FOURTH, it reports
     * isDualBandSimultaneousSupported; otherwise it returns empty.
     */
    final DeviceValue dualBandSimultaneousSupported() {
        if (Build.VERSION.SDK_INT >= 34) {
            int step = stepCounter + 121;
            pathCounter = step % 128;
            boolean restricted;
            if (step % 2 != 0) {
                Capability[] capabilities = new Capability[0];
                capabilities[0] = Capability.FOURTH;
                restricted = permissionChecker.hasPermissions(capabilities);
            } else {
                restricted = permissionChecker.hasPermissions(Capability.FOURTH);
            }
            if (!restricted) {
                return DeviceValue.ofBoolean(wifiManager.isDualBandSimultaneousSupported());
            }

            DeviceValue value = DeviceValue.empty();
            int next = stepCounter + 123;
            pathCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return value;
        }
        return DeviceValue.unavailable();
    }

    /**
     * Needs API 34 and is gated on FOURTH; when the checker returns false, it reports
     * isTlsMinimumVersionSupported.
     */
    final DeviceValue tlsMinimumVersionSupported() {
        if (Build.VERSION.SDK_INT >= 34) {
            stepCounter = (pathCounter + 101) % 128;
            if (permissionChecker.hasPermissions(Capability.FOURTH)) {
                return DeviceValue.empty();
            }
            DeviceValue value = DeviceValue.ofBoolean(wifiManager.isTlsMinimumVersionSupported());
            stepCounter = (pathCounter + 7) % 128;
            return value;
        }

        DeviceValue value = DeviceValue.unavailable();
        int step = stepCounter + 111;
        pathCounter = step % 128;
        if (step % 2 != 0) {
            int unused = 55 / 0;
        }
        return value;
    }

    /**
     * Static and has no permission gate. Build.SOC_MODEL exists from API 31, and when the API
     * check fails, the probe returns unavailable.
     */
    static DeviceValue socModel() {
        int step = stepCounter + 61;
        pathCounter = step % 128;
        if (step % 2 != 0 ? Build.VERSION.SDK_INT >= 97 : Build.VERSION.SDK_INT >= 31) {
            DeviceValue value = DeviceValue.ofString(Build.SOC_MODEL);
            int next = stepCounter + 117;
            pathCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return value;
        }
        return DeviceValue.unavailable();
    }
}

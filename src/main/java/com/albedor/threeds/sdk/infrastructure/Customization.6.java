/*
 * Reads single device and app attributes through Android system services held by a Customization
 * instance and wraps each reading in a hideProgress result. Most private static handlers take an
 * Object[] whose slot 0 is the Customization instance and return a plain Object, so all of them
 * share one calling shape. Some handlers call an instance helper, and others pass work to a static
 * dispatcher (initialize or hideProgress.get) along with numeric keys. The two static counters are
 * the only shared mutable state, and each handler updates them modulo 128. Any platform call that
 * needs a newer API level sits behind a Build.VERSION.SDK_INT check.
 */
package com.albedor.threeds.sdk.infrastructure;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Customization {

    // Counters stepped on every call; their parity picks the branch taken.
    static int configureScheme;

    /**
     * Partner counter to configureScheme. Each write is a small non-negative sum taken modulo 128,
     * so both counters stay within 0 to 127. For example, configureScheme 30 gives (30 + 107) %
     * 128 = 9.
     */
    static int apiKey_2;

    /**
     * Used together with the context's package name to query archivability for this app's own
     * package.
     */
    private final PackageManager ThreeDS2Service;

    /**
     * Supplies getPackageName() for the package-manager query in createTransaction.
     */
    private final Context ThreeDS2ServiceInstance;

    private final WindowManager getSDKVersion;

    private final AudioManager getParamValue;

    /**
     * Source of voice capability and SIM carrier ID readings.
     */
    private final TelephonyManager createTransaction;

    private final LocationManager initialize;

    /**
     * Gives access to the Bluetooth adapter, whose bonded devices are listed in
     * getSchemeEncryptionPublicKey.
     */
    private final BluetoothManager cleanup;

    private final WifiManager getSDKInfo;

    private final setScrollIndicators ConfigParameters;

    private final setOnCheckedChangeListener onCompleted;

    private final SimpleDateFormat getWarnings;

    private final setChildIndicatorBounds get;

    private final setScrollX onError;

    /**
     * Shape for any supplier that yields one hideProgress on demand.
     */
    public interface getWarnings {
        hideProgress getWarnings();
    }

    /**
     * Decodes a string with decodeChars and interns it. It then resolves that string through
     * onError and passes the result as the only element of the argument array for
     * hideProgress.get.
     */
    private static Object amexConfiguration(Object[] args) {
        Object[] progressArgs = new Object[1];
        Customization customization = (Customization) args[0];
        apiKey_2 = (configureScheme + 107) % 128;
        setScrollX scrollX = customization.onError;
        Object[] decoded = new Object[1];
        decodeChars(1031 - MotionEvent.axisFromString(""), (char) (47401 - TextUtils.indexOf("", '0', 0)), 18 + KeyEvent.getDeadChar(0, 0), decoded);
        // decodeChars returns its result through the one-slot array, so slot 0 must be read after
        // the call.
        progressArgs[0] = scrollX.ThreeDS2Service(((String) decoded[0]).intern());
        hideProgress progress = (hideProgress) hideProgress.get(progressArgs, -1406914415, 1406914416, (int) System.currentTimeMillis());
        int i = apiKey_2 + 39;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            int i2 = 70 / 0;
        }
        return progress;
    }

    /**
     * Forwards the instance, in a one-element array, to the static initialize dispatcher. The
     * instance's identity hash code goes in as the last argument.
     */
    private static Object apiKey(Object[] args) {
        Object[] dispatchArgs = new Object[1];
        Customization customization = (Customization) args[0];
        dispatchArgs[0] = customization;
        apiKey_2 = (configureScheme + 57) % 128;
        hideProgress progress = (hideProgress) initialize(dispatchArgs, -374990670, 374990737, System.identityHashCode(customization));
        int i = apiKey_2 + 39;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return progress;
    }

    /**
     * Delegates to setDrawingCacheEnabled on the instance and returns its hideProgress unchanged.
     */
    private static Object build(Object[] args) {
        Customization customization = (Customization) args[0];
        int i = apiKey_2 + 21;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            customization.setDrawingCacheEnabled();
            throw null;
        }
        hideProgress progress = customization.setDrawingCacheEnabled();
        apiKey_2 = (configureScheme + 53) % 128;
        return progress;
    }

    /**
     * Reports whether the device can make voice calls. It uses isDeviceVoiceCapable from SDK 35
     * upward and isVoiceCapable below that.
     */
    private static Object cbConfiguration(Object[] args) {
        Customization customization = (Customization) args[0];
        apiKey_2 = (configureScheme + 103) % 128;
        if (Build.VERSION.SDK_INT >= 35) {
            hideProgress progress = hideProgress.ThreeDS2Service(customization.createTransaction.isDeviceVoiceCapable());
            int i = configureScheme + 107;
            apiKey_2 = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return progress;
        }
        return hideProgress.ThreeDS2Service(customization.createTransaction.isVoiceCapable());
    }

    /**
     * Needs no instance: it asks the static initialize dispatcher with an empty argument array and
     * the current time truncated to int.
     */
    private static Object cleanup(Object[] args) {
        int i = apiKey_2 + 25;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            hideProgress progress = (hideProgress) initialize(new Object[0], -467725492, 467725536, (int) System.currentTimeMillis());
            throw null;
        }
        hideProgress progress2 = (hideProgress) initialize(new Object[0], -467725492, 467725536, (int) System.currentTimeMillis());
        int i2 = configureScheme + 101;
        apiKey_2 = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 84 / 0;
        }
        return progress2;
    }

    /**
     * Delegates to setRight on the instance.
     */
    private static Object configureScheme(Object[] args) {
        Customization customization = (Customization) args[0];
        int i = configureScheme + 41;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            customization.setRight();
            throw null;
        }
        return customization.setRight();
    }

    /**
     * On SDK 35 and above, asks whether this app's package can be archived. Below 35 it returns
     * the no-argument hideProgress.getWarnings() result.
     */
    private static Object createTransaction(Object[] args) {
        Customization customization = (Customization) args[0];
        configureScheme = (apiKey_2 + 25) % 128;
        if (Build.VERSION.SDK_INT >= 35) {
            int i = apiKey_2 + 95;
            configureScheme = i % 128;
            int i2 = i % 2;
            try {
                if (i2 == 0) {
                    return hideProgress.ThreeDS2Service(customization.ThreeDS2Service.isAppArchivable(customization.ThreeDS2ServiceInstance.getPackageName()));
                }
                hideProgress.ThreeDS2Service(customization.ThreeDS2Service.isAppArchivable(customization.ThreeDS2ServiceInstance.getPackageName()));
            } catch (PackageManager.NameNotFoundException unused) {
                return (hideProgress) hideProgress.get(new Object[0], -1631985144, 1631985144, (int) System.currentTimeMillis());
            }
            throw null;
        }
        return hideProgress.getWarnings();
    }

    /**
     * Counter parity chooses which of two decodeChars calls builds the lookup key. Either way, the
     * decoded string is interned, resolved through ConfigParameters, and wrapped by
     * hideProgress.getWarnings.
     */
    private static Object dinersSchemeConfiguration(Object[] args) {
        Customization customization = (Customization) args[0];
        int i = apiKey_2 + 47;
        configureScheme = i % 128;
        int i2 = i % 2;
        setScrollIndicators scrollIndicators = customization.ConfigParameters;
        Object decodedValue;
        if (i2 != 0) {
            float minVolume = AudioTrack.getMinVolume();
            Object[] decoded = new Object[1];
            decodeChars(3198 % KeyEvent.getDeadChar(0, 0), (char) (31242 >>> (minVolume > 2.0f ? 1 : (minVolume == 2.0f ? 0 : -1))), 27 / TextUtils.getOffsetBefore("", 1), decoded);
            decodedValue = decoded[0];
        } else {
            int length = KeyEvent.getDeadChar(0, 0) + 374;
            float minVolume = AudioTrack.getMinVolume();
            Object[] decoded = new Object[1];
            decodeChars(length, (char) ((minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)) + 19647), 10 - TextUtils.getOffsetBefore("", 0), decoded);
            decodedValue = decoded[0];
        }
        hideProgress warnings = hideProgress.getWarnings(scrollIndicators.ThreeDS2Service(((String) decodedValue).intern()));
        int i3 = apiKey_2 + 83;
        configureScheme = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return warnings;
    }

    /**
     * Delegates to setTag on the instance and adjusts the counters around the call.
     */
    private static Object eftposConfiguration(Object[] args) {
        Customization customization = (Customization) args[0];
        configureScheme = (apiKey_2 + 25) % 128;
        hideProgress tag = customization.setTag();
        int i = apiKey_2 + 53;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return tag;
    }

    /**
     * Delegates to setSaveEnabled on the instance.
     */
    private static Object encryptionPublicKey(Object[] args) {
        Customization customization = (Customization) args[0];
        int i = configureScheme + 11;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            customization.setSaveEnabled();
            throw null;
        }
        hideProgress saveEnabled = customization.setSaveEnabled();
        int i2 = apiKey_2 + 59;
        configureScheme = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return saveEnabled;
    }

    /**
     * Delegates to setHorizontalFadingEdgeEnabled on the instance.
     */
    private static Object encryptionPublicKeyFromAssetCertificate(Object[] args) {
        Customization customization = (Customization) args[0];
        int i = configureScheme + 121;
        apiKey_2 = i % 128;
        int i2 = i % 2;
        hideProgress horizontalFadingEdgeEnabled = customization.setHorizontalFadingEdgeEnabled();
        if (i2 == 0) {
            int i3 = 91 / 0;
        }
        return horizontalFadingEdgeEnabled;
    }

    /**
     * Delegates to setPictureListener on the instance.
     */
    private static Object get(Object[] args) {
        Customization customization = (Customization) args[0];
        int i = apiKey_2 + 49;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            customization.setPictureListener();
            throw null;
        }
        return customization.setPictureListener();
    }

    /**
     * Wraps the integer SIM carrier ID reported by TelephonyManager.
     */
    private static Object getParamValue(Object[] args) {
        Customization customization = (Customization) args[0];
        int i = apiKey_2 + 117;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            hideProgress warnings = hideProgress.getWarnings(customization.createTransaction.getSimCarrierId());
            int i2 = 44 / 0;
            return warnings;
        }
        return hideProgress.getWarnings(customization.createTransaction.getSimCarrierId());
    }

    /**
     * Unlike most handlers, slot 0 holds a String rather than the instance, and it is passed on to
     * getSDKVersion.
     */
    private static Object getSDKInfo(Object[] args) {
        String str = (String) args[0];
        int i = configureScheme + 81;
        apiKey_2 = i % 128;
        int i2 = i % 2;
        hideProgress sDKVersion = getSDKVersion(str);
        if (i2 == 0) {
            int i3 = 93 / 0;
        }
        return sDKVersion;
    }

    /**
     * Wraps the given string with hideProgress.initialize(String).
     */
    private static hideProgress getSDKVersion(String str) {
        int i = configureScheme + 55;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            hideProgress.initialize(str);
            throw null;
        }
        hideProgress initialize = hideProgress.initialize(str);
        int i2 = configureScheme + 97;
        apiKey_2 = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return initialize;
    }

    /**
     * When the onCompleted check on the two setEllipsize values passes, it returns the no-argument
     * hideProgress.initialize() and never touches Bluetooth.
     */
    private static Object getSchemeEncryptionPublicKey(Object[] args) {
        Customization customization = (Customization) args[0];
        if (customization.onCompleted.getWarnings(setEllipsize.get, setEllipsize.getSDKInfo)) {
            int i = configureScheme + 61;
            apiKey_2 = i % 128;
            if (i % 2 == 0) {
                hideProgress.initialize();
                throw null;
            }
            return hideProgress.initialize();
        }
        // BluetoothDevice.getAlias exists from SDK 30, so only those devices build the alias list.
        // Older devices get the no-argument getWarnings() result.
        if (Build.VERSION.SDK_INT >= 30) {
            List<String> aliases = new ArrayList<>();
            Iterator<BluetoothDevice> it = customization.cleanup.getAdapter().getBondedDevices().iterator();
            while (it.hasNext()) {
                // The loop recomputes configureScheme from an unchanged apiKey_2, so it ends at
                // (apiKey_2 + 1) % 128 whether there are zero or many bonded devices. With none,
                // the result is built from an empty list.
                configureScheme = (apiKey_2 + 1) % 128;
                aliases.add(it.next().getAlias());
            }
            return hideProgress.ThreeDS2ServiceInstance(aliases);
        }
        return hideProgress.getWarnings();
    }

    /**
     * Wraps the path component of the system default ringtone URI, and no instance is read.
     */
    private static Object getSchemeEncryptionPublicKeyId(Object[] args) {
        int i = configureScheme + 95;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            hideProgress.initialize(Settings.System.DEFAULT_RINGTONE_URI.getPath());
            throw null;
        }
        hideProgress initialize = hideProgress.initialize(Settings.System.DEFAULT_RINGTONE_URI.getPath());
        configureScheme = (apiKey_2 + 113) % 128;
        return initialize;
    }
}

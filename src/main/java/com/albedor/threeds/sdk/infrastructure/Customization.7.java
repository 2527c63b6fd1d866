/*
 * Reads device attributes (bootloader string, build ID, Bluetooth state and adapter address, SIM
 * presence, SIM carrier name, and values from other instance helpers) and wraps each in a
 * hideProgress result. Each static handler takes an Object[] whose first element, when used, is
 * the Customization instance. Every handler moves the two static counters, configureScheme and
 * branchCounter, forward by a fixed step modulo 128, and the parity of an intermediate sum decides
 * whether the handler returns or throws. The Bluetooth handlers first query onCompleted and skip
 * the adapter when it answers true. The public methods hand out getWarnings implementations built
 * around this instance or a given string.
 */
package com.albedor.threeds.sdk.infrastructure;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import java.text.SimpleDateFormat;

public class Customization {
    // Counters that drive the parity checks guarding each method below.
    static int configureScheme;
    /**
     * Updated together with configureScheme, each handler writing one from the other, so any call
     * changes the outcome of the next parity check in every handler.
     */
    static int branchCounter;
    private static long removeParam;
    /**
     * Context kept with the system services below; the handlers shown read only the services.
     */
    private final Context ThreeDS2ServiceInstance;
    private final setChildIndicatorBounds get;
    private final SimpleDateFormat getWarnings;
    private final PackageManager ThreeDS2Service;
    private final LocationManager initialize;
    private final WifiManager getSDKInfo;
    /**
     * Source of SIM presence and the SIM carrier name.
     */
    private final TelephonyManager createTransaction;
    /**
     * Its adapter supplies the Bluetooth enabled flag and hardware address.
     */
    private final BluetoothManager cleanup;
    /**
     * Gate for the Bluetooth handlers, asked with setEllipsize.get and setEllipsize.getSDKInfo.
     */
    private final setOnCheckedChangeListener onCompleted;
    private final setScrollX onError;
    private final setSystemGestureExclusionRects restrictedParameters;

    /**
     * Returns the instance's setImportantForContentCapture value. Example: with configureScheme 0,
     * branchCounter becomes 121 and index is 45, which is odd, so the value is returned.
     */
    private static Object getSchemeId(Object[] os) {
        Customization customization = (Customization) os[0];
        branchCounter = (configureScheme + 121) % 128;
        hideProgress progress = customization.setImportantForContentCapture();
        int index = configureScheme + 45;
        branchCounter = index % 128;
        // An even sum ends the call with a NullPointerException after the value was already
        // computed.
        if (index % 2 == 0) {
            throw null;
        }
        return progress;
    }

    /**
     * The setScrollX call runs on both branches, so its side effects happen even when the even
     * branch throws.
     */
    private static Object getSchemeLogo(Object[] os) {
        Customization customization = (Customization) os[0];
        int index = configureScheme + 19;
        branchCounter = index % 128;
        if (index % 2 == 0) {
            customization.setScrollX();
            throw null;
        }
        return customization.setScrollX();
    }

    private static Object getSchemeLogoDark(Object[] os) {
        Customization customization = (Customization) os[0];
        int index = branchCounter + 41;
        configureScheme = index % 128;
        // Parity is taken before the call but tested after it, so setHandwritingDelegateFlags
        // always runs; an odd sum then raises an ArithmeticException from the integer division.
        int parity = index % 2;
        hideProgress progress = customization.setHandwritingDelegateFlags();
        if (parity != 0) {
            int divZero = 40 / 0;
        }
        return progress;
    }

    /**
     * Uses no array element; it wraps the device's Build.BOOTLOADER string.
     */
    private static Object getSchemeName(Object[] os) {
        branchCounter = (configureScheme + 53) % 128;
        hideProgress progress = hideProgress.initialize(Build.BOOTLOADER);
        int index = branchCounter + 17;
        configureScheme = index % 128;
        if (index % 2 != 0) {
            int divZero = 74 / 0;
        }
        return progress;
    }

    /**
     * Example: branchCounter 10 gives index 87, which is odd, so setLayerPaint runs and the call
     * throws instead of returning.
     */
    private static Object ids(Object[] os) {
        Customization customization = (Customization) os[0];
        int index = branchCounter + 77;
        configureScheme = index % 128;
        if (index % 2 != 0) {
            customization.setLayerPaint();
            throw null;
        }
        return customization.setLayerPaint();
    }

    /**
     * Two checks in a row: an even first sum throws at once, and an odd second sum, from
     * branchCounter plus 59, divides by zero.
     */
    private static Object jcbConfiguration(Object[] os) {
        int index = configureScheme + 49;
        branchCounter = index % 128;
        if (index % 2 == 0) {
            setIsHandwritingDelegate();
            throw null;
        }
        hideProgress progress = setIsHandwritingDelegate();
        int index1 = branchCounter + 59;
        configureScheme = index1 % 128;
        if (index1 % 2 != 0) {
            int divZero = 98 / 0;
        }
        return progress;
    }

    /**
     * Single-method supplier of a hideProgress value; the public factory methods below return
     * implementations of it.
     */
    public interface getWarnings {
        hideProgress getWarnings();
    }

    private static Object logo(Object[] os) {
        Customization customization = (Customization) os[0];
        branchCounter = (configureScheme + 11) % 128;
        // When the gate answers true, the result comes from the no-argument
        // hideProgress.initialize and the Bluetooth adapter is never touched.
        if (customization.onCompleted.getWarnings(setEllipsize.get, setEllipsize.getSDKInfo)) {
            int index = branchCounter + 89;
            configureScheme = index % 128;
            if (index % 2 != 0) {
                hideProgress.initialize();
                throw null;
            }
            hideProgress progress = hideProgress.initialize();
            int index1 = configureScheme + 61;
            branchCounter = index1 % 128;
            if (index1 % 2 == 0) {
                int divZero = 83 / 0;
            }
            return progress;
        }
        // Otherwise reports whether the Bluetooth adapter is currently enabled, as a boolean
        // result.
        return hideProgress.ThreeDS2Service(customization.cleanup.getAdapter().isEnabled());
    }

    private static Object logoDark(Object[] os) {
        configureScheme = (branchCounter + 113) % 128;
        hideProgress progress = setSupplementalDescription();
        int index = configureScheme + 91;
        branchCounter = index % 128;
        if (index % 2 == 0) {
            throw null;
        }
        return progress;
    }

    /**
     * The trailing counter update runs only on the returning path, so this handler advances
     * branchCounter only when it succeeds.
     */
    private static Object mastercardSchemeConfiguration(Object[] os) {
        Customization customization = (Customization) os[0];
        int index = branchCounter + 113;
        configureScheme = index % 128;
        if (index % 2 != 0) {
            customization.setTextClassifier();
            throw null;
        }
        hideProgress progress = customization.setTextClassifier();
        branchCounter = (configureScheme + 47) % 128;
        return progress;
    }

    /**
     * Wraps Build.ID; configureScheme is reset from branchCounter before its own sum is tested.
     */
    private static Object newSchemeConfiguration(Object[] os) {
        configureScheme = (branchCounter + 87) % 128;
        hideProgress progress = hideProgress.initialize(Build.ID);
        int index = configureScheme + 43;
        branchCounter = index % 128;
        if (index % 2 == 0) {
            throw null;
        }
        return progress;
    }

    private static Object onCompleted(Object[] os) {
        Customization customization = (Customization) os[0];
        int index = branchCounter + 99;
        configureScheme = index % 128;
        int parity = index % 2;
        hideProgress progress = customization.setWebViewRenderProcessClient();
        if (parity != 0) {
            int divZero = 34 / 0;
        }
        return progress;
    }

    /**
     * Delegates through the static initialize dispatcher with the instance, two fixed integers and
     * the instance's identity hash code, then casts the answer to hideProgress.
     */
    private static Object onError(Object[] os) {
        Customization customization = (Customization) os[0];
        int index = branchCounter + 75;
        configureScheme = index % 128;
        if (index % 2 != 0) {
            hideProgress progress = (hideProgress) initialize(new Object[]{customization}, 1497870245, -1497870226,
                    System.identityHashCode(customization));
            throw null;
        }
        hideProgress progress = (hideProgress) initialize(new Object[]{customization}, 1497870245, -1497870226,
                System.identityHashCode(customization));
        branchCounter = (configureScheme + 91) % 128;
        return progress;
    }

    private static Object restrictedParameters(Object[] os) {
        Customization customization = (Customization) os[0];
        int index = configureScheme + 79;
        branchCounter = index % 128;
        int parity = index % 2;
        // The SIM presence is read before the parity test, so the telephony query runs on both
        // paths.
        boolean hasIccCard = customization.createTransaction.hasIccCard();
        if (parity == 0) {
            hideProgress.ThreeDS2Service(hasIccCard);
            throw null;
        }
        hideProgress progress = hideProgress.ThreeDS2Service(hasIccCard);
        int index2 = branchCounter + 31;
        configureScheme = index2 % 128;
        if (index2 % 2 != 0) {
            int divZero = 30 / 0;
        }
        return progress;
    }

    /**
     * Both paths ask for the SIM carrier name; only the odd path returns it.
     */
    private static Object rootPublicKey(Object[] os) {
        Customization customization = (Customization) os[0];
        configureScheme = (branchCounter + 29) % 128;
        int index = configureScheme + 21;
        branchCounter = index % 128;
        if (index % 2 == 0) {
            hideProgress.getWarnings(customization.createTransaction.getSimCarrierIdName());
            throw null;
        }
        return hideProgress.getWarnings(customization.createTransaction.getSimCarrierIdName());
    }

    /**
     * The gate is the same as in logo; on false the result wraps the adapter's hardware address
     * string rather than its enabled flag.
     */
    private static Object rootPublicKeyFromAssetCertificate(Object[] os) {
        Customization customization = (Customization) os[0];
        configureScheme = (branchCounter + 23) % 128;
        if (customization.onCompleted.getWarnings(setEllipsize.get, setEllipsize.getSDKInfo)) {
            hideProgress progress = hideProgress.initialize();
            int index = configureScheme + 29;
            branchCounter = index % 128;
            if (index % 2 == 0) {
                int divZero = 77 / 0;
            }
            return progress;
        }
        return hideProgress.initialize(customization.cleanup.getAdapter().getAddress());
    }

    /**
     * Takes no array element and forwards to the static setOnFocusChangeListener.
     */
    private static Object unionSchemeConfiguration(Object[] os) {
        int index = configureScheme + 15;
        branchCounter = index % 128;
        if (index % 2 == 0) {
            setOnFocusChangeListener();
            throw null;
        }
        return setOnFocusChangeListener();
    }

    /**
     * configureScheme is written twice; the second write, from branchCounter plus 99, decides the
     * outcome.
     */
    private static Object visaSchemeConfiguration(Object[] os) {
        Customization customization = (Customization) os[0];
        configureScheme = (branchCounter + 51) % 128;
        hideProgress progress = customization.setOnApplyWindowInsetsListener();
        int index = branchCounter + 99;
        configureScheme = index % 128;
        if (index % 2 != 0) {
            throw null;
        }
        return progress;
    }

    /**
     * Builds the supplier before the parity test, so an odd sum discards it with an
     * ArithmeticException.
     */
    public getWarnings InvalidInputException() {
        setLongClickable clickable = new setLongClickable(this);
        int index = branchCounter + 103;
        configureScheme = index % 128;
        if (index % 2 != 0) {
            int divZero = 59 / 0;
        }
        return clickable;
    }

    /**
     * The only factory here that returns on every path, after bumping branchCounter.
     */
    public getWarnings getName() {
        setNextClusterForwardId id = new setNextClusterForwardId(this);
        branchCounter = (configureScheme + 101) % 128;
        return id;
    }

    /**
     * Wraps the caller's string instead of this instance; example: configureScheme 4 gives index
     * 127, odd, so the supplier is returned.
     */
    public getWarnings getWarnings(String s) {
        setAnimation animation = new setAnimation(s);
        int index = configureScheme + 123;
        branchCounter = index % 128;
        if (index % 2 == 0) {
            throw null;
        }
        return animation;
    }


    /**
     * The lint suppression covers permission checks and hardware-identifier access for the
     * supplier this method creates.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public getWarnings removeParam() {
        setForegroundGravity gravity = new setForegroundGravity(this);
        int index = branchCounter + 93;
        configureScheme = index % 128;
        if (index % 2 != 0) {
            throw null;
        }
        return gravity;
    }

    /**
     * Example: branchCounter 1 gives index 74, which is even, so setScrollIndicators is returned.
     */
    private static Object ThreeDS2ServiceInstance(Object[] os) {
        Customization customization = (Customization) os[0];
        int index = branchCounter + 73;
        configureScheme = index % 128;
        if (index % 2 != 0) {
            customization.setScrollIndicators();
            throw null;
        }
        return customization.setScrollIndicators();
    }

}

/*
 * Builds device-reading suppliers around one Customization instance, which holds Android service
 * handles (package, location, Wi-Fi, telecom) and helper objects. Each public method returns a
 * getWarnings supplier. Most are new helper objects given this instance; a few are shared static
 * values. Suppliers reach back into the instance through the static access$ bridges, which either
 * call an instance method or pass the instance, fixed constants and its identity hash to the
 * static initialize dispatcher. The private static Object methods take the instance as element 0
 * of an Object array and wrap one reading (addresses, radio version, TLS support, preview SDK
 * level) in a hideProgress. Every method steps the two shared static counters, so calls from any
 * thread share and change them.
 */
package com.albedor.threeds.sdk.infrastructure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telecom.TelecomManager;
import android.view.ViewConfiguration;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Customization {
    // Counters stepped on each call; the parity of the new value picks branches that throw.
    static int configureScheme;
    /**
     * Both counters start at 0 and only positive constants are added before the % 128, so each
     * stays within 0 to 127.
     */
    static int apiKey_2;
    /**
     * Context the instance was built with; the system service fields below are separate handles.
     */
    private final Context ThreeDS2ServiceInstance;
    private final setChildIndicatorBounds get;
    private final SimpleDateFormat getWarnings;
    /**
     * Read only through the helper objects; no method shown here calls it directly.
     */
    private final PackageManager ThreeDS2Service;
    private final LocationManager initialize;
    /**
     * Queried in SchemeConfiguration for TLS 1.3 support, and only on API 33 or higher.
     */
    private final WifiManager getSDKInfo;
    private final TelecomManager ThreeDS2ServiceInitializationCallback;
    private final setOnCheckedChangeListener onCompleted;
    private final setScrollX onError;
    private final setScrollIndicators ConfigParameters;
    private final setSelected addParam;
    private final setSystemGestureExclusionRects restrictedParameters;

    /**
     * Contract for every supplier returned by the public methods: a single call that yields the
     * hideProgress reading.
     */
    public interface getWarnings {
        hideProgress getWarnings();
    }

    /**
     * Traced with configureScheme at 60: 60 + 73 = 133, and 133 % 128 sets apiKey_2 to 5. This
     * method has no parity branch, so it always returns the new supplier.
     */
    public getWarnings ids() {
        setLabelFor labelFor = new setLabelFor(this);
        apiKey_2 = (configureScheme + 73) % 128;
        return labelFor;
    }

    /**
     * Returns the shared static setTextBoxCustomization.ThreeDS2Service instead of building a new
     * object, so every caller gets the same supplier.
     */
    public getWarnings isProgressShown() {
        configureScheme = (apiKey_2 + 33) % 128;
        setTextBoxCustomization textBoxCustomization = setTextBoxCustomization.ThreeDS2Service;
        apiKey_2 = (configureScheme + 21) % 128;
        return textBoxCustomization;
    }

    /**
     * Traced with configureScheme at 0: i is 45, which is odd, so apiKey_2 becomes 45 and the
     * supplier is returned.
     */
    public getWarnings jcbConfiguration() {
        setHovered hovered = new setHovered(this);
        int i = configureScheme + 45;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return hovered;
    }

    /**
     * With configureScheme at 1, i is 92, which is even, and the division on the next branch
     * raises ArithmeticException before anything is returned.
     */
    public getWarnings logo() {
        setLeftTopRightBottom leftTopRightBottom = new setLeftTopRightBottom(this);
        int i = configureScheme + 91;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            int i1 = 88 / 0;
        }
        return leftTopRightBottom;
    }

    public getWarnings logoDark() {
        setLayoutParams layoutParams = new setLayoutParams(this);
        int i = configureScheme + 21;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return layoutParams;
    }

    /**
     * This method tests apiKey_2 and writes configureScheme, the reverse of logo, and it reacts to
     * an odd sum rather than an even one.
     */
    public getWarnings mastercardSchemeConfiguration() {
        setHandwritingDelegateFlags handwritingDelegateFlags = new setHandwritingDelegateFlags(this);
        int i = apiKey_2 + 75;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            int i1 = 98 / 0;
        }
        return handwritingDelegateFlags;
    }

    /**
     * The lint suppression marks the helper this supplier builds as reading data behind a runtime
     * permission. Nothing in this method checks that permission.
     */
    @SuppressLint("MissingPermission")
    public getWarnings newSchemeConfiguration() {
        setId id = new setId(this);
        configureScheme = (apiKey_2 + 103) % 128;
        return id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public getWarnings onCompleted() {
        setBackgroundResource backgroundResource = new setBackgroundResource(this);
        int i = configureScheme + 95;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            int i1 = 93 / 0;
        }
        return backgroundResource;
    }

    /**
     * Unlike its neighbours, this builds a UiCustomizationUiCustomizationType around this
     * instance.
     */
    public getWarnings onError() {
        UiCustomizationUiCustomizationType uiCustomizationType = new UiCustomizationUiCustomizationType(this);
        apiKey_2 = (configureScheme + 35) % 128;
        return uiCustomizationType;
    }

    public getWarnings protocolError() {
        setHeadingTextFontName headingTextFontName = new setHeadingTextFontName(this);
        int i = configureScheme + 109;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return headingTextFontName;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public getWarnings restrictedParameters() {
        setContextClickable contextClickable = new setContextClickable(this);
        apiKey_2 = (configureScheme + 55) % 128;
        return contextClickable;
    }

    public getWarnings rootPublicKey() {
        setLeft left = new setLeft(this);
        configureScheme = (apiKey_2 + 99) % 128;
        return left;
    }

    public getWarnings rootPublicKeyFromAssetCertificate() {
        setNestedScrollingEnabled nestedScrollingEnabled = new setNestedScrollingEnabled(this);
        int i = apiKey_2 + 33;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return nestedScrollingEnabled;
    }

    public getWarnings set3DSServerTransactionID() {
        setScrollBarFadeDuration duration = new setScrollBarFadeDuration(this);
        int i = configureScheme + 73;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return duration;
    }

    public getWarnings setAcsRefNumber() {
        setScrollCaptureHint scrollCaptureHint = new setScrollCaptureHint(this);
        int i = apiKey_2 + 65;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return scrollCaptureHint;
    }

    public getWarnings setAcsSignedContent() {
        setScrollBarDefaultDelayBeforeFade delayBeforeFade = new setScrollBarDefaultDelayBeforeFade(this);
        int i = configureScheme + 31;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            int i1 = 18 / 0;
        }
        return delayBeforeFade;
    }

    public getWarnings setAcsTransactionID() {
        setScaleY scaleY = new setScaleY(this);
        int i = apiKey_2 + 47;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            int i1 = 67 / 0;
        }
        return scaleY;
    }

    public getWarnings setBackgroundColor() {
        UiCustomizationButtonType buttonType = new UiCustomizationButtonType(this);
        configureScheme = (apiKey_2 + 105) % 128;
        return buttonType;
    }

    public getWarnings setBorderColor() {
        setAccessibilityDelegate accessibilityDelegate = new setAccessibilityDelegate(this);
        apiKey_2 = (configureScheme + 11) % 128;
        return accessibilityDelegate;
    }

    public getWarnings setCornerRadius() {
        getButtonCustomization buttonCustomization = new getButtonCustomization(this);
        apiKey_2 = (configureScheme + 85) % 128;
        return buttonCustomization;
    }

    public getWarnings setHeadingTextFontName() {
        NcaBouncyCastleProvider provider = new NcaBouncyCastleProvider(this);
        apiKey_2 = (configureScheme + 27) % 128;
        return provider;
    }

    /**
     * Updates apiKey_2 before the read of the shared static value, then steps configureScheme from
     * the new apiKey_2 for the parity test.
     */
    public getWarnings setHeadingTextFontSize() {
        apiKey_2 = (configureScheme + 77) % 128;
        registerForContextMenu contextMenu = registerForContextMenu.ThreeDS2ServiceInstance;
        int i = apiKey_2 + 29;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return contextMenu;
    }

    public getWarnings setTextColor() {
        setProgressViewBackgroundColor progressViewBackgroundColor = new setProgressViewBackgroundColor(this);
        apiKey_2 = (configureScheme + 39) % 128;
        return progressViewBackgroundColor;
    }

    public getWarnings setTextFontName() {
        getProgressViewBackgroundColor progressViewBackgroundColor = new getProgressViewBackgroundColor(this);
        apiKey_2 = (configureScheme + 93) % 128;
        return progressViewBackgroundColor;
    }

    /**
     * The same shared static getViewCustomization value is read on both branches. Only the counter
     * parity decides whether the method returns it.
     */
    public getWarnings setTextFontSize() {
        int i = apiKey_2 + 79;
        configureScheme = i % 128;
        getViewCustomization viewCustomization;
        if (i % 2 != 0) {
            viewCustomization = getViewCustomization.ThreeDS2ServiceInstance;
            int i1 = 38 / 0;
        } else {
            viewCustomization = getViewCustomization.ThreeDS2ServiceInstance;
        }
        int i1 = configureScheme + 37;
        apiKey_2 = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return viewCustomization;
    }

    public getWarnings setThreeDSRequestorAppURL() {
        setScrollBarSize scrollBarSize = new setScrollBarSize(this);
        configureScheme = (apiKey_2 + 111) % 128;
        return scrollBarSize;
    }

    public getWarnings showProgress() {
        setHeaderText headerText = new setHeaderText(this);
        apiKey_2 = (configureScheme + 13) % 128;
        return headerText;
    }

    public getWarnings unionSchemeConfiguration() {
        setHorizontalScrollbarTrackDrawable horizontalScrollbarTrackDrawable = new setHorizontalScrollbarTrackDrawable(this);
        apiKey_2 = (configureScheme + 21) % 128;
        return horizontalScrollbarTrackDrawable;
    }

    /**
     * Either branch yields the static setOnClickListener.ThreeDS2Service, so no new object is
     * built on any call.
     */
    public getWarnings valueOf() {
        int i = apiKey_2 + 117;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            setOnClickListener onClickListener = setOnClickListener.ThreeDS2Service;
            int i1 = 76 / 0;
            return onClickListener;
        }
        return setOnClickListener.ThreeDS2Service;
    }

    public getWarnings values() {
        setNextFocusLeftId nextFocusLeftId = new setNextFocusLeftId(this);
        int i = configureScheme + 31;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            int i1 = 32 / 0;
        }
        return nextFocusLeftId;
    }

    @SuppressLint("MissingPermission")
    public getWarnings visaSchemeConfiguration() {
        setHorizontalScrollBarEnabled horizontalScrollBarEnabled = new setHorizontalScrollBarEnabled(this);
        int i = apiKey_2 + 91;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return horizontalScrollBarEnabled;
    }

    /**
     * Static bridge: it lets a supplier holding a Customization reach the instance's
     * setOnHierarchyChangeListener result, and the counter steps decide whether that result is
     * returned.
     */
    static hideProgress access$13100(Customization customization) {
        int i = apiKey_2 + 113;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            customization.setOnHierarchyChangeListener();
            throw null;
        }
        hideProgress progress = customization.setOnHierarchyChangeListener();
        int i1 = configureScheme + 65;
        apiKey_2 = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return progress;
    }

    static hideProgress access$13900(Customization customization) {
        int i = configureScheme + 121;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            customization.setViewTranslationCallback();
            throw null;
        }
        return customization.setViewTranslationCallback();
    }

    static hideProgress access$16900(Customization customization) {
        int i = configureScheme + 101;
        apiKey_2 = i % 128;
        int i1 = i % 2;
        hideProgress progress = customization.setRotationY();
        if (i1 == 0) {
            int i2 = 83 / 0;
        }
        return progress;
    }

    static hideProgress access$17700(Customization customization) {
        int i = configureScheme + 121;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            customization.setAnimationCacheEnabled();
            throw null;
        }
        hideProgress progress = customization.setAnimationCacheEnabled();
        configureScheme = (apiKey_2 + 19) % 128;
        return progress;
    }

    static hideProgress access$18300(Customization customization) {
        configureScheme = (apiKey_2 + 95) % 128;
        hideProgress progress = customization.setForegroundGravity();
        int i = configureScheme + 67;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return progress;
    }

    static hideProgress access$20800(Customization customization) {
        int i = configureScheme + 113;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            customization.setFitsSystemWindows();
            throw null;
        }
        hideProgress progress = customization.setFitsSystemWindows();
        apiKey_2 = (configureScheme + 99) % 128;
        return progress;
    }

    /**
     * On the path that returns, the instance goes through the static dispatcher with a pair of
     * fixed constants. The last argument is the instance's identity hash.
     */
    static hideProgress access$21800(Customization customization) {
        int i = apiKey_2 + 113;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            hideProgress progress = (hideProgress) initialize(new Object[]{customization}, 1444235510, -1444235453,
                    System.identityHashCode(customization));
            throw null;
        }
        return (hideProgress) initialize(new Object[]{customization}, 1444235510, -1444235453,
                System.identityHashCode(customization));
    }

    // Collects the addresses of all network interfaces; an empty list when none can be read.
    private static Object ConfigParameters(Object[] os) {
        // The cast checks that element 0 is a Customization, but the address lookup below never
        // uses the instance.
        Customization customization = (Customization) os[0];
        int i = configureScheme + 45;
        apiKey_2 = i % 128;
        try {
            if (i % 2 == 0) {
                NetworkInterface.getNetworkInterfaces();
                throw null;
            }
            // A null enumeration is treated like "no interfaces" and gives the same empty list as
            // a read failure.
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces == null) {
                return Collections.EMPTY_LIST;
            }
            List<InetAddress> list = new LinkedList<>();
            Iterator<NetworkInterface> iterator = Collections.list(networkInterfaces).iterator();
            while (iterator.hasNext()) {
                int i2 = apiKey_2 + 5;
                configureScheme = i2 % 128;
                // The counter is stepped once per interface, so a loop over three interfaces
                // advances configureScheme three times.
                if (i2 % 2 != 0) {
                    iterator.next().getInetAddresses();
                    throw null;
                }
                Enumeration<InetAddress> inetAddresses = iterator.next().getInetAddresses();
                // Interfaces with no address enumeration are skipped. The others add all their
                // addresses in the order the enumeration gives them.
                if (inetAddresses != null) {
                    list.addAll(Collections.list(inetAddresses));
                }
            }
            return list;
        } catch (SocketException e) {
            // A SocketException at any point drops any addresses already gathered and returns the
            // shared immutable empty list.
            return Collections.EMPTY_LIST;
        }
    }

    static hideProgress access$23200(Customization customization) {
        int i = apiKey_2 + 91;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            hideProgress progress = (hideProgress) initialize(new Object[]{customization}, 657917821, -657917792,
                    System.identityHashCode(customization));
            throw null;
        }
        hideProgress progress = (hideProgress) initialize(new Object[]{customization}, 657917821, -657917792,
                System.identityHashCode(customization));
        configureScheme = (apiKey_2 + 87) % 128;
        return progress;
    }

    static hideProgress access$25000(Customization customization) {
        configureScheme = (apiKey_2 + 117) % 128;
        hideProgress progress = customization.setNetworkAvailable();
        int i = apiKey_2 + 109;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return progress;
    }

    static hideProgress access$30800(Customization customization) {
        configureScheme = (apiKey_2 + 105) % 128;
        hideProgress progress = (hideProgress) initialize(new Object[]{customization}, 549000921, -549000909,
                System.identityHashCode(customization));
        apiKey_2 = (configureScheme + 43) % 128;
        return progress;
    }

    static hideProgress access$32400(Customization customization) {
        apiKey_2 = (configureScheme + 5) % 128;
        hideProgress progress = customization.setOnKeyListener();
        int i = configureScheme + 51;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return progress;
    }

    static hideProgress access$34400(Customization customization) {
        apiKey_2 = (configureScheme + 73) % 128;
        hideProgress progress = customization.setNextFocusDownId();
        apiKey_2 = (configureScheme + 93) % 128;
        return progress;
    }

    /**
     * Decodes a string, hands it to the onError helper, and wraps the helper's result, boxed in a
     * one-element array, through hideProgress.get.
     */
    private static Object SDKAlreadyInitializedException(Object[] os) {
        Object[] os1 = new Object[1];
        Customization customization = (Customization) os[0];
        configureScheme = (apiKey_2 + 23) % 128;
        setScrollX onError = customization.onError;
        // The arguments of the string decoder are derived from system values.
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // Only the sign of the timeout counts. A positive timeout gives 1071 - 1 = 1070; zero
        // gives 1071.
        int i = 1071 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // elapsedRealtimeNanos is positive once the clock runs, which gives a sign of 1 and a char
        // of 0. A zero reading would give (char) -1, that is 0xFFFF.
        char c = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // A positive scroll friction gives 1 + 11 = 12, a zero friction gives 11.
        int i1 = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 11;
        Object[] os2 = new Object[1];
        // decodeChars writes its result into os2[0]; the next line casts that slot to String.
        decodeChars(i, c, i1, os2);
        // Interning makes equal decoded strings share one String object before they go to the
        // onError helper.
        os1[0] = onError.ThreeDS2Service(((String) os2[0]).intern());
        // The last argument is the current time in milliseconds narrowed to int, so it changes
        // from call to call.
        hideProgress progress = (hideProgress) hideProgress.get(os1, -1406914415, 1406914416,
                (int) System.currentTimeMillis());
        int i2 = apiKey_2 + 41;
        configureScheme = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return progress;
    }

    static hideProgress access$35200(Customization customization) {
        apiKey_2 = (configureScheme + 35) % 128;
        hideProgress progress = customization.setOutlineAmbientShadowColor();
        apiKey_2 = (configureScheme + 45) % 128;
        return progress;
    }

    /**
     * The argument array is ignored; the static setForegroundTintList reading needs no instance.
     */
    private static Object SDKNotInitializedException(Object[] os) {
        configureScheme = (apiKey_2 + 5) % 128;
        hideProgress progress = setForegroundTintList();
        int i = apiKey_2 + 15;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return progress;
    }

    /**
     * Like SDKNotInitializedException, this ignores its argument and wraps a static reading, here
     * setForegroundTintBlendMode.
     */
    private static Object SDKRuntimeException(Object[] os) {
        configureScheme = (apiKey_2 + 95) % 128;
        hideProgress progress = setForegroundTintBlendMode();
        int i = configureScheme + 35;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return progress;
    }

    private static Object SchemeConfiguration(Object[] os) {
        Customization customization = (Customization) os[0];
        // Android 13 (API 33) is the first level where WifiManager reports TLS 1.3 support. Below
        // it, a fixed getWarnings result is returned instead.
        if (Build.VERSION.SDK_INT >= 33) {
            int i = configureScheme + 121;
            apiKey_2 = i % 128;
            // Both arms of the conditional make the same call. The counter update before it is the
            // only effect of the parity.
            if (i % 2 == 0 ? customization.onCompleted.getWarnings(setEllipsize.ThreeDS2Service)
                    : customization.onCompleted.getWarnings(setEllipsize.ThreeDS2Service)) {
                // When the onCompleted check with setEllipsize.ThreeDS2Service is true, this
                // no-argument result is returned and the Wi-Fi manager is never queried.
                return hideProgress.initialize();
            }
            // The boolean from WifiManager.isTlsV13Supported is wrapped directly.
            return hideProgress.ThreeDS2Service(customization.getSDKInfo.isTlsV13Supported());
        }
        // This fixed result is taken before the counter step. On an even sum the division below
        // raises before it is returned.
        hideProgress warnings = hideProgress.getWarnings();
        int i = configureScheme + 17;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            int i1 = 73 / 0;
        }
        return warnings;
    }

    /**
     * Instance path: the result comes from setLayerType on the Customization taken from element 0.
     */
    private static Object SchemeConfigurationBuilder(Object[] os) {
        Customization customization = (Customization) os[0];
        configureScheme = (apiKey_2 + 57) % 128;
        hideProgress progress = customization.setLayerType();
        int i = configureScheme + 9;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            int i1 = 67 / 0;
        }
        return progress;
    }

    static hideProgress access$36400(Customization customization) {
        configureScheme = (apiKey_2 + 19) % 128;
        hideProgress progress = customization.setHasTransientState();
        int i = configureScheme + 59;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return progress;
    }

    static hideProgress access$37400(Customization customization) {
        int i = apiKey_2 + 23;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            hideProgress progress = (hideProgress) initialize(new Object[]{customization}, 1673283720, -1673283678,
                    System.identityHashCode(customization));
            int i1 = 84 / 0;
            return progress;
        }
        return (hideProgress) initialize(new Object[]{customization}, 1673283720, -1673283678,
                System.identityHashCode(customization));
    }

    /**
     * Ignores its argument, since the radio version is a static Build reading needing no instance.
     */
    private static Object ThreeDS2ServiceInitializationCallback(Object[] os) {
        int i = configureScheme + 47;
        apiKey_2 = i % 128;
        hideProgress progress;
        if (i % 2 == 0) {
            // Build.getRadioVersion may return null, for example while the radio is off, and the
            // value is passed to hideProgress.initialize as is.
            progress = hideProgress.initialize(Build.getRadioVersion());
            int i1 = 81 / 0;
        } else {
            progress = hideProgress.initialize(Build.getRadioVersion());
        }
        int i1 = configureScheme + 57;
        apiKey_2 = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return progress;
    }

    /**
     * Looks up the given setChecked.getWarnings key through the get helper and wraps the helper's
     * answer.
     */
    private hideProgress ThreeDS2ServiceInstance(setChecked.getWarnings warnings) {
        apiKey_2 = (configureScheme + 7) % 128;
        // The counter step on the line above runs before the lookup, so it is made even when
        // get.getWarnings throws.
        hideProgress progress = hideProgress.initialize(get.getWarnings(warnings));
        int i = configureScheme + 41;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return progress;
    }

    static hideProgress access$38400(Customization customization) {
        apiKey_2 = (configureScheme + 111) % 128;
        hideProgress progress = customization.setDownloadListener();
        configureScheme = (apiKey_2 + 81) % 128;
        return progress;
    }

    static hideProgress access$39600(Customization customization) {
        configureScheme = (apiKey_2 + 101) % 128;
        hideProgress progress = customization.setScaleX();
        int i = configureScheme + 41;
        apiKey_2 = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return progress;
    }

    static hideProgress access$40300(Customization customization) {
        int i = apiKey_2 + 109;
        configureScheme = i % 128;
        if (i % 2 != 0) {
            hideProgress progress = (hideProgress) initialize(new Object[]{customization}, 917865689, -917865668,
                    System.identityHashCode(customization));
            throw null;
        }
        hideProgress progress = (hideProgress) initialize(new Object[]{customization}, 917865689, -917865668,
                System.identityHashCode(customization));
        configureScheme = (apiKey_2 + 7) % 128;
        return progress;
    }

    /**
     * Has no parity branch, so every call returns a result; it only advances configureScheme.
     */
    private static Object addParam(Object[] os) {
        configureScheme = (apiKey_2 + 121) % 128;
        // Build.VERSION.PREVIEW_SDK_INT is 0 on release builds and non-zero only on preview
        // builds.
        return hideProgress.getWarnings(Build.VERSION.PREVIEW_SDK_INT);
    }
}

/*
 * Builds device-information items on Android. Each item's hideProgress value comes from Build,
 * WifiManager capability flags, a PackageManager system feature, or helper objects held in fields.
 * Before reading a value, most package-private methods ask checker.getWarnings about a
 * setEllipsize key; on a true answer they return the no-argument hideProgress.initialize() result
 * and never touch the device API. The public methods each hand out a getWarnings item: either a
 * new object built with this instance, so it can call back into these methods and fields, or a
 * shared static instance. The static counters sessionState and scanCounter are rewritten on most
 * calls and are shared by all instances.
 */
package com.albedor.threeds.sdk.infrastructure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import java.text.SimpleDateFormat;

public class Customization {
    // Counters that only drive the opaque branch conditions below.
    static int sessionState;

    static int scanCounter;

    static hideProgress setVisibility() {
        // Each counter update adds a positive constant and reduces modulo 128, so from the default
        // 0 both counters stay within 0..127 and the sums cannot overflow. For example,
        // sessionState 0 gives i = 57 and scanCounter = 57, and the parity of i selects the
        // branch.
        int i = sessionState + 57;
        scanCounter = i % 128;
        if (i % 2 != 0) {
            // Build.BOARD is a static field filled from the system build properties, so this
            // method needs no instance and consults no checker, unlike the instance methods below.
            hideProgress warnings = hideProgress.initialize(Build.BOARD);
            int i2 = 90 / 0;
            return warnings;
        }
        return hideProgress.initialize(Build.BOARD);
    }

    /**
     * Gives setWillNotDraw access to the PackageManager for its system-feature check.
     */
    private final Context context;
    /**
     * Supplies the value that setWebViewRenderProcessClient wraps.
     */
    private final setChildIndicatorBounds provider;
    /**
     * Queried in setZ with a fixed key, receiving checker as its second argument.
     */
    private final setSystemGestureExclusionRects resolver;
    /**
     * Source of the Wi-Fi capability flags read by setY, setWillNotCacheDrawing, setX and, below
     * API 30, setWillNotDraw.
     */
    private final WifiManager wifiManager;
    private final SimpleDateFormat dateFormat;
    /**
     * Gate consulted before most device reads: a true answer for a setEllipsize key makes the
     * caller return hideProgress.initialize() without reading anything.
     */
    private final setOnCheckedChangeListener checker;

    /**
     * Returns the wrapped result of WifiManager.isP2pSupported() unless the checker answers true
     * for setEllipsize.ThreeDS2Service. The counter update comes first, so it happens on either
     * path.
     */
    final hideProgress setY() {
        sessionState = (scanCounter + 77) % 128;
        if (checker.getWarnings(setEllipsize.ThreeDS2Service)) {
            hideProgress warnings = hideProgress.initialize();
            scanCounter = (sessionState + 121) % 128;
            return warnings;
        }

        return hideProgress.ThreeDS2Service(wifiManager.isP2pSupported());
    }

    /**
     * Single-method item type returned by every public factory method below; a caller gets the
     * hideProgress value by calling getWarnings() on the item.
     */
    public interface getWarnings {
        hideProgress getWarnings();
    }

    /**
     * The result is whatever resolver.get returns for the fixed setForceDarkAllowed key. The
     * checker is handed over as an argument rather than consulted here.
     */
    private hideProgress setZ() {
        int i = sessionState + 55;
        scanCounter = i % 128;
        if (i % 2 != 0) {
            resolver.get(setForceDarkAllowed.ThreeDS2ServiceInstance, checker);
            throw null;
        }
        return resolver.get(setForceDarkAllowed.ThreeDS2ServiceInstance, checker);
    }

    /**
     * Reports WifiManager.isEnhancedPowerReportingSupported() unless the checker answers true for
     * setEllipsize.ThreeDS2Service.
     */
    final hideProgress setWillNotCacheDrawing() {
        int i = sessionState + 97;
        scanCounter = i % 128;
        hideProgress warnings;
        if (i % 2 != 0) {
            // Both parity branches ask the checker about the same single key; this branch passes
            // it inside a one-element array, the other passes it directly.
            setOnCheckedChangeListener listener = checker;
            setEllipsize[] ellipsizes = new setEllipsize[1];
            // Index 0 is the only slot in this one-element array.
            ellipsizes[0] = setEllipsize.ThreeDS2Service;
            if (listener.getWarnings(ellipsizes)) {
                warnings = hideProgress.initialize();
                scanCounter = (sessionState + 5) % 128;
                return warnings;
            }
        } else if (checker.getWarnings(setEllipsize.ThreeDS2Service)) {
            warnings = hideProgress.initialize();
            scanCounter = (sessionState + 5) % 128;
            return warnings;
        }
        // Reached from either branch whenever the checker answered false.
        return hideProgress.ThreeDS2Service(wifiManager.isEnhancedPowerReportingSupported());
    }

    /**
     * Wraps provider.ThreeDS2ServiceInstance() with the one-argument hideProgress.initialize. No
     * checker is consulted, and the provider call runs before the parity test.
     */
    private hideProgress setWebViewRenderProcessClient() {
        int i = sessionState + 89;
        scanCounter = i % 128;
        int i1 = i % 2;
        hideProgress warnings = hideProgress.initialize(provider.ThreeDS2ServiceInstance());
        if (i1 != 0) {
            int i2 = 42 / 0;
        }
        return warnings;
    }

    /**
     * Reports WifiManager.isPreferredNetworkOffloadSupported() unless the checker answers true for
     * setEllipsize.ThreeDS2Service.
     */
    final hideProgress setX() {
        sessionState = (scanCounter + 111) % 128;
        if (checker.getWarnings(setEllipsize.ThreeDS2Service)) {
            int i2 = scanCounter + 99;
            sessionState = i2 % 128;
            if (i2 % 2 == 0) {
                hideProgress.initialize();
                throw null;
            }

            return hideProgress.initialize();
        }
        return hideProgress.ThreeDS2Service(wifiManager.isPreferredNetworkOffloadSupported());
    }

    /**
     * Unlike its neighbours, the ungated path reads no device API and returns
     * hideProgress.getWarnings(), so the result here depends only on the checker's answer.
     */
    final hideProgress setWindowInsetsAnimationCallback() {
        sessionState = (scanCounter + 91) % 128;
        if (checker.getWarnings(setEllipsize.ThreeDS2Service)) {
            return hideProgress.initialize();
        }
        scanCounter = (sessionState + 107) % 128;
        hideProgress warnings = hideProgress.getWarnings();
        sessionState = (scanCounter + 31) % 128;
        return warnings;
    }

    /**
     * Chooses its source in order. The checker gate comes first. Below API 30 (Android 11) it
     * reports WifiManager.isDeviceToApRttSupported(). From API 30 on it asks
     * PackageManager.hasSystemFeature about a feature name produced at run time.
     */
    final hideProgress setWillNotDraw() {
        sessionState = (scanCounter + 85) % 128;
        if (checker.getWarnings(setEllipsize.ThreeDS2Service)) {
            return hideProgress.initialize();
        }
        if (Build.VERSION.SDK_INT < 30) {
            sessionState = (scanCounter + 61) % 128;
            return hideProgress.ThreeDS2Service(wifiManager.isDeviceToApRttSupported());
        }
        // The three values computed next come from ViewConfiguration, TypedValue and SystemClock
        // calls and serve only as the inputs of decodeChars.
        PackageManager packageManager = context.getPackageManager();
        int maximumDrawingCacheSize = 1193 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        char complexToFraction = (char) ((fraction > 0.0f ? 1 : (fraction == 0.0f ? 0 : -1)) + 51831);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int i = (elapsedRealtime > 0 ? 1 : (elapsedRealtime == 0 ? 0 : -1)) + 24;
        // The system feature name is decoded into decoded[0].
        Object[] decoded = new Object[1];
        decodeChars(maximumDrawingCacheSize, complexToFraction, i, decoded);
        // decodeChars must leave a String in slot 0. Any other type fails the cast with
        // ClassCastException, and a null slot fails on intern().
        return hideProgress.ThreeDS2Service(packageManager.hasSystemFeature(((String) decoded[0]).intern()));
    }

    /**
     * Each call builds a fresh setBackgroundTintList bound to this instance, so repeated calls
     * return distinct objects. The lint annotation silences the MissingPermission check only and
     * grants no permission at run time.
     */
    @SuppressLint("MissingPermission")
    public getWarnings DsRidValues() {
        setBackgroundTintList list = new setBackgroundTintList(this);
        scanCounter = (sessionState + 117) % 128;
        return list;
    }

    /**
     * Like most factories here, it hands this to the item's constructor so the item can reach this
     * instance's state.
     */
    public getWarnings ErrorMessage() {
        getHeadingTextFontName name = new getHeadingTextFontName(this);
        sessionState = (scanCounter + 27) % 128;
        return name;
    }

    public getWarnings NcaBouncyCastleProvider() {
        setCameraDistance distance = new setCameraDistance(this);
        sessionState = (scanCounter + 123) % 128;
        return distance;
    }

    /**
     * Returns a shared static instance instead of a new object. The item is not bound to this
     * Customization, and every caller receives the same one.
     */
    public getWarnings SchemeInfo() {
        sessionState = (scanCounter + 101) % 128;
        setOnReceiveContentListener listener = setOnReceiveContentListener.ThreeDS2ServiceInstance;
        int i = sessionState + 45;
        scanCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return listener;
    }

    public getWarnings ToolbarCustomization() {
        onContextItemSelected selected = new onContextItemSelected(this);
        sessionState = (scanCounter + 47) % 128;
        return selected;
    }

    public getWarnings UiCustomization() {
        setAccessibilityTraversalAfter after = new setAccessibilityTraversalAfter(this);
        int i = sessionState + 11;
        scanCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 78 / 0;
        }
        return after;
    }

    public getWarnings UiCustomizationButtonType() {
        setBackground background = new setBackground(this);
        sessionState = (scanCounter + 15) % 128;
        return background;
    }

    /**
     * The annotation affects lint only; the returned setBackgroundDrawable item still runs under
     * whatever permissions the app holds.
     */
    @SuppressLint("MissingPermission")
    public getWarnings UiCustomizationUiCustomizationType() {
        setBackgroundDrawable drawable = new setBackgroundDrawable(this);
        sessionState = (scanCounter + 37) % 128;
        return drawable;
    }

    public getWarnings ViewCustomization() {
        setAutofillHints hints = new setAutofillHints(this);
        scanCounter = (sessionState + 119) % 128;
        return hints;
    }

    public getWarnings addAlgorithm() {
        setClipToOutline outline = new setClipToOutline(this);
        sessionState = (scanCounter + 81) % 128;
        return outline;
    }

    public getWarnings addAttributes() {
        setContentDescription description = new setContentDescription(this);
        int i = scanCounter + 59;
        sessionState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return description;
    }

    public getWarnings addKeyInfoConverter() {
        setDrawingCacheQuality quality = new setDrawingCacheQuality(this);
        sessionState = (scanCounter + 95) % 128;
        return quality;
    }

    public getWarnings getAuthenticationRequestParameters() {
        setSaveEnabled enabled = new setSaveEnabled(this);
        scanCounter = (sessionState + 33) % 128;
        return enabled;
    }

    public getWarnings getButtonCustomization() {
        setAlpha alpha = new setAlpha(this);
        int i = sessionState + 79;
        scanCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 49 / 0;
        }
        return alpha;
    }

    public getWarnings getButtonText() {
        openContextMenu menu = new openContextMenu(this);
        int i = sessionState + 39;
        scanCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return menu;
    }

    public getWarnings getChallengeViewBackgroundColor() {
        setAutoHandwritingEnabled enabled = new setAutoHandwritingEnabled(this);
        scanCounter = (sessionState + 55) % 128;
        return enabled;
    }

    /**
     * scanCounter is assigned twice from sessionState, so only (sessionState + 19) % 128 survives.
     * The item is the shared setPreferKeepClear.getWarnings instance.
     */
    public getWarnings getDeviceData() {
        scanCounter = (sessionState + 5) % 128;
        setPreferKeepClear value = setPreferKeepClear.getWarnings;
        scanCounter = (sessionState + 19) % 128;
        return value;
    }

    @SuppressLint("MissingPermission")
    public getWarnings getErrorCode() {
        setOnApplyWindowInsetsListener listener = new setOnApplyWindowInsetsListener(this);
        int i = sessionState + 113;
        scanCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return listener;
    }

    /**
     * Returns the shared setOnDragListener.getWarnings instance, which is not bound to this
     * object.
     */
    public getWarnings getExpiryDate() {
        scanCounter = (sessionState + 77) % 128;
        setOnDragListener value = setOnDragListener.getWarnings;
        int i = sessionState + 85;
        scanCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return value;
    }

    public getWarnings getKeyInfoConverter() {
        setDrawingCacheBackgroundColor color = new setDrawingCacheBackgroundColor(this);
        int i = scanCounter + 93;
        sessionState = i % 128;
        if (i % 2 == 0) {
            int i1 = 57 / 0;
        }
        return color;
    }

    public getWarnings getLabelCustomization() {
        setActivated activated = new setActivated(this);
        scanCounter = (sessionState + 91) % 128;
        return activated;
    }

    /**
     * sessionState is derived twice from scanCounter; only (scanCounter + 121) % 128 remains. The
     * returned item is a shared static instance.
     */
    public getWarnings getMessage() {
        sessionState = (scanCounter + 19) % 128;
        setOutlineSpotShadowColor value = setOutlineSpotShadowColor.getWarnings;
        sessionState = (scanCounter + 121) % 128;
        return value;
    }

    public getWarnings getPrivateKey() {
        setContentSensitivity sensitivity = new setContentSensitivity(this);
        sessionState = (scanCounter + 97) % 128;
        return sensitivity;
    }

    /**
     * Returns the shared setBottom.ThreeDS2ServiceInstance, read after the first counter update.
     */
    public getWarnings getProgressViewBackgroundColor() {
        scanCounter = (sessionState + 57) % 128;
        setBottom bottom = setBottom.ThreeDS2ServiceInstance;
        scanCounter = (sessionState + 27) % 128;
        return bottom;
    }

    public getWarnings getPublicKey() {
        setDefaultFocusHighlightEnabled enabled = new setDefaultFocusHighlightEnabled(this);
        int i = sessionState + 43;
        scanCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return enabled;
    }

    /**
     * Both parity branches pick the same shared setOutlineAmbientShadowColor.initialize value. The
     * branches differ only in what follows.
     */
    public getWarnings getRootCertificates() {
        int i = scanCounter + 53;
        sessionState = i % 128;
        setOutlineAmbientShadowColor value;
        if (i % 2 == 0) {
            value = setOutlineAmbientShadowColor.initialize;
            int i1 = 84 / 0;
        } else {
            value = setOutlineAmbientShadowColor.initialize;
        }
        int i1 = scanCounter + 89;
        sessionState = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Returns the shared setOnLongClickListener.get instance; scanCounter is updated only on the
     * path that returns.
     */
    public getWarnings getSchemeConfigurations() {
        int i = scanCounter + 35;
        sessionState = i % 128;
        if (i % 2 == 0) {
            setOnLongClickListener listener = setOnLongClickListener.get;
            throw null;
        }
        setOnLongClickListener listener = setOnLongClickListener.get;
        scanCounter = (sessionState + 71) % 128;
        return listener;
    }

    @SuppressLint("MissingPermission")
    public getWarnings getService() {
        setClickable clickable = new setClickable(this);
        int i = sessionState + 15;
        scanCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 97 / 0;
        }
        return clickable;
    }

    public getWarnings getTextBoxCustomization() {
        setAllowedHandwritingDelegatePackage delegatePackage = new setAllowedHandwritingDelegatePackage(this);
        int i = scanCounter + 59;
        sessionState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return delegatePackage;
    }

    public getWarnings getTextColor() {
        // The DsRidValues type is distinct from the DsRidValues() factory method above, which
        // returns a setBackgroundTintList.
        DsRidValues values = new DsRidValues(this);
        sessionState = (scanCounter + 87) % 128;
        return values;
    }

    public getWarnings getToolbarCustomization() {
        setAllowClickWhenDisabled disabled = new setAllowClickWhenDisabled(this);
        int i = scanCounter + 15;
        sessionState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return disabled;
    }

    public getWarnings getValue() {
        setSaveFromParentEnabled enabled = new setSaveFromParentEnabled(this);
        scanCounter = (sessionState + 85) % 128;
        return enabled;
    }

    public getWarnings getViewCustomization() {
        setAnimationMatrix matrix = new setAnimationMatrix(this);
        scanCounter = (sessionState + 59) % 128;
        return matrix;
    }

    public getWarnings hasAlgorithm() {
        setContentCaptureSession session = new setContentCaptureSession(this);
        scanCounter = (sessionState + 53) % 128;
        return session;
    }

    public getWarnings onContextItemSelected() {
        setDuplicateParentStateEnabled enabled = new setDuplicateParentStateEnabled(this);
        int i = sessionState + 83;
        scanCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return enabled;
    }

    @SuppressLint("MissingPermission")
    public getWarnings openContextMenu() {
        setDrawingCacheEnabled enabled = new setDrawingCacheEnabled(this);
        sessionState = (scanCounter + 91) % 128;
        return enabled;
    }

    @SuppressLint("MissingPermission")
    public getWarnings registerForContextMenu() {
        setEnabled enabled = new setEnabled(this);
        int i = scanCounter + 19;
        sessionState = i % 128;
        if (i % 2 == 0) {
            int i1 = 35 / 0;
        }
        return enabled;
    }

    public getWarnings runtimeError() {
        setHeadingTextFontSize size = new setHeadingTextFontSize(this);
        scanCounter = (sessionState + 39) % 128;
        return size;
    }

    /**
     * The addAttributes type built here is distinct from this class's addAttributes() method,
     * which builds a setContentDescription.
     */
    public getWarnings setBorderWidth() {
        addAttributes attributes = new addAttributes(this);
        scanCounter = (sessionState + 65) % 128;
        return attributes;
    }

    /**
     * Returns the shared setAccessibilityLiveRegion.get instance; both counters change before it
     * is returned.
     */
    public getWarnings setButtonCustomization() {
        scanCounter = (sessionState + 77) % 128;
        setAccessibilityLiveRegion region = setAccessibilityLiveRegion.get;
        sessionState = (scanCounter + 59) % 128;
        return region;
    }

    public getWarnings setButtonText() {
        setAccessibilityDataSensitive sensitive = new setAccessibilityDataSensitive(this);
        scanCounter = (sessionState + 65) % 128;
        return sensitive;
    }

    /**
     * Both parity branches select the same setBackgroundTintMode.getWarnings value.
     */
    public getWarnings setChallengeViewBackgroundColor() {
        int i = scanCounter + 7;
        sessionState = i % 128;
        setBackgroundTintMode value;
        if (i % 2 == 0) {
            value = setBackgroundTintMode.getWarnings;
            int i1 = 90 / 0;
        } else {
            value = setBackgroundTintMode.getWarnings;
        }
        int i1 = sessionState + 111;
        scanCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return value;
    }

    public getWarnings setHeaderText() {
        setContentView view = new setContentView(this);
        sessionState = (scanCounter + 3) % 128;
        return view;
    }

    /**
     * The suppression targets lint's package-visibility check and changes nothing at run time.
     */
    @SuppressLint("QueryPermissionsNeeded")
    public getWarnings setHeadingTextColor() {
        // Not to be confused with this class's addKeyInfoConverter() method, which returns a
        // setDrawingCacheQuality item instead.
        addKeyInfoConverter converter = new addKeyInfoConverter(this);
        int i = scanCounter + 71;
        sessionState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return converter;
    }

    @SuppressLint("MissingPermission")
    public getWarnings setLabelCustomization() {
        setAllowedHandwritingDelegatorPackage delegatorPackage = new setAllowedHandwritingDelegatorPackage(this);
        int i = scanCounter + 43;
        sessionState = i % 128;
        if (i % 2 == 0) {
            int i1 = 45 / 0;
        }
        return delegatorPackage;
    }

    public getWarnings setParameter() {
        setClipBounds bounds = new setClipBounds(this);
        sessionState = (scanCounter + 83) % 128;
        return bounds;
    }

    /**
     * The returned item is the shared setBackgroundTintBlendMode.ThreeDS2Service instance, read
     * only on the returning path.
     */
    public getWarnings setProgressViewBackgroundColor() {
        int i = sessionState + 123;
        scanCounter = i % 128;
        if (i % 2 != 0) {
            setBackgroundTintBlendMode mode = setBackgroundTintBlendMode.ThreeDS2Service;
            throw null;
        }
        return setBackgroundTintBlendMode.ThreeDS2Service;
    }

    public getWarnings setTextBoxCustomization() {
        setAccessibilityPaneTitle title = new setAccessibilityPaneTitle(this);
        scanCounter = (sessionState + 57) % 128;
        return title;
    }

    public getWarnings setToolbarCustomization() {
        setAccessibilityTraversalBefore before = new setAccessibilityTraversalBefore(this);
        sessionState = (scanCounter + 15) % 128;
        return before;
    }

    public getWarnings setViewCustomization() {
        setAutofillId id = new setAutofillId(this);
        scanCounter = (sessionState + 41) % 128;
        return id;
    }

    /**
     * The setHeadingTextColor type constructed here is distinct from this class's
     * setHeadingTextColor() method.
     */
    public getWarnings timedout() {
        setHeadingTextColor color = new setHeadingTextColor(this);
        scanCounter = (sessionState + 25) % 128;
        return color;
    }

    public getWarnings useBridgingExtension() {
        setRenderEffect effect = new setRenderEffect(this);
        int i = scanCounter + 25;
        sessionState = i % 128;
        if (i % 2 == 0) {
            int i1 = 11 / 0;
        }
        return effect;
    }

    /**
     * Inverts the usual gate. A false answer for setEllipsize.cleanup leads to hideProgress.get; a
     * true answer returns hideProgress.initialize() after a counter update.
     */
    final hideProgress setWebContentsDebuggingEnabled() {
        if (!checker.getWarnings(setEllipsize.cleanup)) {
            // The arguments are an empty array, two constants that are negatives of each other,
            // and the current time in milliseconds narrowed to int. Narrowing keeps only the low
            // 32 bits, so that argument can be negative. The result must be a hideProgress, or the
            // cast throws ClassCastException.
            return (hideProgress) hideProgress.get(new Object[0], -1631985144, 1631985144, (int) System.currentTimeMillis());
        }
        int i = scanCounter + 87;
        sessionState = i % 128;
        if (i % 2 == 0) {
            hideProgress.initialize();
            throw null;
        }
        return hideProgress.initialize();
    }

    // Throws any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it checks nothing and the original throwable
        // propagates unchanged. The RuntimeException return type only lets a caller write throw
        // rethrow$(e) where the compiler expects a throw statement.
        throw (T) thrown;
    }

}

/*
 * Builds a Resolver for each kind of value, and each caller then asks the Resolver for its
 * ResolvedValue through getWarnings(). Most factories wrap this instance in a new resolver object.
 * A few return a shared constant holder instead, such as SdkInfoHolder.DEFAULT. Every factory also
 * updates two static counters that all instances share. Many factories test the parity of a
 * counter sum and throw a NullPointerException or ArithmeticException instead of returning.
 * Whether a call succeeds therefore depends on which factories ran before it.
 */
package com.albedor.threeds.sdk.infrastructure;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import java.text.SimpleDateFormat;

/**
 * Holds the system services and hands out one {@link Resolver} per factory method.
 */
public class Customization {

    /**
     * None of the factory methods here read this field or the fields below directly. They only
     * pass this instance on to the resolvers they build.
     */
    private final Context context;

    /**
     * These are handles to Android system services, matching the imports. Several factories below
     * carry lint suppressions for missing permissions or hardware identifiers, which silences
     * those Android lint checks on them.
     */
    private final LocationManager locationManager;
    private final WifiManager wifiManager;
    private final TelephonyManager telephonyManager;
    private final TelecomManager telecomManager;
    private final BluetoothManager bluetoothManager;
    private final WindowManager windowManager;
    private final AudioManager audioManager;

    private final Selection selection;

    private final Bounds bounds;

    /**
     * This is one shared formatter. SimpleDateFormat keeps mutable parsing state, so concurrent
     * use of this instance needs outside coordination.
     */
    private final SimpleDateFormat dateFormat;

    // Counters stepped on every call; their parity picks the trapping branches below.
    static int counterA;
    /**
     * Both counters start at 0 as static ints. Every update takes a non-negative sum modulo 128,
     * so they stay within 0..127. Because 128 is even, the modulo keeps the sum's parity. Adding
     * an odd constant to one counter therefore gives the other counter the opposite parity.
     */
    static int counterB;

    /**
     * Supplies one value on request.
     */
    public interface Resolver {
        /**
         * This is the single call through which a caller pulls the value out of any object a
         * factory returns.
         */
        ResolvedValue getWarnings();
    }

    /**
     * Declaring a return type makes this an ordinary method, not a constructor. It builds a
     * ViewCustomization around this instance and writes counterB from counterA. It has no parity
     * test.
     */
    public Resolver Customization() {
        ViewCustomization customization = new ViewCustomization(this);
        counterB = (counterA + 27) % 128;
        return customization;
    }

    public Resolver LabelCustomization() {
        ChallengeViewBackground challengeViewBackground = new ChallengeViewBackground(this);
        counterA = (counterB + 85) % 128;
        return challengeViewBackground;
    }

    public Resolver ProgressView() {
        UiCustomization customization = new UiCustomization(this);
        counterA = (counterB + 43) % 128;
        return customization;
    }

    /**
     * Example: with counterA at 0, i is 5, counterB becomes 5 and the odd sum lets the resolver
     * return. With counterA at 1, i is 6, and throw null raises a NullPointerException. By then
     * the ToolbarSettings has already been built and counterB already updated, so the counter
     * change survives the failure.
     */
    public Resolver ProtocolErrorEvent() {
        ToolbarSettings toolbarSettings = new ToolbarSettings(this);
        int i = counterA + 5;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return toolbarSettings;
    }

    /**
     * This fails on the opposite parity test from ProtocolErrorEvent and reads counterB instead of
     * counterA. With counterB at 0, i is 59 and the division throws. With counterB at 1, i is 60
     * and the ButtonTextSettings is returned.
     */
    public Resolver RuntimeErrorEvent() {
        ButtonTextSettings buttonTextSettings = new ButtonTextSettings(this);
        int i = counterB + 59;
        counterA = i % 128;
        if (i % 2 != 0) {
            // The quotient is never used. Java integer division by zero throws ArithmeticException
            // at run time, and that exception ends the call.
            int trap = 37 / 0;
        }
        return buttonTextSettings;
    }

    public Resolver SDKAlreadyInitializedException() {
        MinimumWidth minimumWidth = new MinimumWidth(this);
        int i = counterB + 125;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return minimumWidth;
    }

    /**
     * This returns the shared SdkInfoHolder.DEFAULT rather than a new object, so every successful
     * call yields the same instance. It throws when counterB + 93 is odd, which happens whenever
     * counterB is even, including its starting value 0.
     */
    public Resolver SDKInfo() {
        int i = counterB + 93;
        counterA = i % 128;
        if (i % 2 != 0) {
            SdkInfoHolder sdkInfoHolder = SdkInfoHolder.DEFAULT;
            throw null;
        }
        return SdkInfoHolder.DEFAULT;
    }

    /**
     * This factory has no parity test. It only advances counterA from counterB.
     */
    public Resolver SDKNotInitializedException() {
        NextFocusForward nextFocusForward = new NextFocusForward(this);
        counterA = (counterB + 75) % 128;
        return nextFocusForward;
    }

    public Resolver SDKRuntimeException() {
        MinimumHeight minimumHeight = new MinimumHeight(this);
        int i = counterA + 89;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return minimumHeight;
    }

    public Resolver SchemeConfiguration() {
        ForegroundTintMode foregroundTintMode = new ForegroundTintMode(this);
        int i = counterB + 17;
        counterA = i % 128;
        if (i % 2 != 0) {
            int trap = 16 / 0;
        }
        return foregroundTintMode;
    }

    public Resolver SchemeConfigurationBuilder() {
        ContentCapture contentCapture = new ContentCapture(this);
        int i = counterB + 57;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return contentCapture;
    }

    /**
     * Both branches pick SeverityHolder.SERVICE, and only the even branch divides by zero, so a
     * returning call always yields SERVICE. Example: counterA 0 gives i 7, so counterB becomes 7
     * and then counterA becomes 28.
     */
    public Resolver Severity() {
        int i = counterA + 7;
        counterB = i % 128;
        SeverityHolder severityHolder;
        if (i % 2 == 0) {
            severityHolder = SeverityHolder.SERVICE;
            int trap = 69 / 0;
        } else {
            severityHolder = SeverityHolder.SERVICE;
        }
        counterA = (counterB + 21) % 128;
        return severityHolder;
    }

    public Resolver TextBoxCustomization() {
        PublicKey publicKey = new PublicKey(this);
        counterB = (counterA + 31) % 128;
        return publicKey;
    }

    @SuppressLint({"MissingPermission"})
    public Resolver ThreeDS2ServiceInitializationCallback() {
        TextColor textColor = new TextColor(this);
        counterB = (counterA + 7) % 128;
        return textColor;
    }

    /**
     * This writes counterA twice from the same counterB, and the later value, counterB + 37, is
     * the one left behind. The shared NextFocusDown.SERVICE is returned without any parity test.
     */
    public Resolver ThreeDS2ServiceInstance() {
        counterA = (counterB + 9) % 128;
        NextFocusDown nextFocusDown = NextFocusDown.SERVICE;
        counterA = (counterB + 37) % 128;
        return nextFocusDown;
    }

    public Resolver Transaction() {
        FrameRate frameRate = new FrameRate(this);
        counterB = (counterA + 93) % 128;
        return frameRate;
    }

    public Resolver TransactionBridgingMessageExtensionVersion() {
        Rotation rotation = new Rotation(this);
        int i = counterA + 91;
        counterB = i % 128;
        if (i % 2 == 0) {
            int trap = 65 / 0;
        }
        return rotation;
    }

    /**
     * The first test throws when counterB + 25 is odd, meaning counterB is even. For example,
     * counterB 0 gives 25 and throws, while counterB 1 gives 26 and moves on. The second test is
     * then made against counterB + 67, and only if both sums are even does the shared
     * PaddingHolder.INSTANCE come back.
     */
    public Resolver Warning() {
        int i = counterB + 25;
        counterA = i % 128;
        if (i % 2 != 0) {
            PaddingHolder paddingHolder = PaddingHolder.INSTANCE;
            throw null;
        }
        PaddingHolder paddingHolder = PaddingHolder.INSTANCE;
        int j = counterB + 67;
        counterA = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
        return paddingHolder;
    }

    public Resolver addParam() {
        Heading heading = new Heading(this);
        counterB = (counterA + 35) % 128;
        return heading;
    }

    public Resolver amexConfiguration() {
        TintList tintList = new TintList(this);
        counterA = (counterB + 11) % 128;
        return tintList;
    }

    @SuppressLint({"MissingPermission"})
    public Resolver apiKey() {
        BlendMode blendMode = new BlendMode(this);
        counterB = (counterA + 27) % 128;
        return blendMode;
    }

    /**
     * The HandwritingOffsets is built before the test. A NullPointerException thrown when counterA
     * + 83 is even, meaning counterA is odd, discards it.
     */
    public Resolver build() {
        HandwritingOffsets handwritingOffsets = new HandwritingOffsets(this);
        int i = counterA + 83;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return handwritingOffsets;
    }

    public Resolver cancelled() {
        FontName fontName = new FontName(this);
        int i = counterA + 43;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return fontName;
    }

    /**
     * This throws ArithmeticException when counterB is even, because adding 39 makes the sum odd.
     */
    public Resolver cbConfiguration() {
        FadingEdge fadingEdge = new FadingEdge(this);
        int i = counterB + 39;
        counterA = i % 128;
        if (i % 2 != 0) {
            int trap = 80 / 0;
        }
        return fadingEdge;
    }

    /**
     * This uses the same constant 17 as SchemeConfiguration, reads the same counterB and writes
     * only counterA. If counterB does not change between the two calls, both succeed or both fail,
     * though here the failure is a NullPointerException.
     */
    @SuppressLint({"MissingPermission"})
    public Resolver cleanup() {
        OutlineProvider outlineProvider = new OutlineProvider(this);
        int i = counterB + 17;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return outlineProvider;
    }

    public Resolver close() {
        RotationY rotationY = new RotationY(this);
        counterA = (counterB + 41) % 128;
        return rotationY;
    }

    public Resolver completed() {
        HeadingFontSize headingFontSize = new HeadingFontSize(this);
        int i = counterA + 29;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return headingFontSize;
    }

    /**
     * There is no parity test here. Example: counterA 0 leaves counterB at 31.
     */
    @SuppressLint({"MissingPermission"})
    public Resolver configureScheme() {
        FitsSystemWindows fitsSystemWindows = new FitsSystemWindows(this);
        counterB = (counterA + 31) % 128;
        return fitsSystemWindows;
    }

    public Resolver createTransaction() {
        ContextClick contextClick = new ContextClick(this);
        counterB = (counterA + 93) % 128;
        return contextClick;
    }

    /**
     * This throws when counterA is odd, because 77 is odd and the sum is then even.
     */
    public Resolver dinersSchemeConfiguration() {
        TransientState transientState = new TransientState(this);
        int i = counterA + 77;
        counterB = i % 128;
        if (i % 2 == 0) {
            int trap = 92 / 0;
        }
        return transientState;
    }

    public Resolver doChallenge() {
        RevealHint revealHint = new RevealHint(this);
        int i = counterB + 21;
        counterA = i % 128;
        if (i % 2 != 0) {
            int trap = 48 / 0;
        }
        return revealHint;
    }

    public Resolver eftposConfiguration() {
        HapticFeedback hapticFeedback = new HapticFeedback(this);
        int i = counterB + 67;
        counterA = i % 128;
        if (i % 2 != 0) {
            int trap = 13 / 0;
        }
        return hapticFeedback;
    }

    public Resolver encryptionPublicKey() {
        LayerPaint layerPaint = new LayerPaint(this);
        counterB = (counterA + 117) % 128;
        return layerPaint;
    }

    /**
     * With counterB at 0, i is 47, which is odd, so the division throws. With counterB at 1, i is
     * 48 and the KeyboardCluster is returned.
     */
    public Resolver encryptionPublicKeyFromAssetCertificate() {
        KeyboardCluster keyboardCluster = new KeyboardCluster(this);
        int i = counterB + 47;
        counterA = i % 128;
        if (i % 2 != 0) {
            int trap = 98 / 0;
        }
        return keyboardCluster;
    }

    /**
     * counterA is first set from counterB + 23, and that new counterA plus 39 is what gets tested.
     * The sum is even exactly when counterB was even on entry. So counterB 0 makes counterA 23 and
     * i 62, and the call throws.
     */
    public Resolver get() {
        counterA = (counterB + 23) % 128;
        BackgroundColor backgroundColor = BackgroundColor.INSTANCE;
        int i = counterA + 39;
        counterB = i % 128;
        if (i % 2 == 0) {
            int trap = 71 / 0;
        }
        return backgroundColor;
    }

    public Resolver get3DSServerTransactionID() {
        ScrollCapture scrollCapture = new ScrollCapture(this);
        int i = counterB + 25;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return scrollCapture;
    }

    public Resolver getAcsRefNumber() {
        ScrollContainer scrollContainer = new ScrollContainer(this);
        int i = counterB + 77;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return scrollContainer;
    }

    public Resolver getAcsSignedContent() {
        LabelCustomization labelCustomization = new LabelCustomization(this);
        int i = counterB + 69;
        counterA = i % 128;
        if (i % 2 != 0) {
            int trap = 51 / 0;
        }
        return labelCustomization;
    }

    public Resolver getAcsTransactionID() {
        ScrollBarStyle scrollBarStyle = new ScrollBarStyle(this);
        int i = counterA + 99;
        counterB = i % 128;
        if (i % 2 == 0) {
            int trap = 43 / 0;
        }
        return scrollBarStyle;
    }

    public Resolver getBackgroundColor() {
        ViewCustomizationHolder viewCustomizationHolder = new ViewCustomizationHolder(this);
        int i = counterB + 9;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return viewCustomizationHolder;
    }

    public Resolver getBorderColor() {
        KeyInfoConverter keyInfoConverter = new KeyInfoConverter(this);
        int i = counterA + 87;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return keyInfoConverter;
    }

    /**
     * This throws when counterA + 85 is even, meaning counterA is odd. On success counterB is
     * written a second time, from counterA + 13. For example, counterA 0 gives counterB 85, then
     * 13.
     */
    public Resolver getBorderWidth() {
        int i = counterA + 85;
        counterB = i % 128;
        if (i % 2 == 0) {
            SelectedHolder selectedHolder = SelectedHolder.SERVICE_INSTANCE;
            throw null;
        }
        SelectedHolder selectedHolder = SelectedHolder.SERVICE_INSTANCE;
        counterB = (counterA + 13) % 128;
        return selectedHolder;
    }

    /**
     * This throws ArithmeticException when counterA + 13 is even, meaning counterA is odd.
     * Otherwise it returns the shared NextFocusRight.INSTANCE.
     */
    public Resolver getCertPrefix() {
        int i = counterA + 13;
        counterB = i % 128;
        if (i % 2 == 0) {
            NextFocusRight nextFocusRight = NextFocusRight.INSTANCE;
            int trap = 46 / 0;
            return nextFocusRight;
        }
        return NextFocusRight.INSTANCE;
    }

    /**
     * Zero divided by zero also throws here, because Java integer division by zero throws whatever
     * the dividend is.
     */
    public Resolver getCornerRadius() {
        TextBoxSettings textBoxSettings = new TextBoxSettings(this);
        int i = counterB + 113;
        counterA = i % 128;
        if (i % 2 != 0) {
            int trap = 0 / 0;
        }
        return textBoxSettings;
    }

    public Resolver getEncryptionCertificate() {
        int i = counterA + 51;
        counterB = i % 128;
        if (i % 2 == 0) {
            TouchListener touchListener = TouchListener.VALUE;
            throw null;
        }
        return TouchListener.VALUE;
    }

    /**
     * Like get(), this sets counterA from counterB before testing counterA + 87. The call throws
     * when counterB was even on entry.
     */
    public Resolver getEncryptionCertificateKid() {
        counterA = (counterB + 39) % 128;
        UiVisibility uiVisibility = UiVisibility.SERVICE;
        int i = counterA + 87;
        counterB = i % 128;
        if (i % 2 == 0) {
            int trap = 35 / 0;
        }
        return uiVisibility;
    }

    /**
     * There is no parity test. Example: counterB 100 gives counterA (100 + 71) % 128 = 43.
     */
    public Resolver getErrorComponent() {
        ButtonTextHolder buttonTextHolder = new ButtonTextHolder(this);
        counterA = (counterB + 71) % 128;
        return buttonTextHolder;
    }

    public Resolver getErrorDescription() {
        HeadingColor headingColor = new HeadingColor(this);
        counterB = (counterA + 23) % 128;
        return headingColor;
    }

    public Resolver getErrorDetails() {
        TextBoxCustomization customization = new TextBoxCustomization(this);
        int i = counterB + 5;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return customization;
    }

    public Resolver getErrorMessage() {
        ButtonCustomizationHolder buttonCustomizationHolder = new ButtonCustomizationHolder(this);
        int i = counterA + 53;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return buttonCustomizationHolder;
    }

    public Resolver getErrorMessageType() {
        HeaderText headerText = new HeaderText(this);
        int i = counterA + 63;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return headerText;
    }

    public Resolver getHeaderText() {
        HeaderMenu headerMenu = new HeaderMenu(this);
        int i = counterB + 87;
        counterA = i % 128;
        if (i % 2 != 0) {
            int trap = 13 / 0;
        }
        return headerMenu;
    }

    /**
     * This throws NullPointerException when counterB is even, because 29 is odd.
     */
    public Resolver getHeadingTextColor() {
        Parameter parameter = new Parameter(this);
        int i = counterB + 29;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return parameter;
    }

    public Resolver getHeadingTextFontName() {
        PrivateKey privateKey = new PrivateKey(this);
        counterB = (counterA + 21) % 128;
        return privateKey;
    }

    public Resolver getHeadingTextFontSize() {
        Service service = new Service(this);
        counterA = (counterB + 33) % 128;
        return service;
    }

    /**
     * This writes counterB from counterA and then counterA from the new counterB. Example:
     * counterA 0 gives counterB 19, then counterA 72.
     */
    public Resolver getId() {
        counterB = (counterA + 19) % 128;
        PaddingRelative paddingRelative = PaddingRelative.INSTANCE;
        counterA = (counterB + 53) % 128;
        return paddingRelative;
    }

    /**
     * Lint is told to skip both its missing-permission and hardware-identifier checks for this
     * factory.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public Resolver getIds() {
        ScrollChange scrollChange = new ScrollChange(this);
        counterA = (counterB + 119) % 128;
        return scrollChange;
    }

    /**
     * This throws NullPointerException when counterA is odd, because counterA + 59 is then even.
     * counterB is left at (counterA + 59) % 128, so counterA 0 leaves counterB 59.
     */
    public Resolver getLicenseExpiryDate() {
        counterB = (counterA + 91) % 128;
        KeyListener keyListener = KeyListener.SERVICE;
        int i = counterA + 59;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return keyListener;
    }

    public Resolver getMessageVersion() {
        Right right = new Right(this);
        int i = counterB + 121;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return right;
    }

    public Resolver getMessageVersionNumber() {
        ToolbarCustomization customization = new ToolbarCustomization(this);
        counterB = (counterA + 7) % 128;
        return customization;
    }

    public Resolver getParamValue() {
        BorderWidth borderWidth = new BorderWidth(this);
        int i = counterB + 113;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return borderWidth;
    }

    public Resolver getProgressView() {
        ScaleX scaleX = new ScaleX(this);
        counterA = (counterB + 41) % 128;
        return scaleX;
    }

    /**
     * This shows the modulo wrapping. counterB 0 gives counterA 19, then counterB (19 + 121) % 128
     * = 140 % 128 = 12.
     */
    public Resolver getSDKAppID() {
        counterA = (counterB + 19) % 128;
        PointerIcon pointerIcon = PointerIcon.SERVICE;
        counterB = (counterA + 121) % 128;
        return pointerIcon;
    }

    public Resolver getSDKEphemeralPublicKey() {
        Pressed pressed = new Pressed(this);
        int i = counterA + 87;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return pressed;
    }

    @SuppressLint({"MissingPermission"})
    public Resolver getSDKInfo() {
        RotationX rotationX = new RotationX(this);
        counterB = (counterA + 33) % 128;
        return rotationX;
    }

    /**
     * With counterA 0, i is 117, which is odd, so the call returns the shared PivotX.SERVICE.
     * Along the way counterB becomes 117 and counterA becomes (117 + 115) % 128 = 104.
     */
    public Resolver getSDKReferenceNumber() {
        int i = counterA + 117;
        counterB = i % 128;
        if (i % 2 == 0) {
            PivotX pivotX = PivotX.SERVICE;
            throw null;
        }
        PivotX pivotX = PivotX.SERVICE;
        counterA = (counterB + 115) % 128;
        return pivotX;
    }

    /**
     * This throws ArithmeticException when counterB is even, because counterB + 117 is then odd.
     * Otherwise it returns the shared KeepClearRects.SERVICE.
     */
    public Resolver getSDKTransactionID() {
        int i = counterB + 117;
        counterA = i % 128;
        if (i % 2 != 0) {
            KeepClearRects keepClearRects = KeepClearRects.SERVICE;
            int trap = 71 / 0;
            return keepClearRects;
        }
        return KeepClearRects.SERVICE;
    }

    /**
     * This throws when counterB is even, because 55 is odd.
     */
    public Resolver getSDKVersion() {
        PivotY pivotY = new PivotY(this);
        int i = counterB + 55;
        counterA = i % 128;
        if (i % 2 != 0) {
            int trap = 30 / 0;
        }
        return pivotY;
    }

    public Resolver getSchemeEncryptionPublicKey() {
        Autofill autofill = new Autofill(this);
        counterB = (counterA + 35) % 128;
        return autofill;
    }

    public Resolver getSchemeEncryptionPublicKeyId() {
        LayerType layerType = new LayerType(this);
        counterB = (counterA + 107) % 128;
        return layerType;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public Resolver getSchemeId() {
        ThumbDrawable thumbDrawable = new ThumbDrawable(this);
        counterB = (counterA + 47) % 128;
        return thumbDrawable;
    }

    @SuppressLint({"MissingPermission"})
    public Resolver getSchemeLogo() {
        HandwritingDelegate handwritingDelegate = new HandwritingDelegate(this);
        counterA = (counterB + 7) % 128;
        return handwritingDelegate;
    }

    public Resolver getSchemeLogoDark() {
        KeepScreenOn keepScreenOn = new KeepScreenOn(this);
        counterB = (counterA + 107) % 128;
        return keepScreenOn;
    }

    public Resolver getSchemeName() {
        Accessibility accessibility = new Accessibility(this);
        int i = counterB + 13;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return accessibility;
    }

    /**
     * counterB is written twice from the same counterA, so it ends at counterA + 29 modulo 128.
     * The shared OverScroll.DEFAULT is returned without any test.
     */
    public Resolver getSeverity() {
        counterB = (counterA + 27) % 128;
        OverScroll overScroll = OverScroll.DEFAULT;
        counterB = (counterA + 29) % 128;
        return overScroll;
    }

    /**
     * This throws NullPointerException when counterB is even. Otherwise it returns the shared
     * HoverListener.VALUE.
     */
    public Resolver getSupportedProtocolVersions() {
        int i = counterB + 89;
        counterA = i % 128;
        if (i % 2 != 0) {
            HoverListener hoverListener = HoverListener.VALUE;
            throw null;
        }
        return HoverListener.VALUE;
    }

    public Resolver getTextFontName() {
        Algorithm algorithm = new Algorithm(this);
        counterB = (counterA + 59) % 128;
        return algorithm;
    }

    public Resolver getTextFontSize() {
        ChallengeViewBackgroundHolder challengeViewBackgroundHolder = new ChallengeViewBackgroundHolder(this);
        counterA = (counterB + 113) % 128;
        return challengeViewBackgroundHolder;
    }

    /**
     * This throws when counterA is odd, because 79 is odd and the sum is then even.
     */
    public Resolver getThreeDSRequestorAppURL() {
        TextColorHolder textColorHolder = new TextColorHolder(this);
        int i = counterA + 79;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return textColorHolder;
    }

    public Resolver getTransactionID() {
        BorderWidthHolder borderWidthHolder = new BorderWidthHolder(this);
        counterA = (counterB + 55) % 128;
        return borderWidthHolder;
    }

    public Resolver getTransactionStatus() {
        BorderColor borderColor = new BorderColor(this);
        counterA = (counterB + 79) % 128;
        return borderColor;
    }

    @SuppressLint({"HardwareIds"})
    public Resolver getType() {
        NextFocusUp nextFocusUp = new NextFocusUp(this);
        counterB = (counterA + 39) % 128;
        return nextFocusUp;
    }

    /**
     * This class does not implement Resolver, so this is a separate factory that only shares the
     * name of Resolver's method. It returns the shared FontSize.INSTANCE and leaves counterB at
     * counterA + 119, for example 119 when counterA is 0.
     */
    public Resolver getWarnings() {
        counterB = (counterA + 47) % 128;
        FontSize fontSize = FontSize.INSTANCE;
        counterB = (counterA + 119) % 128;
        return fontSize;
    }

    /**
     * There is no parity test. Example: counterA 0 leaves counterB at 73, and counterA 60 leaves
     * it at (60 + 73) % 128 = 5.
     */
    public Resolver hideProgress() {
        LabelCustomizationHolder labelCustomizationHolder = new LabelCustomizationHolder(this);
        counterB = (counterA + 73) % 128;
        return labelCustomizationHolder;
    }
}

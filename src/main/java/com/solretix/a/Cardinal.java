/*
 * Decides from two text flags of a validation input whether to pass it to
 * setTextAppearance.cca_continue or to report an error. A setChallengeTimeout of "Y" or "N" in any
 * case gives error 10607. Other timeout values continue, and a getWarnings of "N" hands on the
 * activity, input and UI customization, while any other warnings value gives error 10608. The
 * private configure records each error with the reference and, when a receiver is given, delivers
 * an ERROR ValidateResponse to it.
 */
package com.solretix.a;

import android.app.Activity;

import com.solretix.cardinalmobilesdk.cm.models.CardinalError;
import com.solretix.cardinalmobilesdk.models.CardinalActionCode;
import com.solretix.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.solretix.cardinalmobilesdk.models.ValidateResponse;
import com.solretix.cardinalmobilesdk.services.CardinalValidateReceiver;

// The configure/cca_continue counters only steer the parity checks of the branches below
public final class Cardinal extends setTextAppearance {
    private static final CardinalRenderType Cardinal;
    private static int cca_continue;
    private static int configure;

    static {
        cca_continue = 1;
        Cardinal = CardinalRenderType.cca_continue();
        int state = configure;
        // Taken together this makes next equal state plus 0x6b, because doubled is (state | 0x6b)
        // times two and negated is minus (state ^ 0x6b). From state 0 that gives 107, so
        // cca_continue becomes 107.
        int doubled = (state ^ 0x6b | state & 0x6b) << 1;
        int negated = -(~state & 0x6b | state & ~0x6b);
        int next = (doubled & negated) + (negated | doubled);
        // Java's % keeps the dividend's sign, so the counters stay below 128 in magnitude.
        cca_continue = next % 128;
        int parity = next % 2;
    }

    Cardinal() {
    }

    public static void configure(setBaselineAligned validationInput, Activity activity, CardinalConfigurationParameters cardinalConfigs, CardinalValidateReceiver cardinalValidateReceiver, String reference) {
        int state = configure;
        // (state & 7) + (state | 7) equals state + 7. With configure at 0, next is 7, cca_continue
        // becomes 7 and the odd parity selects 42.
        int next = (state & 7) + (state | 7);
        cca_continue = next % 128;
        int branch = next % 2 == 0 ? 39 : 42;
        int zero = 0;
        // Breaking out of this block leads to the 10607 report, and every path that reaches its
        // end returns first.
        reject: {
            if (branch != 39) {
                // A setChallengeTimeout of "Y" gives 97 and breaks to the 10607 report, and any
                // other value falls through.
                if ((!validationInput.setChallengeTimeout.equalsIgnoreCase("Y") ? 45 : 97) != 45) {
                    break reject;
                }
            } else {
                boolean isYes = validationInput.setChallengeTimeout.equalsIgnoreCase("Y");
                int trap = 95 / 0;
                if ((!isYes ? 33 : 48) == 48) {
                    break reject;
                }
            }
            int current = configure;
            int common = current & 0x13;
            // This simplifies to current + 19: the masked part is current ^ 0x13, and subtracting
            // the rest adds back twice the common bits.
            int sum = ((current | 0x13) & ~common) - ~-(-(common << 1)) - 1;
            cca_continue = sum % 128;
            if ((sum % 2 == 0 ? 85 : 51) != 85) {
                // "N" is turned away like "Y", so only other timeout values reach the warnings
                // check.
                if (validationInput.setChallengeTimeout.equalsIgnoreCase("N")) {
                    break reject;
                }
            } else {
                boolean isNo = validationInput.setChallengeTimeout.equalsIgnoreCase("N");
                int trap = 44 / 0;
                if (isNo) {
                    break reject;
                }
            }
            // 37 marks a getWarnings of "N", the one case that reaches
            // setTextAppearance.cca_continue.
            if ((validationInput.getWarnings.equalsIgnoreCase("N") ? 37 : 62) != 62) {
                int counter = cca_continue;
                // Equals counter + 85.
                int shifted = ((counter | 0x56) << 1) - (counter ^ 0x56) - 1;
                configure = shifted % 128;
                if ((shifted % 2 != 0 ? 32 : 30) != 30) {
                    setTextAppearance.cca_continue(activity, validationInput, cardinalConfigs.getUICustomization());
                    throw null;
                }
                setTextAppearance.cca_continue(activity, validationInput, cardinalConfigs.getUICustomization());
                return;
            }
            // Any other getWarnings value is reported as error 10608, and the method then returns.
            configure(cardinalValidateReceiver, new CardinalError(10608), activity, cardinalConfigs, reference);
            int added = configure + 46;
            // ~added + 2·added is added − 1, so this is configure + 45.
            int adjusted = ~added + ((added & ~0) << 1);
            cca_continue = adjusted % 128;
            int parity = adjusted % 2;
            return;
        }
        // Reached only through break reject, that is, a setChallengeTimeout of "Y" or "N".
        configure(cardinalValidateReceiver, new CardinalError(10607), activity, cardinalConfigs, reference);
        int current = configure;
        int common = current & 0x49;
        // Simplifies to current + 73.
        int sum = ((current ^ 0x49 | common) << 1) - ~-((current | 0x49) & ~common) - 1;
        cca_continue = sum % 128;
        if ((sum % 2 == 0 ? 1 : zero) != 0) {
            throw null;
        }
    }

    /**
     * Reports cardinalError. Its init value and the reference go to configure on the static
     * Cardinal field, and then a non-null receiver is sent an ERROR response.
     */
    private static void configure(CardinalValidateReceiver cardinalValidateReceiver, CardinalError cardinalError, Activity activity, CardinalConfigurationParameters cardinalConfigs, String reference) {
        int state = cca_continue;
        // (state | 0x29) doubled minus (state ^ 0x29) is state + 41. With cca_continue at 7 this
        // gives 48, which is even and selects the first branch.
        int next = ((state | 0x29) << 1) - (~state & 0x29 | state & ~0x29);
        configure = next % 128;
        report: {
            if ((next % 2 != 0 ? 0 : 1) != 0) {
                Cardinal.configure(String.valueOf(com.solretix.a.Cardinal), cardinalError.init, reference);
                // A null receiver only skips delivery, because the error was already passed on
                // above.
                if (cardinalValidateReceiver == null) {
                    break report;
                }
            } else {
                Cardinal.configure(String.valueOf(com.solretix.a.Cardinal), cardinalError.init, reference);
                int trap = 61 / 0;
                if (cardinalValidateReceiver == null) {
                    break report;
                }
            }
            ValidateResponse response = new ValidateResponse(CardinalActionCode.ERROR, cardinalError);
            Cardinal.configure(cardinalConfigs.getEnvironment().toString());
            // The receiver gets the application context rather than the activity, with an empty
            // string as the last argument.
            cardinalValidateReceiver.onValidated(activity.getApplicationContext(), response, "");
            // Adds 45 to cca_continue.
            int counter = cca_continue + 46 - 1;
            configure = counter % 128;
            int parity = counter % 2;
        }
        int current = cca_continue;
        // Simplifies to current + 5.
        int sum = ((current ^ 5 | current & 5) << 1) - ~-(~current & 5 | current & ~5) - 1;
        configure = sum % 128;
        if ((sum % 2 != 0 ? 23 : 66) != 66) {
            throw null;
        }
    }
}

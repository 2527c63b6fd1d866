// The e-mail-change PIN screen's injector (BaseChangeEmailVerifyPinActivity casts its component to it; app.di.AppScreenBase names it).
package changeemailinjection;

import com.calralia.editprofile.changeemail.ChangeEmailVerifyPinActivity;

public interface PaymentMode {
    void injectChangeEmailVerifyPinActivity(ChangeEmailVerifyPinActivity changeEmailVerifyPinActivity);
}

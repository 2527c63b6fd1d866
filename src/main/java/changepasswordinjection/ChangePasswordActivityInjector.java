// The password-change screen's injector (BaseChangePasswordActivity casts its component to it; app.di.AppScreenBase names it).
package changepasswordinjection;

import com.calralia.editprofile.changepassword.ChangePasswordActivity;

public interface ChangePasswordActivityInjector {
    void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}

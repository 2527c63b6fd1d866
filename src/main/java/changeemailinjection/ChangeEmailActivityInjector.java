// The e-mail-change screen's injector (BaseChangeEmailActivity casts its component to it; app.di.AppScreenBase names it).
package changeemailinjection;

import com.calralia.editprofile.changeemail.ChangeEmailActivity;

public interface ChangeEmailActivityInjector {
    void injectChangeEmailActivity(ChangeEmailActivity changeEmailActivity);
}

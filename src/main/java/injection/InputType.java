package injection;

import com.calralia.deleteaccount.presentation.AccountDeleteActionActivity;

/**
 * Written from its caller: what AccountDeleteActionActivityBase casts the activity component to, to inject AccountDeleteActionActivity.
 */
public interface InputType {
    void injectAccountDeleteActionActivity(AccountDeleteActionActivity activity);
}

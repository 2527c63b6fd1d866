package injection;

import com.calralia.deleteaccount.presentation.AccountDeleteReasonActivity;

/**
 * Written from its caller: what AccountDeleteReasonActivityBase casts the activity component to, to inject AccountDeleteReasonActivity.
 */
public interface PaymentMode {
    void injectAccountDeleteReasonActivity(AccountDeleteReasonActivity activity);
}

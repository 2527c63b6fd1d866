package injection;

import com.calralia.deleteaccount.presentation.AccountDeleteActivity;

/**
 * Written from its caller: what AccountDeleteActivityBase casts the activity component to, to inject AccountDeleteActivity.
 */
public interface AccountDeleteComponent {
    void injectAccountDeleteActivity(AccountDeleteActivity activity);
}

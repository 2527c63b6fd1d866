package v8;

import com.calvania.calralia.R;

/** Resource ids the view bindings name, from the app's R. */
public abstract class Layouts {
    public static int fragment_account = R.layout.fragment_account;
    public static int fragment_account_delete_action = R.layout.fragment_account_delete_action;
    public static int fragment_account_delete = R.layout.fragment_account_delete;
    public static int fragment_add_new_card = R.layout.fragment_add_new_card;
    public static int fragment_change_email = R.layout.fragment_change_email;
}

/*
 * Holds the layout ids of the auth activities and fragments as constants with a resLayout prefix;
 * the layouts of the smaller views are in Layouts.
 */
package authresources;

import com.calvania.calralia.R;

/**
 * Layouts of the auth screens, as the auth bindings name them.
 */
public final class AuthLayouts {

    public static final int resLayoutActivityAuth = R.layout.activity_auth;
    public static final int resLayoutActivityForgotPassword = R.layout.activity_forgot_password;
    public static final int resLayoutActivitySsoLogin = R.layout.activity_sso_login;
    public static final int resLayoutFragmentLogin = R.layout.fragment_login;
    public static final int resLayoutFragmentRegister = R.layout.fragment_register;

    private AuthLayouts() {
    }
}

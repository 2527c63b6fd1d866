/*
 * Gives each view id of the auth screens' layouts a constant with a resId prefix, and each
 * constant holds the matching R.id value. The class only holds constants and cannot be
 * instantiated, so it is read through its static fields. If an id is renamed in a layout, the R.id
 * reference here must change with it, or this class no longer compiles.
 */
package authresources;

import com.calvania.calralia.R;

/**
 * View ids of the auth screens' layouts, as the auth bindings name them.
 */
public final class AuthIds {

    /**
     * The active and passive privacy footers have separate ids, matching the two footer layouts
     * listed in Layouts.
     */
    public static final int resIdActivePrivacyFooter = R.id.activePrivacyFooter;
    public static final int resIdAppBar = R.id.appBar;
    public static final int resIdComposeView = R.id.composeView;
    public static final int resIdConfirmPasswordField = R.id.confirmPasswordField;
    /**
     * Not the same id as AppIds.resIdContentLayout, which reads R.id.resIdContentLayout.
     */
    public static final int resIdContentLayout = R.id.contentLayout;
    public static final int resIdDescriptionText = R.id.descriptionText;
    public static final int resIdEmailField = R.id.emailField;
    public static final int resIdFacebookButton = R.id.facebookButton;
    public static final int resIdFirstNameField = R.id.firstNameField;
    public static final int resIdFooterLayout = R.id.footerLayout;
    public static final int resIdForgotPasswordText = R.id.forgotPasswordText;
    public static final int resIdForgotPasswordToolbar = R.id.forgotPasswordToolbar;
    public static final int resIdFormLayout = R.id.formLayout;
    public static final int resIdFragmentContainer = R.id.fragmentContainer;
    public static final int resIdHeaderIcon = R.id.headerIcon;
    public static final int resIdLastNameField = R.id.lastNameField;
    public static final int resIdLinkText = R.id.linkText;
    /**
     * resIdLoading and resIdLoadingLayout are two distinct ids, loading and loadingLayout.
     */
    public static final int resIdLoading = R.id.loading;
    public static final int resIdLoadingLayout = R.id.loadingLayout;
    public static final int resIdLoginButton = R.id.loginButton;
    public static final int resIdLoginCard = R.id.loginCard;
    public static final int resIdLogoImage = R.id.logoImage;
    public static final int resIdPassivePrivacyFooter = R.id.passivePrivacyFooter;
    public static final int resIdPasswordField = R.id.passwordField;
    /**
     * ViewIds.primaryButton reads this same R.id.primaryButton. ViewIds also shares
     * secondaryButton, subtitleText, titleText and toolbar with this class, so each pair of
     * constants holds one value.
     */
    public static final int resIdPrimaryButton = R.id.primaryButton;
    public static final int resIdRefereeBanner = R.id.refereeBanner;
    public static final int resIdReferralCodeField = R.id.referralCodeField;
    public static final int resIdRegisterButton = R.id.registerButton;
    public static final int resIdSecondaryButton = R.id.secondaryButton;
    public static final int resIdSignInText = R.id.signInText;
    public static final int resIdSignUpText = R.id.signUpText;
    public static final int resIdSocialCard = R.id.socialCard;
    public static final int resIdSubtitleText = R.id.subtitleText;
    public static final int resIdTabLayout = R.id.tabLayout;
    public static final int resIdTermsCheckBox = R.id.termsCheckBox;
    public static final int resIdTitleText = R.id.titleText;
    public static final int resIdToolbar = R.id.toolbar;
    public static final int resIdToolbarTitle = R.id.toolbarTitle;

    /**
     * The private constructor leaves the static fields as the only way to use the class.
     */
    private AuthIds() {
    }
}

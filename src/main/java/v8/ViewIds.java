package v8;

import com.calvania.calralia.R;

/** Resource ids the view bindings name, from the app's R. */
public abstract class ViewIds {
    public static int buttonExit = R.id.buttonExit;
    public static int buttonStickyPrimary = R.id.buttonStickyPrimary;
    public static int checkboxPostCheckoutConsent = R.id.checkboxPostCheckoutConsent;
    public static int composeView = R.id.composeView;
    public static int textFieldEmail = R.id.textFieldEmail;
    public static int textFieldFirstName = R.id.textFieldFirstName;
    public static int textFieldLastName = R.id.textFieldLastName;
    public static int textFieldPhoneNumber = R.id.textFieldPhoneNumber;
    public static int textTitle = R.id.textTitle;
    public static int textViewLabel1 = R.id.textViewLabel1;
    public static int textViewLabel2 = R.id.textViewLabel2;
    public static int textViewStatus = R.id.textViewStatus;
    public static int loading = R.id.loading;
    public static int buttonConfirmDeletion = R.id.buttonConfirmDeletion;
    public static int textView5 = R.id.textView5;
    public static int textView6 = R.id.textView6;
    public static int textViewActionStatus = R.id.textViewActionStatus;
    public static int appBarLayout = R.id.appBarLayout;
    public static int buttonContinueDeletion = R.id.buttonContinueDeletion;
    public static int imageView = R.id.imageView;
    public static int textView2 = R.id.textView2;
    public static int textInfoBody = R.id.textInfoBody;
    public static int textView4 = R.id.textView4;
    public static int textViewDeleteStatus = R.id.textViewDeleteStatus;
    public static int containerSecurityInfo = R.id.containerSecurityInfo;
    public static int creditCardInput = R.id.creditCardInput;
    public static int editTextCardOwner = R.id.editTextCardOwner;
    public static int imageViewCard = R.id.imageViewCard;
    public static int layoutLoading = R.id.layoutLoading;
    public static int stickyButton = R.id.stickyButton;
    public static int switchDefaultPayment = R.id.switchDefaultPayment;
    public static int textViewTitle = R.id.textViewTitle;
    public static int toolbar = R.id.toolbar;
    public static int txtDefaultPayment = R.id.txtDefaultPayment;
    public static int viewSupportedBrands = R.id.viewSupportedBrands;
    public static int buttonStickySecondary = R.id.buttonStickySecondary;
    public static int containerNewEmail = R.id.containerNewEmail;
    public static int containerPassword = R.id.containerPassword;
    public static int inputTextFieldCurrentEmail = R.id.inputTextFieldCurrentEmail;
    public static int textViewHeader = R.id.textViewHeader;
    public static int textViewSubtitle = R.id.textViewSubtitle;
    public static int textViewInfo = R.id.textViewInfo;
    public static int textFieldCurrentPassword = R.id.textFieldCurrentPassword;
    public static int textFieldNewEmail = R.id.textFieldNewEmail;
    public static int textViewLabelNewEmail = R.id.textViewLabelNewEmail;
    public static int textFieldPassword = R.id.textFieldPassword;
    public static int textFieldPasswordConfirm = R.id.textFieldPasswordConfirm;
    public static int textViewLabelPassword = R.id.textViewLabelPassword;
    public static int bannerImageView1 = R.id.bannerImageView1;
    public static int bannerImageView2 = R.id.bannerImageView2;
    public static int bannerTextView = R.id.bannerTextView;
}

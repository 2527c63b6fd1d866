/*
 * Mirrors Android view ids from R.id into public static int fields, so other code can reference
 * the ids through this class instead of through R directly. Each value is copied once, when the
 * class initializes; the fields are not final, so code that reassigns one changes what every later
 * reader sees. The fields are independent of each other, so their order and grouping have no
 * effect on behaviour. Names are kept as in R.id, so a field and the id it copies share the same
 * name.
 */
package app.res2;

import com.calvania.calralia.R;

public abstract class ViewIds {
	/**
	 * The ids from here through airRechargeValiditySelection all share the airRecharge prefix and
	 * are listed in alphabetical order.
	 */
	public static int airRechargeForm = R.id.airRechargeForm;
	public static int airRechargeFooter = R.id.airRechargeFooter;
	public static int airRechargeLabel = R.id.airRechargeLabel;
	public static int airRechargeRecipientBundleValue = R.id.airRechargeRecipientBundleValue;
	public static int airRechargeSelectedNumber = R.id.airRechargeSelectedNumber;
	public static int airRechargeSelectedOperatorImage = R.id.airRechargeSelectedOperatorImage;
	public static int airRechargeSelectedOperatorLabel = R.id.airRechargeSelectedOperatorLabel;
	public static int airRechargeSendingSummary = R.id.airRechargeSendingSummary;
	/**
	 * The amount and price entries each come as a trio of value, label and wrapper ids, followed
	 * by image, label and separator ids.
	 */
	public static int airRechargeSendingSummaryAmount = R.id.airRechargeSendingSummaryAmount;
	public static int airRechargeSendingSummaryAmountLabel = R.id.airRechargeSendingSummaryAmountLabel;
	public static int airRechargeSendingSummaryAmountWrapper = R.id.airRechargeSendingSummaryAmountWrapper;
	public static int airRechargeSendingSummaryImage = R.id.airRechargeSendingSummaryImage;
	public static int airRechargeSendingSummaryLabel = R.id.airRechargeSendingSummaryLabel;
	public static int airRechargeSendingSummaryPrice = R.id.airRechargeSendingSummaryPrice;
	public static int airRechargeSendingSummaryPriceLabel = R.id.airRechargeSendingSummaryPriceLabel;
	public static int airRechargeSendingSummaryPriceWrapper = R.id.airRechargeSendingSummaryPriceWrapper;
	public static int airRechargeSendingSummarySeparator = R.id.airRechargeSendingSummarySeparator;
	/**
	 * Validity has a plain id, a wrapper, and separate ids for the selected value and for the
	 * selection control.
	 */
	public static int airRechargeValidity = R.id.airRechargeValidity;
	public static int airRechargeValidityWrapper = R.id.airRechargeValidityWrapper;
	public static int airRechargeValiditySelected = R.id.airRechargeValiditySelected;
	public static int airRechargeValiditySelection = R.id.airRechargeValiditySelection;
	/**
	 * Five ids sharing the ballTop prefix: icon, image, main, message and wrapper.
	 */
	public static int ballTopIcon = R.id.ballTopIcon;
	public static int ballTopImage = R.id.ballTopImage;
	public static int ballTopMain = R.id.ballTopMain;
	public static int ballTopMessage = R.id.ballTopMessage;
	public static int ballTopWrapper = R.id.ballTopWrapper;
	/**
	 * The auth ids that follow interleave registration, terms, login-form and field names rather
	 * than grouping them by prefix, so search by name rather than by position.
	 */
	public static int authMain = R.id.authMain;
	public static int authTabs = R.id.authTabs;
	public static int authRegistrationEmail = R.id.authRegistrationEmail;
	public static int authTermsAgree = R.id.authTermsAgree;
	public static int authRegistrationForm = R.id.authRegistrationForm;
	public static int authTermsDeclare = R.id.authTermsDeclare;
	public static int authRegistrationPassword = R.id.authRegistrationPassword;
	public static int authTitle = R.id.authTitle;
	public static int authRegistrationToLogin = R.id.authRegistrationToLogin;
	public static int authEmailField = R.id.authEmailField;
	public static int authRegistrationToTerms = R.id.authRegistrationToTerms;
	public static int authNext = R.id.authNext;
	public static int authRegistrationViewPager = R.id.authRegistrationViewPager;
	public static int authPasswordField = R.id.authPasswordField;
	public static int authTermsLabel = R.id.authTermsLabel;
	public static int authSubmit = R.id.authSubmit;
	public static int authTermsView = R.id.authTermsView;
	/**
	 * From here the auth ids group by screen: login first, then lost password, then the two
	 * remaining password toggles.
	 */
	public static int authLoginEmail = R.id.authLoginEmail;
	public static int authLoginForm = R.id.authLoginForm;
	public static int authLoginLostPassword = R.id.authLoginLostPassword;
	public static int authLoginPassword = R.id.authLoginPassword;
	public static int authLoginPasswordToggle = R.id.authLoginPasswordToggle;
	public static int authLoginToRegistration = R.id.authLoginToRegistration;
	public static int authLoginView = R.id.authLoginView;
	public static int authLostPasswordEmail = R.id.authLostPasswordEmail;
	public static int authLostPasswordForm = R.id.authLostPasswordForm;
	public static int authLostPasswordInfo = R.id.authLostPasswordInfo;
	public static int authLostPasswordInfoNetwork = R.id.authLostPasswordInfoNetwork;
	public static int authLostPasswordInfoOffers = R.id.authLostPasswordInfoOffers;
	public static int authLostPasswordSubmit = R.id.authLostPasswordSubmit;
	public static int authLostPasswordViewBackButton = R.id.authLostPasswordViewBackButton;
	public static int authLostPasswordViewHeader = R.id.authLostPasswordViewHeader;
	public static int authPasswordToggle = R.id.authPasswordToggle;
	public static int authRegistrationPasswordToggle = R.id.authRegistrationPasswordToggle;
}

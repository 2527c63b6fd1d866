/*
 * Gathers view and resource ids into one holder of public static, non-final int fields, so other
 * code can read an id through this class. Fields set from R.id take whatever value the generated R
 * class holds when this class is initialised. The resourceId fields are fixed literals that stay
 * the same however R is regenerated. Because no field is final, any caller can reassign an id, and
 * every later reader sees the new value.
 */
package app.ids;

import com.calvania.calralia.R;

public abstract class ResourceIds {
    /**
     * Each of viewIdA to viewIdZ copies one R.id entry under a lettered name, so the field name
     * does not tell which view it refers to. Check the right-hand side before using one.
     */
    public static int viewIdA = R.id.amount_sent_input_view;
    public static int viewIdB = R.id.btnClose;
    public static int viewIdC = R.id.btnPin;
    public static int viewIdD = R.id.btnReceiverGender;
    public static int viewIdE = R.id.button;
    public static int viewIdF = R.id.button_container;
    public static int viewIdG = R.id.button_convert;
    public static int viewIdH = R.id.card_item_container;
    public static int viewIdI = R.id.container;
    public static int viewIdJ = R.id.contentContainer;
    public static int viewIdK = R.id.exchangeRatesCv;
    /**
     * flagImg and flag_image are distinct R.id entries, so viewIdL and viewIdM can hold different
     * ids.
     */
    public static int viewIdL = R.id.flagImg;
    public static int viewIdM = R.id.flag_image;
    public static int viewIdN = R.id.form_receiver_country;
    public static int viewIdO = R.id.form_sender_country;
    public static int viewIdP = R.id.header_title;
    public static int viewIdQ = R.id.headline;
    public static int viewIdR = R.id.ivCheckbox;
    public static int viewIdS = R.id.receiver_amount_card_layout;
    /**
     * The receiver field reads receiver_amount_layout_view, while viewIdU reads
     * receive_amount_input_view. The near-identical names belong to separate entries.
     */
    public static int viewIdT = R.id.receiver_amount_layout_view;
    public static int viewIdU = R.id.receive_amount_input_view;
    public static int viewIdV = R.id.sender_amount_card_layout;
    public static int viewIdW = R.id.sender_amount_layout_view;
    public static int viewIdX = R.id.send_button;
    public static int viewIdY = R.id.settings_menu;
    public static int viewIdZ = R.id.top_sheet;
    /**
     * resourceIdA to resourceIdZ are plain literals in ascending numeric order, not R references.
     * A rebuild that renumbers resources leaves these values unchanged, so they no longer track
     * the R class the way the viewId fields do.
     */
    public static int resourceIdA = 2131427629;
    public static int resourceIdB = 2131427630;
    public static int resourceIdC = 2131427632;
    public static int resourceIdD = 2131427645;
    public static int resourceIdE = 2131427747;
    public static int resourceIdF = 2131428021;
    public static int resourceIdG = 2131428038;
    public static int resourceIdH = 2131428086;
    public static int resourceIdI = 2131428349;
    public static int resourceIdJ = 2131428363;
    public static int resourceIdK = 2131428369;
    public static int resourceIdL = 2131428467;
    public static int resourceIdM = 2131428597;
    public static int resourceIdN = 2131428604;
    public static int resourceIdO = 2131428609;
    public static int resourceIdP = 2131428638;
    public static int resourceIdQ = 2131428640;
    public static int resourceIdR = 2131428659;
    public static int resourceIdS = 2131428667;
    public static int resourceIdT = 2131428671;
    public static int resourceIdU = 2131428722;
    public static int resourceIdV = 2131428724;
    public static int resourceIdW = 2131428752;
    public static int resourceIdX = 2131428945;
    public static int resourceIdY = 2131428946;
    public static int resourceIdZ = 2131429300;
    /**
     * From here on, each field carries the same name as the R.id entry it copies, unlike the
     * lettered fields above.
     */
    public static int buttonText = R.id.buttonText;
    public static int actionButton = R.id.actionButton;
    public static int apnTitleText = R.id.apnTitleText;
    public static int apnDescriptionText = R.id.apnDescriptionText;
    public static int primaryButton = R.id.primaryButton;
    public static int secondaryButton = R.id.secondaryButton;
    public static int contentLayout = R.id.contentLayout;
    public static int footerLayout = R.id.footerLayout;
    public static int topIcon = R.id.topIcon;
    public static int closeIcon = R.id.closeIcon;
    public static int rewardView = R.id.rewardView;
    public static int spacer = R.id.spacer;
    public static int textField = R.id.textField;
    public static int toggleView = R.id.toggleView;
    public static int titleText = R.id.titleText;
    public static int subtitleText = R.id.subtitleText;
    public static int bodyText = R.id.bodyText;
    public static int captionText = R.id.captionText;
    public static int badgeCard = R.id.badgeCard;
    /**
     * The esim fields are plain copies of their R.id entries like the rest. Reading any of them
     * first triggers this class's static initialisation, which assigns every field at once.
     */
    public static int esimIcon = R.id.esimIcon;
    public static int esimContentLayout = R.id.esimContentLayout;
    public static int esimTitleText = R.id.esimTitleText;
    public static int esimSubtitleText = R.id.esimSubtitleText;
    public static int esimPriceText = R.id.esimPriceText;
    public static int esimHeaderText = R.id.esimHeaderText;
    public static int esimInfoText = R.id.esimInfoText;
    public static int esimFeatureText = R.id.esimFeatureText;
    public static int esimExtraText = R.id.esimExtraText;
    public static int esimFooterText = R.id.esimFooterText;
    public static int rewardIcon = R.id.rewardIcon;
    public static int giftIcon = R.id.giftIcon;
    public static int rewardCloseIcon = R.id.rewardCloseIcon;
    public static int rewardTitleText = R.id.rewardTitleText;
    public static int rewardMessageText = R.id.rewardMessageText;
    public static int voucherIcon = R.id.voucherIcon;
    public static int monthPicker = R.id.monthPicker;
    public static int yearPicker = R.id.yearPicker;
    public static int loadingView = R.id.loadingView;
}

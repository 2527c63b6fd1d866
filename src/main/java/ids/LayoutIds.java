package ids;

import com.calvania.calralia.R;

/** Resource ids the view bindings name, from the app's R. */
public abstract class LayoutIds {
    public static int dialogActionButton = R.layout.dialog_action_button;
    public static int dialogApnStepComplete = R.layout.dialog_apn_step_complete;
    public static int dialogCalralia = R.layout.dialog_calralia;
    public static int dialogCalraliaFreeEsim = R.layout.dialog_calralia_free_esim;
    public static int dialogCalraliaReward = R.layout.dialog_calralia_reward;
    public static int dialogCalraliaVoucherEsim = R.layout.dialog_calralia_voucher_esim;
    public static int dialogExpirationDatePicker = R.layout.dialog_expiration_date_picker;
    public static int dialogKycProcess = R.layout.dialog_kyc_process;
}

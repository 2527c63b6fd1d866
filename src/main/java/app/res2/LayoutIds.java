/*
 * Holds Android string resource ids, each copied from R.string when the class initializes. The
 * fields are public, static and not final, so any code can reassign them, and readers then see the
 * new value. The class is abstract with no members beyond these fields, so it only exists to be
 * read statically.
 */
package app.res2;

import com.calvania.calralia.R;

public abstract class LayoutIds {
	public static int appAuthorization = R.string.app_authorization;
	public static int appDataTerms = R.string.app_data_terms;
	public static int appButtonLogin = R.string.app_button_login;
	public static int appButtonRegister = R.string.app_button_register;
	public static int appCountrySearch = R.string.app_country_search;
	public static int dialogButtonDelete = R.string.dialog_button_delete;
	public static int dialogButtonDeleteNumber = R.string.dialog_button_deleteNumber;
	public static int dialogButtonExpandDataVolume = R.string.dialog_button_expandDataVolume;
	public static int dialogButtonMakeEasy = R.string.dialog_button_makeEasy;
	public static int dialogButtonTopUp = R.string.dialog_button_topUp;
	public static int topupSelectedCountry = R.string.topup_selected_country;
}

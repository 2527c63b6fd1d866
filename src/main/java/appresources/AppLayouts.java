package appresources;

import com.calvania.calralia.R;

/** Resource ids the view bindings name, from the app's R. */
public abstract class AppLayouts {
    public static int resLayoutCalraliaInput = R.layout.view_calralia_input;
}

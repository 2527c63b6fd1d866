package creditcardids;

import com.calvania.calralia.R;

/** View ids the card bindings look up, from the app's R. */
public abstract class ViewIds {
    public static int brandsContainer = R.id.brandsContainer;
}

package contactusresources;

import com.calvania.calralia.R;

/**
 * View ids the contact-us binding looks up.
 */
public abstract class ContactUsViewIds {
    public static int composeView = R.id.composeView;
    public static int loadingView = R.id.loadingView;
}

package contactusresources;

import com.calvania.calralia.R;

/**
 * Layout of the contact-us screen (a loading view over a compose view). The older contact form's
 * binding holds the name fragment_contact_us, so this one is fragment_contact_us_compose.
 */
public abstract class ContactUsLayoutIds {
    public static int fragment_contact_us = R.layout.fragment_contact_us_compose;
}

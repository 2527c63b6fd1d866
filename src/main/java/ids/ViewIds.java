package ids;

import com.calvania.calralia.R;

/**
 * The navigation ids that the eSIM detail's directions (BriveDexFragmentDirections) name, written from it:
 * its actions to the installation screen and to home, in the home graph.
 */
public final class ViewIds {
    public static int actionToInstallation = R.id.actionToInstallation;
    public static int actionToHome = R.id.actionToHome;

    private ViewIds() {
    }
}

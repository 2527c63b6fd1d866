// View and action ids of the organisations screen, as FragmentQuaroBexBinding and ToVerifyQuaroBexFragmentDirections name them.
package corporatemoderesources;

import com.calvania.calralia.R;

public final class QuaroBexViewIds {

    public static final int appBar = R.id.appBar;
    public static final int composeView = R.id.composeView;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
    public static final int toVerifyQuaroBexFragment = R.id.toVerifyQuaroBexFragment;

    private QuaroBexViewIds() {
    }
}

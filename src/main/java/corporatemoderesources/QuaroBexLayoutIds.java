// The organisations screen's layout, as FragmentQuaroBexBinding and QuaroBexFragment name it.
package corporatemoderesources;

import com.calvania.calralia.R;

public final class QuaroBexLayoutIds {

    public static final int fragment_corporate_mode = R.layout.fragment_corporate_mode;

    private QuaroBexLayoutIds() {
    }
}

package webpage

import android.os.Bundle
import androidx.navigation.NavArgs

/** Written from its caller (`com.calralia.webview.WebFragment`): the page's address, argument "url". */
data class WebFragmentArgs(val url: String?) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("url", url) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebFragmentArgs = WebFragmentArgs(bundle.getString("url"))
    }
}

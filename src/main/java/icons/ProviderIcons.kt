package icons

import com.calvania.calralia.R

/** The sign-in providers' logos (drawable ids). Written from its callers. */
object ProviderIcons {
    val google: Int = R.drawable.ic_google
    val facebook: Int = R.drawable.ic_facebook
}

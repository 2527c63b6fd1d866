// My eSIMs as the started program reaches them (a user signed in through robolectric/SignedIn): HomeActivity as
// HomeActivity.newIntent opens it, its bottom navigation's eSIM item (MySimFragment), then an eSIM row's details button
// (BriveDexFragment, a Compose screen whose drawn nodes these helpers wait on and tap) and its install card (InstallationFragment).
package robolectric

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.localization.LocaleHolder
import app.localization.getEsimInstallationAccessTitle
import com.calralia.HomeActivity
import com.calralia.app.databinding.FragmentMySimBinding
import com.calralia.app.databinding.ItemMySimBinding
import androidx.fragment.app.Fragment
import com.calralia.gardatix.databinding.FragmentInstallationBinding
import com.calralia.gardatix.databinding.InstallationMoreActionsBinding
import com.calralia.gardatix.presentation.v1.InstallationFragment
import com.calralia.gardatix.presentation.v1.moreactions.InstallationMoreActionsFragment
import com.calralia.mysim.databinding.FragmentBriveDexBinding
import com.calralia.mysim.presentation.BriveDexFragment
import com.calralia.ui.mysims.MySimFragment
import com.calralia.util.prefs.ImplPreferenceStorage
import usecase.IsUserLoggedInUseCase
import com.calralia.ui.mysims.holders.MySimViewHolder
import com.calvania.calralia.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Starts home and selects its eSIM tab: home's navigation host, the tab showing. */
fun homeOnEsimTab(): NavHostFragment {
    val intent = HomeActivity.newIntent(ApplicationProvider.getApplicationContext())
    val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.eSimStackFragment
    idleWhile { host.childFragmentManager.primaryNavigationFragment !is MySimFragment }
    return host
}

/** The tab's views. */
fun esimTab(host: NavHostFragment) = FragmentMySimBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())

/** The rows [list] draws, laid out on a tall screen. */
fun laidOut(list: RecyclerView): List<View> {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** The eSIM rows the tab's [list] draws, laid out. */
fun esimRows(list: RecyclerView): List<ItemMySimBinding> =
    laidOut(list).filter { list.getChildViewHolder(it) is MySimViewHolder }.map { ItemMySimBinding.bind(it) }

// The detail open now, whose composition closeEsimDetail clears.
private var openDetail: ComposeView? = null

/**
 * Opens the detail of the tab's first eSIM from its row and waits until [iccid] shows; the detail's Compose view.
 * The detail's shimmers animate endlessly: the choreographer stays paused (frames come as the clock moves) until
 * closeEsimDetail.
 */
fun openEsimDetail(host: NavHostFragment, iccid: String): ComposeView {
    val list = esimTab(host).recyclerView
    idleWhile { esimRows(list).isEmpty() }
    ShadowChoreographer.setPaused(true)
    esimRows(list).first().btnAction.performClick()
    val detail = awaitValue { host.childFragmentManager.fragments.filterIsInstance<BriveDexFragment>().firstOrNull()?.takeIf { it.view != null } }
    val compose = FragmentBriveDexBinding.bind(detail.requireView()).composeView.also { openDetail = it }
    assertNotNull("the ICCID never showed", awaitComposeNodes(compose) { it.says(iccid) }.firstOrNull())
    return compose
}

/** Clears the open detail's composition (its shimmers would keep the end-of-test looper run busy) and frees the clock. */
fun closeEsimDetail() {
    openDetail?.setContent {}
    openDetail = null
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    ShadowChoreographer.setPaused(false)
}

/**
 * The nodes under [compose] that [pick] takes, once there are any (each poll lays the screen out and moves the clock);
 * up to 10 s of real time, as the stub answers on its own threads.
 */
fun awaitComposeNodes(compose: View, pick: (SemanticsNode) -> Boolean): List<SemanticsNode> {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        (root(compose) as ViewRootForTest?)?.view?.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        root(compose)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)?.filter(pick)?.takeIf { it.isNotEmpty() }?.let { return it }
        Thread.sleep(10)
    }
    return emptyList()
}

fun SemanticsNode.says(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text }

/** Moves the clock 100 ms at a time while [waiting] holds (up to 10 s of real time): sheets, pagers and delayed posts run. */
fun moveWhile(waiting: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (waiting() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/** [read]'s value once it gives one, the clock moving meanwhile (as moveWhile). */
fun <T> awaitMoving(read: () -> T?): T {
    var value: T? = null
    moveWhile { read().also { value = it } == null }
    return value ?: throw AssertionError("nothing came")
}

/** Taps the topmost of the controls under [compose] that [pick] takes; then clears the detail's composition. */
fun tapNode(compose: ComposeView, what: String, pick: (SemanticsNode) -> Boolean) {
    val node = awaitComposeNodes(compose) { SemanticsActions.OnClick in it.config && pick(it) }.minByOrNull { it.positionInRoot.y }
    assertNotNull("nothing to tap: $what in " + root(compose)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
        ?.map { it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString("|") + "#" + it.config.getOrNull(SemanticsProperties.TestTag) }, node)
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    compose.setContent {}
}

/** Taps the topmost of the controls under [compose] that say [text]. */
fun tapNode(compose: ComposeView, text: String) = tapNode(compose, text) { it.says(text) }

/**
 * Opens the installation of the tab's eSIM [id] as its detail's install card does; the installation screen. Its user has seen
 * the installation's first-run tooltips (they snapshot their anchors, which Robolectric leaves unmeasured).
 */
internal fun openInstallation(host: NavHostFragment, id: Int): InstallationFragment {
    val context = ApplicationProvider.getApplicationContext<Context>()
    ImplPreferenceStorage(context.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE), object : IsUserLoggedInUseCase { override suspend fun invoke() = true }).isOnboardingTutorial = true
    tapNode(openEsimDetail(host, "8900%014d".format(id)), LocaleHolder.getEsimInstallationAccessTitle())
    // The detail is gone: the installation's pages move with the running clock.
    closeEsimDetail()
    return awaitMoving { host.childFragmentManager.fragments.filterIsInstance<InstallationFragment>().firstOrNull()?.takeIf { it.view != null } }
}

/** Opens [installation]'s more actions (its menu icon), taps the action [pick] names; the view of the sheet [T] it opens. */
internal inline fun <reified T : Fragment> openMoreAction(installation: InstallationFragment, pick: (InstallationMoreActionsBinding) -> View): View {
    val binding = FragmentInstallationBinding.bind(installation.requireView())
    idleWhile { binding.pager.adapter == null }
    binding.logoImage.performClick()
    val actions = awaitMoving { installation.childFragmentManager.fragments.filterIsInstance<InstallationMoreActionsFragment>().firstOrNull()?.view }
    pick(InstallationMoreActionsBinding.bind(actions)).performClick()
    return awaitMoving { installation.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view }
}

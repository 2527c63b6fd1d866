// The program's start (README, "Build and test"): not a test of its own (surefire's default names skip it, so
// `mvn test` leaves it out) but the README's start command. With the stub backend running, it starts the launcher
// activity that the merged manifest names, then each activity that the screen before starts, printing each one's class,
// title and fragments and saving a picture of its window as target/start/NN-Name.png. A step that fails is printed and
// ends the run. Robolectric's native graphics, which would draw the window's pixels, has no build for Linux on Arm
// (robolectric issue 9166), so the picture is drawn here from the laid-out views: each one's bounds, background colour
// and text, and a Compose screen's semantics nodes (their bounds and text).
package start

import android.app.Activity
import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.config5.AppEnvironment
import com.calralia.tutorial.TutorialActivity
import com.calvania.calralia.R
import com.google.android.material.shape.MaterialShapeDrawable
import java.awt.Color
import java.awt.Font
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.awaitNextStarted
import stubs.StubBackend

// The application is the manifest's (robolectric.properties beside this file), hosted as robolectric.AppStartRunner
// says; it builds the SDK in its onCreate, so the stub runs and the app's base-URL setting names it before then.
@RunWith(AppStartRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartRunner {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val out = File("target/start").apply { deleteRecursively(); mkdirs() }
        println("start: stub backend at ${System.getProperty(AppEnvironment.BASE_URL_PROPERTY)}, application ${app.javaClass.name}")
        // The merged manifest's launcher, as a device's home screen asks for it.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) println("start: the manifest names no launcher activity")
        var step = 1
        while (intent != null && step <= MAX_STEPS) {
            val name = intent.component!!.className
            val activity = try {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
            } catch (e: Throwable) {
                return println("start: $step. $name failed to start: ${causes(e)}")
            }
            val next = try {
                TAPS[name]?.forEach { activity.findViewById<View>(it)!!.performClick() }
                awaitNextStarted(activity)
            } catch (e: Throwable) {
                println("start: $step. $name failed while running: ${causes(e)}")
                null
            }
            println("start: $step. $name \"${activity.title}\" ${fragments(activity)}")
            save(activity, File(out, "%02d-%s.png".format(step, name.substringAfterLast('.'))))
            intent = next
            step++
        }
        if (intent == null) println("start: no further screen") else println("start: stopped after $MAX_STEPS screens")
    }


    /** The fragments on show, each with those it hosts (a navigation host's current screen). */
    private fun fragments(activity: Activity): String {
        fun list(fragments: List<Fragment>): String = fragments.filter { it.isAdded && !it.isHidden && it.view != null }.joinToString(", ") {
            val inner = list(it.childFragmentManager.fragments)
            it.javaClass.simpleName + if (inner.isEmpty()) "" else " > [$inner]"
        }
        return (activity as? FragmentActivity)?.let { "[" + list(it.supportFragmentManager.fragments) + "]" } ?: ""
    }

    private var windowWidth = 0

    private fun save(activity: Activity, file: File) {
        // The paused looper draws no frame by idling: moving its clock lets the screen lay out what loaded since.
        activity.window.decorView.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val root = activity.window.decorView
        if (root.width == 0 || root.height == 0) return println("start:    (no window to save)")
        windowWidth = root.width
        val image = BufferedImage(root.width, root.height, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        g.color = Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        draw(g, root)
        ImageIO.write(image, "png", file)
        println("start:    saved ${file.path}")
    }

    private fun draw(g: Graphics2D, view: View) {
        if (view.visibility != View.VISIBLE || view.width == 0 || view.height == 0) return
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val fill = view.backgroundTintList?.defaultColor?.takeIf { view.background != null } ?: colour(view.background)
        if (fill != null) {
            g.color = Color(fill, true)
            g.fillRect(at[0], at[1], view.width, view.height)
        }
        // A control whose background is drawn some other way (a ripple, a state list), or a view with no text: its outline.
        if (view !is ViewGroup && fill == null && (view !is TextView || view.background != null)) {
            g.color = Color.LIGHT_GRAY
            g.drawRect(at[0], at[1], view.width - 1, view.height - 1)
        }
        if (view is TextView) text(g, view.text.toString(), at[0] + view.paddingLeft, at[1] + view.paddingTop,
            view.width - view.paddingLeft - view.paddingRight, view.textSize, view.currentTextColor)
        if (view is ViewRootForTest) {
            val textSize = 14 * view.resources.displayMetrics.scaledDensity
            for (node in view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)) {
                val b = node.boundsInWindow
                val words = node.config.getOrNull(SemanticsProperties.Text) ?: node.config.getOrNull(SemanticsProperties.EditableText)?.let(::listOf)
                if (words != null) {
                    text(g, words.joinToString(" "), b.left.toInt(), b.top.toInt(), b.width.toInt().coerceAtLeast(1), textSize, 0xff202020.toInt())
                } else if (node.config.getOrNull(SemanticsActions.OnClick) != null) {
                    g.color = Color(0x3060c0)
                    g.drawRect(b.left.toInt(), b.top.toInt(), b.width.toInt() - 1, b.height.toInt() - 1)
                }
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) draw(g, view.getChildAt(i))
    }

    private fun colour(d: Drawable?): Int? =
        (d as? ColorDrawable)?.color ?: (d as? GradientDrawable)?.color?.defaultColor ?: (d as? MaterialShapeDrawable)?.fillColor?.defaultColor

    /** The text from its top left, in lines that fit its width or, as the host measures text narrower, the window's. */
    private fun text(g: Graphics2D, text: String, x: Int, top: Int, boxWidth: Int, size: Float, colour: Int) {
        if (text.isBlank()) return
        val width = maxOf(boxWidth, windowWidth - x)
        g.font = Font(Font.SANS_SERIF, Font.PLAIN, size.toInt().coerceAtLeast(8))
        g.color = Color(colour, true)
        val metrics = g.fontMetrics
        var y = top + metrics.ascent
        for (paragraph in text.split('\n')) {
            var line = ""
            for (word in paragraph.split(' ')) {
                if (line.isNotEmpty() && metrics.stringWidth("$line $word") > width) {
                    g.drawString(line, x, y)
                    y += metrics.height
                    line = word
                } else line = if (line.isEmpty()) word else "$line $word"
            }
            g.drawString(line, x, y)
            y += metrics.height
        }
    }

    private fun causes(e: Throwable): String = generateSequence(e) { it.cause }.joinToString(" <- ") { "${it.javaClass.name}: ${it.message}" }

    companion object {
        private const val MAX_STEPS = 8

        // The buttons a user taps to go on from a screen that starts nothing by itself: the tutorial's skip (to its
        // last page), then that page's start button.
        private val TAPS = mapOf(TutorialActivity::class.java.name to listOf(R.id.skipButton, R.id.nextButton))
        private lateinit var stub: StubBackend

        @JvmStatic
        @BeforeClass
        fun startStub() {
            stub = StubBackend.start()
            System.setProperty(AppEnvironment.BASE_URL_PROPERTY, stub.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopStub() {
            stub.close()
            System.clearProperty(AppEnvironment.BASE_URL_PROPERTY)
        }
    }
}

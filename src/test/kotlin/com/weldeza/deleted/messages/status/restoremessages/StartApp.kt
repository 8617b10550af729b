/*
 * A manual run rather than an assertion test. It launches MainActivity the way the launcher would
 * and saves pictures of the window at three points: right after launch, after 5 s of looper time,
 * and with the drawer open. It also prints the visible texts at the home and drawer stages.
 * GraphicsMode NATIVE makes view.draw produce real pixels, and the fixed qualifiers give every run
 * the same 360x640 dp screen.
 */
package com.weldeza.deleted.messages.status.restoremessages

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.squareup.picasso.PicassoProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * "Start" the app: does the host's part (creates the manifest's content providers, launches
 * MainActivity as the launcher does), waits past the splash screen, prints the texts shown and
 * writes PNGs of the screens to target/screenshots/. Outside surefire's default includes; run it with
 *   mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    private val outDir = File(System.getProperty("user.dir"), "target/screenshots")

    /**
     * Any failure, such as a view that is not yet laid out (createBitmap rejects a zero width or
     * height), is only printed, so one missing picture never stops the run.
     */
    private fun capture(view: View, name: String) {
        try {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            outDir.mkdirs()
            val file = File(outDir, "$name.png")
            // PNG is lossless, so the quality argument of 100 has no effect here.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("StartApp: wrote $file (${view.width}x${view.height})")
        } catch (e: Throwable) {
            println("StartApp: no picture of $name: $e")
        }
    }

    /**
     * Walks the tree depth first into one shared list. A view that is not VISIBLE ends the walk at
     * that node, so the texts inside a hidden group are skipped as well.
     */
    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    @Test
    fun start() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val main = shadowOf(Looper.getMainLooper())
        // Runs the tasks already posted, so the first picture shows what the window holds right
        // after launch.
        main.idle()
        capture(activity.window.decorView, "splash")
        // Moves the looper clock 5 s in one step. Unlike launchApp it does not poll, so background
        // work that has not yet posted its result is not waited for.
        main.idleFor(Duration.ofSeconds(5))
        println("StartApp: home shows " + texts(activity.window.decorView))
        capture(activity.window.decorView, "home")

        val drawer = activity.findViewById<DrawerLayout>(R.id.secondary_drawer)
        // Opening without animation lets a single idle settle the drawer before it is drawn.
        drawer.openDrawer(GravityCompat.START, false)
        main.idle()
        println("StartApp: drawer shows " + texts(drawer))
        capture(activity.window.decorView, "drawer")
    }
}

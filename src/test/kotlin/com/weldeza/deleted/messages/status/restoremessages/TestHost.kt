/*
 * Helpers shared by the Robolectric tests. resetSingletons goes in each test's @Before, ahead of
 * launchApp, so the launched app builds fresh instances for the current test. launchApp creates
 * the activity and uses waitFor to get past the splash, and currentFragment then finds what the
 * navigation host shows.
 */
package com.weldeza.deleted.messages.status.restoremessages

import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.billing.BillingManager
import com.weldeza.deleted.messages.status.restoremessages.database.LocalBillingDb
import com.weldeza.deleted.messages.status.restoremessages.database.RecoverDatabase
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import rewards.core.MediaRecovery
import java.time.Duration

/**
 * Resets the process-wide singletons that outlive each test's Application: the AndroidViewModel
 * factory keeps the first Application, FileProvider the files dir it first saw, MediaRecovery its watchers
 * (over the last test's storage), the databases and the billing manager their instances.
 */
fun resetSingletons() {
    // The static field is reached by reflection. If the library's private name changes,
    // getDeclaredField throws NoSuchFieldException and every test fails in its setup.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    // Each watcher is stopped before the map is cleared, so none keeps watching the previous
    // test's storage.
    MediaRecovery.watchers.values.forEach { it.stopWatching() }
    MediaRecovery.watchers.clear()
    for (c in listOf(RecoverDatabase::class.java, LocalBillingDb::class.java))
        // Clearing INSTANCE makes the next getInstance build a database for the new Application.
        c.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    BillingManager.instance = null
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
}

/**
 * Idles the main looper until done: Room, the file watchers and list diffs work on background
 * threads, and Robolectric's clock only moves when the looper is told to, so this counts real sleeps.
 */
fun waitFor(what: String = "the expected state", step: Duration = Duration.ofMillis(50), done: () -> Boolean) {
    // Allows up to 251 rounds, about 12.5 s of looper time and 5 s of real sleep, before error
    // throws IllegalStateException.
    for (i in 0..250) {
        // The check comes before idling, so a condition that already holds returns without moving
        // the clock.
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(20)
    }
    error("timed out waiting for $what")
}

/**
 * Does the host's part (the manifest's content provider, the launch) and, unless told not to,
 * waits past the splash: its 4 s delay starts when the billing state arrives from the database.
 */
fun launchApp(intent: Intent? = null, pastSplash: Boolean = true): ActivityController<MainActivity> {
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    // setup takes the activity through create, start, resume and visible.
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    if (pastSplash) {
        val nav = controller.get().findNavController(R.id.nav_host_fragment)
        // The !! throws if the nav controller has no destination yet.
        waitFor("the end of the splash") { nav.currentDestination!!.id != R.id.splashFragment }
        // Runs the tasks posted by the navigation away from the splash.
        shadowOf(Looper.getMainLooper()).idle()
    }
    return controller
}

/** The fragment the navigation host shows. */
fun currentFragment(activity: MainActivity): Fragment =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

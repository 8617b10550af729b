package com.weldeza.deleted.messages.status.restoremessages

import android.os.Looper
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import app.billing.BillingManager
import com.weldeza.deleted.messages.status.restoremessages.database.LocalBillingDb
import com.weldeza.deleted.messages.status.restoremessages.database.RecoverDatabase
import org.robolectric.Shadows.shadowOf
import rewards.core.b91
import java.time.Duration

/**
 * Resets the process-wide singletons that outlive each test's Application: the AndroidViewModel
 * factory keeps the first Application, FileProvider the files dir it first saw, b91 its watchers
 * (over the last test's storage), the databases and the billing manager their instances.
 */
fun resetSingletons() {
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    b91.watchers.values.forEach { it.stopWatching() }
    b91.watchers.clear()
    for (c in listOf(RecoverDatabase::class.java, LocalBillingDb::class.java))
        c.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    BillingManager.instance = null
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
}

/**
 * Idles the main looper until done: Room, the file watchers and list diffs work on background
 * threads, and Robolectric's clock only moves when the looper is told to, so this counts real sleeps.
 */
fun waitFor(what: String = "the expected state", step: Duration = Duration.ofMillis(50), done: () -> Boolean) {
    for (i in 0..250) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(20)
    }
    error("timed out waiting for $what")
}

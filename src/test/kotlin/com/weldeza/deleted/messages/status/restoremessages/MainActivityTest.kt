/*
 * Robolectric tests drive MainActivity from launch through its home tabs, the rate panel, the
 * chats list, the messages screen and the app list. Each test resets shared state first, seeds
 * Room rows or preferences, launches the activity, and then checks views, navigation destinations,
 * preferences and shadowed system services. Seeding and UI reading form one path: storeChat writes
 * through the DAO inside offMain, launch starts the activity, chatList and row reach the chats
 * page's RecyclerView, and waitFor polls until the asynchronous loads have been bound. Only one
 * activity controller is kept at a time.
 */
package com.weldeza.deleted.messages.status.restoremessages

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.media.adapter.GroupListAdapter
import app.media.gallery.ChatsFragment
import app.media.model.AppNotification
import app.media.model.Message
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.weldeza.deleted.messages.status.restoremessages.database.RecoverDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Runs before each test, so every test starts from what resetSingletons leaves and not from
     * the counters, rows or flags an earlier test built.
     */
    @Before
    fun reset() = resetSingletons()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The same preferences file the app reads its per-package capture switches, launch counter and
     * rate flag from; the tests both seed it and assert on it.
     */
    private val prefs get() = app.getSharedPreferences("com.weldeza.deleted.messages.status.restoremessages.prefs", Context.MODE_PRIVATE)
    /**
     * Shadow of the main looper; idle() runs the posted main-thread work, such as the fragment
     * transactions that follow a click or a navigation.
     */
    private val main get() = shadowOf(Looper.getMainLooper())

    /**
     * Controller of the latest launch, kept so that the next launch can tear it down; null until
     * the first launch.
     */
    private var running: ActivityController<MainActivity>? = null

    // Closes the app's previous launch, starts it as the launcher does and waits past the splash
    private fun launch(intent: Intent? = null): MainActivity {
        // Tearing down first gives every call a fresh activity start, so the launch counter in
        // preferences rises once per call, and the rate-panel test counts on that.
        running?.pause()?.stop()?.destroy()
        running = launchApp(intent)
        return running!!.get()
    }

    /**
     * Runs the suspending block on a new thread and joins it, which keeps DAO calls off the test's
     * main thread; runCatching captures any exception there and getOrThrow rethrows it here, so it
     * fails the test instead of ending only the worker thread.
     */
    private fun <T> offMain(block: suspend () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching { runBlocking { block() } } }.join()
        return result!!.getOrThrow()
    }

    private fun current(activity: MainActivity): Fragment = currentFragment(activity)

    /**
     * Null while the position has no bound view holder, for example before the list has laid out,
     * so callers poll with waitFor before using !!.
     */
    private fun row(list: RecyclerView, position: Int): View? =
        list.findViewHolderForAdapterPosition(position)?.itemView

    /**
     * Stores a chat row under the WhatsApp package, passing 0 as its id, then copies each message
     * with notificationId set to the id that insertNotification returned, and returns that id;
     * with no messages only the chat row exists.
     */
    private fun storeChat(title: String, vararg messages: Message): Long {
        val dao = RecoverDatabase.getInstance(app).recoverDao()
        return offMain {
            val id = dao.insertNotification(AppNotification(0, title, "com.whatsapp", "last", System.currentTimeMillis()))
            messages.forEach { dao.insertMessage(it.copy(notificationId = id)) }
            id
        }
    }

    private fun chatList(activity: MainActivity): Pair<ChatsFragment, RecyclerView> {
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, so f0 is the
        // first tab's page, the chats list.
        val chats = current(activity).childFragmentManager.findFragmentByTag("f0") as ChatsFragment
        return chats to chats.binding!!.list
    }

    @Test
    fun startReachesHomeWithThreeTitledTabsAndBothChannels() {
        val activity = launch()
        assertEquals(R.id.homeFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Chats", "Media", "Status"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val notifications = app.getSystemService(NotificationManager::class.java)
        assertEquals("Deleted messages", notifications.getNotificationChannel("channel_msg_id")!!.name)
        assertEquals("Deleted media", notifications.getNotificationChannel("channel_media_id")!!.name)
        // Launching also starts the NotificationListener service; nextStartedService takes the
        // first service start the shadow recorded.
        assertEquals(NotificationListener::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // A first start switches WhatsApp capture on without any user action.
        assertTrue(prefs.getBoolean("com.whatsapp", false))
    }

    @Test
    fun ratePanelShowsOnEvenLaunchCountAndStarsChooseTheButton() {
        // This launch counts 1: odd, no panel
        assertEquals(View.GONE, launch().findViewById<View>(R.id.rate_us_panel).visibility)
        // The next counts 2: even, the panel shows
        val activity = launch()
        // Two launches in this test, each counted once, leave the counter at 2.
        assertEquals(2, prefs.getInt("app_counter_key", 0))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rate_us_panel).visibility)

        val bar = activity.findViewById<RatingBar>(R.id.rating_bar)
        val button = activity.findViewById<TextView>(R.id.rate_us_panel_btn)
        // A 1-star rating turns the button into "Report a problem", while 4 stars make it "Rate".
        bar.rating = 1f
        assertEquals("Report a problem", button.text.toString())
        bar.rating = 4f
        assertEquals("Rate", button.text.toString())
        // Once the bar holds 5, setting 2 leaves it at 5, so the button stays "Rate".
        bar.rating = 5f
        bar.rating = 2f
        assertEquals(5f, bar.rating)
        assertEquals("Rate", button.text.toString())

        // The click records rate_us_key, hides the panel and opens the store page with
        // ACTION_VIEW.
        button.performClick()
        assertTrue(prefs.getBoolean("rate_us_key", false))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rate_us_panel).visibility)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.weldeza.deleted.messages.status.restoremessages"), opened.data)

        // Once rated, an even count shows no panel
        prefs.edit().putInt("app_counter_key", 1).commit()
        // The counter reset to 1 makes this launch count 2, which is even, so only the stored rate
        // flag keeps the panel hidden.
        assertEquals(View.GONE, launch().findViewById<View>(R.id.rate_us_panel).visibility)
    }

    @Test
    fun recoverType0InLaunchIntentOpensThatChatsMessages() {
        // A chat without messages is enough, because only the screen opened and its arguments are
        // checked.
        val id = storeChat("Bob")
        // recover_type 0 is the value that the deleted-message notification's intent carries in
        // NotificationListenerTest.
        val intent = Intent(app, MainActivity::class.java).putExtra("recover_type", 0)
            .putExtra("recover_group_ID", id).putExtra("recover_group_title", "Bob")
        // Home hands over to the messages screen before its banner's layout listener first runs
        val activity = launch(intent)

        // The screen receives the group id as its groupId argument and shows the title on its
        // toolbar.
        val messages = current(activity) as MessagesFragment
        assertEquals(id, messages.requireArguments().getLong("groupId"))
        assertEquals("Bob", messages.binding!!.toolbar.title.toString())
        // The intent asks for the rate panel although this first launch counts odd
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rate_us_panel).visibility)
    }

    @Test
    fun storedChatShowsInChatsTabAndContextualDeleteRemovesIt() {
        val id = storeChat("Alice", Message(0, 0, "hi", 1000L))
        val activity = launch()
        val (chats, list) = chatList(activity)
        // The chats list fills asynchronously from the database, so the test polls until row 0 is
        // bound.
        waitFor("the stored chat") { row(list, 0) != null }
        assertEquals("Alice", row(list, 0)!!.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(View.GONE, chats.binding!!.noMessagesPanel.visibility)

        // A long press starts the adapter's contextual action mode; actionMode is a private field,
        // so reflection reads it to press the delete item.
        row(list, 0)!!.performLongClick()
        val mode = GroupListAdapter::class.java.getDeclaredField("actionMode")
            .apply { isAccessible = true }.get(chats.adapter) as ActionMode
        assertTrue(mode.menu.performIdentifierAction(R.id.delete_media, 0))

        // The delete completes asynchronously; after the list empties, the no-messages panel shows
        // and the DAO finds no latest message for that id.
        waitFor("the chat to go") { list.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, chats.binding!!.noMessagesPanel.visibility)
        assertNull(offMain { RecoverDatabase.getInstance(app).recoverDao().getLatestMessage(id) })
    }

    @Test
    fun messagesScreenListsOldestFirstWithDeletedMarkedAndUpGoesHome() {
        // The messages are inserted out of time order (2000, 1000, 3000), so the expected display
        // "first, second, gone" shows that the screen sorts by time ascending.
        storeChat(
            "Carol", Message(0, 0, "second", 2000L), Message(0, 0, "first", 1000L),
            Message(0, 0, "gone", 3000L, isDeleted = true)
        )
        val activity = launch()
        val list = chatList(activity).second
        waitFor("the stored chat") { row(list, 0) != null }
        row(list, 0)!!.performClick()
        // Runs the navigation that the row click posted, which lands on MessagesFragment.
        main.idle()

        val messages = current(activity) as MessagesFragment
        val rows = messages.binding!!.list
        waitFor("three messages") { (0..2).all { row(rows, it) != null } }
        assertEquals(listOf("first", "second", "gone"), (0..2).map { row(rows, it)!!.findViewById<TextView>(R.id.msg).text.toString() })
        // Ordinary messages get white cards, and the deleted one gets deleted_message_bg.
        val colours = (0..2).map { (row(rows, it) as CardView).cardBackgroundColor.defaultColor }
        assertEquals(listOf(Color.WHITE, Color.WHITE, ContextCompat.getColor(activity, R.color.deleted_message_bg)), colours)

        // Ads are on and no interstitial is loaded: up leaves at once
        val toolbar = messages.binding!!.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        main.idle()
        assertEquals(R.id.homeFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun appListShowsInstalledAppTickingStoresPrefAndFilterNarrows() {
        // Two packages are installed with labels out of alphabetical order, so the list's sorting
        // by label can be checked.
        for ((pkg, label) in listOf("com.zeta.chat" to "Zeta Chat", "com.alpha.notes" to "Alpha Notes")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            })
        }
        // Alpha Notes is switched on beforehand, so its box should start ticked.
        prefs.edit().putBoolean("com.alpha.notes", true).commit()
        val activity = launch()
        // The drawer's app-list item navigates to AppListFragment once the looper idles.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_applist, 0)
        main.idle()
        val fragment = current(activity) as AppListFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.app_rv)
        // Only the RecyclerView's laid-out children are read, so the apps checked must be among
        // the visible rows.
        fun boxes() = (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.app_checkbox) }
        fun box(title: String) = boxes().first { it.text.toString() == title }

        waitFor("the installed apps") { boxes().map { it.text.toString() }.containsAll(listOf("Alpha Notes", "Zeta Chat")) }
        val titles = boxes().map { it.text.toString() }
        assertTrue(titles.indexOf("Alpha Notes") < titles.indexOf("Zeta Chat"))
        assertTrue(box("Alpha Notes").isChecked)

        // Ticking a box stores the package name as a true preference key.
        box("Zeta Chat").performClick()
        assertTrue(prefs.getBoolean("com.zeta.chat", false))

        // The lowercase "zet" still matches "Zeta Chat", so the filter ignores case, and Alpha
        // Notes drops out of the list.
        fragment.requireView().findViewById<SearchView>(R.id.app_filter).setQuery("zet", false)
        waitFor("the filter") { boxes().map { it.text.toString() } == listOf("Zeta Chat") }
    }
}

/*
 * UI tests of the status screens. Each test lays out files under the external storage's WhatsApp
 * status folders, then launches MainActivity past the splash with launchApp. It then selects page
 * 2 of the home pager and reads the StatusListFragment's lists through their ListAdapter's
 * currentList. Before each test, singletons are reset and storage permissions granted, so the
 * grant is already in place when the app starts. Menu actions go through Robolectric's
 * clickMenuItem, and screen changes are checked on the nav controller's current destination.
 */
package com.weldeza.deleted.messages.status.restoremessages

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.media.gallery.StatusListFragment
import app.media.model.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The status tab, saved statuses, status detail, save, share and delete. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StatusTest {

    /**
     * These are getters, not stored values, because the Application changes from one test to the
     * next.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val nav get() = activity.findNavController(R.id.nav_host_fragment)
    private val storage get() = Environment.getExternalStorageDirectory()
    /**
     * Saved images are read from Pictures/RecoverPlus/Statuses, while the save test finds a saved
     * video under Movies.
     */
    private val savedImages get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "RecoverPlus/Statuses")

    @Before
    fun reset() {
        resetSingletons()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Advances the looper clock by 1 s, so delayed tasks due within that second run as well.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * The contents are the bytes 0, 1, 2 and so on (wrapping after 127 as toByte does), so copies
     * can be compared with contentEquals. size 0 gives an empty file, and time sets the modified
     * date that orders the list.
     */
    private fun file(dir: File, name: String, size: Int = 64, time: Long = 1_700_000_000_000) = File(dir, name).apply {
        dir.mkdirs()
        writeBytes(ByteArray(size) { it.toByte() })
        setLastModified(time)
    }

    private fun start() {
        controller = launchApp()
    }

    /** Shows the status tab and returns its view. */
    private fun statusTab(): View {
        // Page 2 is the status tab. Passing false switches without the scroll animation.
        activity.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(2, false)
        idle()
        val home: Fragment = currentFragment(activity)
        // Takes the last StatusListFragment that has a view. requireView and last both throw if
        // there is none.
        return home.childFragmentManager.fragments.filterIsInstance<StatusListFragment>().last { it.view != null }.requireView()
    }

    private fun View.list(id: Int) = findViewById<RecyclerView>(id)
    /**
     * Assumes the adapter is a ListAdapter. currentList is the list the adapter holds once its
     * diff has been applied.
     */
    private fun RecyclerView.items() = (adapter as ListAdapter<*, *>).currentList
    private fun RecyclerView.click(position: Int) {
        // Throws on the !! unless the row at that position has been laid out.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun tabListsImageAndVideoNewestFirstWithoutNomediaOrEmptyFiles() {
        val statuses = File(storage, "WhatsApp/Media/.Statuses")
        val image = file(statuses, "a.jpg", time = 1_700_000_000_000)
        // The video is 100 000 ms newer, so it must come first. The .nomedia file and the
        // zero-byte image must not appear at all.
        val video = file(statuses, "b.mp4", time = 1_700_000_100_000)
        file(statuses, ".nomedia")
        file(statuses, "empty.jpg", size = 0)
        start()
        val tab = statusTab()

        assertEquals(listOf(MediaItem(video.path), MediaItem(image.path)), tab.list(R.id.recycler_view).items())
        // Two children means both rows were actually laid out on the 360x640 dp screen.
        assertEquals(2, tab.list(R.id.recycler_view).childCount) // laid out by the layout's own manager
        assertEquals(View.GONE, tab.findViewById<View>(R.id.no_status_title).visibility)
    }

    @Test
    fun withoutWhatsAppFolderTheEmptyTextsShowThenTheBusinessFolderIsRead() {
        start()
        val tab = statusTab()
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.no_status_title).visibility)
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.no_status_subtitle).visibility)

        // The Business folder is created only after the first load, so it can show up only through
        // the reload.
        val business = file(File(storage, "WhatsApp Business/Media/.Statuses"), "c.jpg")
        controller.pause().resume() // the tab reloads on resume
        // The reload finishes off the main thread, so the test polls instead of idling once.
        waitFor { tab.list(R.id.recycler_view).items().isNotEmpty() }
        assertEquals(listOf(MediaItem(business.path)), tab.list(R.id.recycler_view).items())
        assertEquals(View.GONE, tab.findViewById<View>(R.id.no_status_subtitle).visibility)
    }

    @Test
    fun savingAStatusCopiesItToTheSavedList() {
        val video = file(File(storage, "WhatsApp/Media/.Statuses"), "b.mp4")
        start()
        statusTab().list(R.id.recycler_view).click(0)
        assertEquals(R.id.videoDetailStatusFragment, nav.currentDestination!!.id)

        shadowOf(activity).clickMenuItem(R.id.save) // no ad is loaded here, so it saves at once
        // A video is saved under Movies, not Pictures.
        val copy = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "RecoverPlus/Statuses/b.mp4")
        assertTrue(copy.readBytes().contentEquals(video.readBytes()))
        nav.popBackStack()
        idle()
        // No Pictures folder was made: the saved list still reads Movies
        assertEquals(listOf(MediaItem(copy.path, saved = true)), statusTab().list(R.id.recycler_view_saved).items())
    }

    @Test
    fun savedStatusOpensWithTheSavedMenuAndCanBeDeleted() {
        val saved = file(savedImages, "s.jpg")
        start()
        // The saved image opens in the image detail screen, whose toolbar has delete and no save.
        statusTab().list(R.id.recycler_view_saved).click(0)
        assertEquals(R.id.detailStatusFragment, nav.currentDestination!!.id)
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        assertNotNull(menu.findItem(R.id.delete_media))
        assertNull(menu.findItem(R.id.save))

        shadowOf(activity).clickMenuItem(R.id.delete_media)
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(saved.exists())
        val savedList = statusTab().list(R.id.recycler_view_saved)
        // The saved list updates asynchronously after the file is gone.
        waitFor { savedList.items().isEmpty() }
        assertEquals(emptyList<MediaItem>(), savedList.items())
    }

    @Test
    fun helpMenuOpensTheHelpDialog() {
        start()
        statusTab()
        shadowOf(activity).clickMenuItem(R.id.help_action)
        idle()
        // The help dialog is itself a navigation destination, and its positive button pops back to
        // home.
        assertEquals(R.id.helpDialogFragment, nav.currentDestination!!.id)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
    }

    @Test
    fun shareStartsAChooserWithAContentUriOfTheAppsProvider() {
        val image = file(File(storage, "WhatsApp/Media/.Statuses"), "a.jpg")
        start()
        statusTab().list(R.id.recycler_view).click(0)
        assertEquals(R.id.detailStatusFragment, nav.currentDestination!!.id)

        shadowOf(activity).clickMenuItem(R.id.share)
        // The chooser is started for a result, so the activity is told when it returns.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(3588, started.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        // The chooser wraps the send intent in EXTRA_INTENT, and that inner intent carries the
        // shared file's Uri in EXTRA_STREAM.
        val uri = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.weldeza.deleted.messages.status.restoremessages.provider", uri.authority)
        // The provider's "shareStatus" path serves the copy kept in filesDir/shareStatus
        assertEquals("/shareStatus/a.jpg", uri.path)
        assertTrue(File(app.filesDir, "shareStatus/a.jpg").readBytes().contentEquals(image.readBytes()))

        // The chooser's return empties the shared copies
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        // The !! requires the shareStatus folder to still exist after the return, with no files
        // left in it.
        assertEquals(0, File(app.filesDir, "shareStatus").listFiles()!!.size)
    }
}

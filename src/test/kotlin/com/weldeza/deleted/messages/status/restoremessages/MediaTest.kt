/*
 * Robolectric tests cover media recovery from end to end: the watcher keeps a copy of WhatsApp
 * media that is moved in and then deleted, the media tab lists kept files under day headers, and
 * the detail screens open, play, delete and save them. Tests seed files with recovered under
 * filesDir/Recovered/<folder> with a chosen modified time, start MainActivity with launchApp,
 * switch the home pager to the media page with mediaList, and find rows by their filename text.
 * The screen qualifier fixes the layout size, and row searches only laid-out children, so each
 * test seeds only a few files.
 */
package com.weldeza.deleted.messages.status.restoremessages

import android.Manifest
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.FileObserver
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.media.adapter.RecoveredMediaAdapter
import app.media.gallery.MediaFragment
import app.media.gallery.MediaMoveObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import rewards.core.MediaRecovery
import java.io.File
import java.time.Duration
import java.util.Calendar

/** Keeping deleted WhatsApp media, the media tab and the media detail screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MediaTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Assigned by start; every test calls start before it touches activity or nav.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val nav get() = activity.findNavController(R.id.nav_host_fragment)

    @Before
    fun reset() {
        resetSingletons()
        // Granted before any launch, so code that checks these storage permissions finds them
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Advances the main looper's clock by one second, which runs delayed tasks as well as posted
     * ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun start(intent: Intent = Intent(app, MainActivity::class.java)) {
        controller = launchApp(intent)
    }

    /**
     * Writes 64 bytes (0 to 63), creating the parent folders as needed, and sets the modified time
     * to the given day of the month at hour:00; the media tab orders and groups by this time.
     */
    private fun recovered(folder: String, name: String, day: Int, hour: Int = 12) =
        File(app.filesDir, "Recovered/$folder/$name").apply {
            parentFile!!.mkdirs()
            writeBytes(ByteArray(64) { it.toByte() })
            setLastModified(Calendar.getInstance().apply { set(2024, Calendar.MARCH, day, hour, 0, 0) }.timeInMillis)
        }

    private fun home(): Fragment = currentFragment(activity)

    /** Shows the media tab and returns its list. */
    private fun mediaList(): RecyclerView {
        // Jumping without smooth scroll lands on page 1, the media tab, at once; idle lets the
        // page attach.
        activity.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(1, false)
        idle()
        // Takes the last MediaFragment that still has a view, skipping any instance whose view is
        // gone.
        val media = home().childFragmentManager.fragments.filterIsInstance<MediaFragment>().last { it.view != null }
        return media.requireView().findViewById(R.id.recycler_view)
    }

    /**
     * Throws NoSuchElementException when no laid-out row shows that filename.
     */
    private fun RecyclerView.row(name: String): View = (0 until childCount).map { getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.filename).text == name }

    @Test
    fun deletedMediaIsKeptInRecoveredAndNotified() {
        // The WhatsApp Images folder is created before start, so it exists when the watchers are
        // set up.
        val images = File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Images").apply { mkdirs() }
        start() // MainActivity starts the watchers through MediaRecovery.startMediaWatchers
        // watchers is keyed by the WhatsApp folder name.
        val watcher = MediaRecovery.watchers.getValue("WhatsApp Images") as MediaMoveObserver

        val file = File(images, "IMG-20240310-WA0001.jpg")
        // The file is written in the cache and renamed into the folder, so it arrives by a move
        // and not by a create in place.
        assertTrue(File(app.cacheDir, file.name).apply { writeBytes(ByteArray(64)) }.renameTo(file))
        // Robolectric's FileObserver watches through java.nio's WatchService, which reports a file
        // moved in as CREATE, never MOVED_TO: that event is given to the watcher by hand. The DELETE
        // below comes from the watcher itself.
        watcher.onEvent(FileObserver.MOVED_TO, file.name)
        // Deleting the moved file is the event that makes the watcher keep a copy under Recovered.
        assertTrue(file.delete())

        val kept = File(app.filesDir, "Recovered/WhatsApp Images/${file.name}")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The copy and the notification happen off the test thread, so the test polls until the
        // notification is posted.
        waitFor { notifications.allNotifications.isNotEmpty() }
        assertTrue(kept.exists())
        val notification = notifications.allNotifications.single()
        assertEquals("channel_media_id", notification.channelId)

        // The notification's tap opens the media tab, which lists the kept file (FLAG_ACTIVITY_CLEAR_TASK)
        controller.pause().stop().destroy()
        // Relaunches with the intent that the notification's PendingIntent wraps, as a tap would
        // deliver it.
        start(shadowOf(notification.contentIntent).savedIntent)
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertEquals(kept.path, (mediaList().adapter as RecoveredMediaAdapter).items.single().path)
    }

    @Test
    fun mediaTabListsFilesNewestFirstUnderADayHeader() {
        recovered("WhatsApp Images", "IMG-old.jpg", 8)
        recovered("WhatsApp Images", "IMG-morning.jpg", 10, 9)
        recovered("WhatsApp Video", "VID-noon.mp4", 10)
        start()
        val list = mediaList()

        // For example, VID-noon (day 10, 12:00) is newer than IMG-morning (day 10, 9:00), which is
        // newer than IMG-old (day 8).
        assertEquals(listOf("VID-noon.mp4", "IMG-morning.jpg", "IMG-old.jpg"),
            (list.adapter as RecoveredMediaAdapter).items.map { File(it.path).name })
        // The timeline's decoration leaves room for a header above the first row of each day only
        val headers = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { list.layoutManager!!.getTopDecorationHeight(it) > 0 }
            .map { it.findViewById<TextView>(R.id.filename).text }
        // VID-noon opens day 10 and IMG-old opens day 8, while IMG-morning shares day 10 and gets
        // no header.
        assertEquals(listOf("VID-noon.mp4", "IMG-old.jpg"), headers)
    }

    @Test
    fun videoGifAndImageOpenTheirScreens() {
        recovered("WhatsApp Video", "VID.mp4", 10)
        recovered("WhatsApp Animated Gifs", "GIF.mp4", 9)
        recovered("WhatsApp Images", "IMG.jpg", 8)
        start()
        for ((name, screen) in listOf("VID.mp4" to R.id.detailMediaVideoFragment,
                "GIF.mp4" to R.id.detailGifFragment, "IMG.jpg" to R.id.detailMediaImageFragment)) {
            mediaList().row(name).performClick()
            idle()
            // The file name is the assertion message, so a failure shows which row opened the
            // wrong screen.
            assertEquals(name, screen, nav.currentDestination!!.id)
            // Pops back to home, so the next file is tapped from the media tab.
            nav.popBackStack()
            idle()
        }
    }

    @Test
    fun documentOpensThroughTheProviderAndAudioPlaysInItsRow() {
        recovered("WhatsApp Documents", "DOC.pdf", 10)
        val audio = recovered("WhatsApp Audio", "AUD.mp3", 9)
        // Registers a 60-second duration for the audio path, so the shadow MediaPlayer can prepare
        // and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.path), ShadowMediaPlayer.MediaInfo(60_000, 0))
        start()
        val list = mediaList()
        list.row("DOC.pdf").performClick()
        // The document is opened through a chooser, and the real ACTION_VIEW intent sits in its
        // EXTRA_INTENT.
        val view = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("com.weldeza.deleted.messages.status.restoremessages.provider", view.data!!.authority)
        // The URI comes from the app's provider authority, whose "recovered" path maps onto the
        // Recovered folder.
        assertEquals("/recovered/WhatsApp Documents/DOC.pdf", view.data!!.path)

        val adapter = list.adapter as RecoveredMediaAdapter
        list.row("AUD.mp3").findViewById<View>(R.id.play_btn).performClick()
        assertTrue(adapter.mediaPlayer.isPlaying)
        assertEquals(audio.path, adapter.playingMedia!!.path)
        // Lets playback get under way before the second tap.
        idle()
        list.row("AUD.mp3").findViewById<View>(R.id.play_btn).performClick() // a tap on the playing row stops it
        assertFalse(adapter.mediaPlayer.isPlaying)
        assertNull(adapter.playingMedia)
    }

    @Test
    fun deletingTwoSelectedItemsRemovesBothFiles() {
        val image = recovered("WhatsApp Images", "IMG.jpg", 10)
        val video = recovered("WhatsApp Video", "VID.mp4", 9)
        recovered("WhatsApp Images", "IMG-kept.jpg", 8)
        start()
        val list = mediaList()
        // The long press starts selection with IMG.jpg, and a plain click then adds VID.mp4, so
        // the action mode's title counts 2.
        list.row("IMG.jpg").performLongClick()
        list.row("VID.mp4").performClick()
        val mode = (list.adapter as RecoveredMediaAdapter).actionMode!!
        assertEquals("2", mode.title.toString())

        mode.menu.performIdentifierAction(R.id.delete_media, 0)
        idle()
        assertFalse(image.exists())
        assertFalse(video.exists())
        // Only the unselected file is left in the adapter.
        assertEquals(listOf("IMG-kept.jpg"), (list.adapter as RecoveredMediaAdapter).items.map { File(it.path).name })
    }

    @Test
    fun deleteDialogDeletesTheFile() {
        val video = recovered("WhatsApp Video", "VID.mp4", 10)
        start()
        mediaList().row("VID.mp4").performClick()
        idle()
        // On the video's detail screen, the delete item asks for confirmation in an AlertDialog,
        // whose positive button then deletes.
        shadowOf(activity).clickMenuItem(R.id.delete_media)
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(video.exists())
        // After the delete, the detail screen returns to home.
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        // back home the media tab is reloaded and, empty, shows the no-media panel
        assertEquals(View.VISIBLE, (mediaList().parent as View).findViewById<View>(R.id.no_media_panel).visibility)
    }

    @Test
    fun savePutsACopyInTheGalleryFolder() {
        val image = recovered("WhatsApp Images", "IMG.jpg", 10)
        start()
        mediaList().row("IMG.jpg").performClick()
        idle()
        shadowOf(activity).clickMenuItem(R.id.save)
        // The copy goes to Pictures/RecoverPlus/<source folder>/<name> with the same bytes.
        val copy = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "RecoverPlus/WhatsApp Images/IMG.jpg")
        assertTrue(copy.readBytes().contentEquals(image.readBytes()))
    }
}

/*
 * Watches the messaging app's media folders on external storage and builds recovery notifications.
 * startMediaWatchers creates one observer per existing folder, each with its own Temp and
 * Recovered directory under the app's files. It keeps each observer in watchers so it stays alive
 * and is not started twice. folderName and mediaFolders read the same folder-to-type map, and
 * markRated sets a flag through AppUtils.
 */
package rewards.core

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.FileObserver
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.media.gallery.MediaMoveObserver
import app.media.gallery.RecursiveFileObserver
import app.media.model.FilterableItem
import com.weldeza.deleted.messages.status.restoremessages.MainActivity
import com.weldeza.deleted.messages.status.restoremessages.R
import java.io.File

object MediaRecovery {

    // WhatsApp's media folders and the kind of file each one holds
    private val folders = mapOf(
        "WhatsApp Images" to FilterableItem.MediaType.IMAGE,
        "WhatsApp Video" to FilterableItem.MediaType.VIDEO,
        "WhatsApp Documents" to FilterableItem.MediaType.DOCUMENT,
        "WhatsApp Audio" to FilterableItem.MediaType.AUDIO,
        "WhatsApp Voice Notes" to FilterableItem.MediaType.VOICE,
        "WhatsApp Stickers" to FilterableItem.MediaType.STICKER,
        "WhatsApp Animated Gifs" to FilterableItem.MediaType.GIF
    )

    // A FileObserver stops watching once it is garbage collected, so the watchers are kept here
    val watchers = mutableMapOf<String, FileObserver>()

    /**
     * Starts a watcher over each of WhatsApp's media folders once per process, as soon as the
     * folder exists. Voice notes sit in sub-folders, so that folder is watched recursively.
     */
    @JvmStatic
    @Synchronized
    fun startMediaWatchers(context: Context) {
        val appContext = context.applicationContext
        for ((folder, type) in folders) {
            val source = File(Environment.getExternalStorageDirectory(), "WhatsApp" + File.separator + "Media" + File.separator + folder)
            // Example: on the first call with only the Images folder present, just that watcher
            // starts. A later call skips Images and adds the others once their folders appear.
            if (watchers.containsKey(folder) || !source.isDirectory) continue
            val temp = File(appContext.filesDir, "Temp" + File.separator + folder)
            val output = File(appContext.filesDir, "Recovered" + File.separator + folder)
            val watcher = if (type == FilterableItem.MediaType.VOICE) {
                // A recursive observer reports each event with the file itself, so a fresh
                // MediaMoveObserver is built per event with that file's own sub-folder as its
                // source. The file must have a parent, or !! throws.
                RecursiveFileObserver(source.path) { event, file ->
                    MediaMoveObserver(appContext, file.parentFile!!, temp, output, type).onEvent(event, file.name)
                }
            } else {
                MediaMoveObserver(appContext, source, temp, output, type)
            }
            watcher.startWatching()
            // Keyed by folder name, which the containsKey check above uses to skip folders already
            // watched.
            watchers[folder] = watcher
        }
    }

    @JvmStatic
    fun mediaFolders(): Map<String, FilterableItem.MediaType> = folders

    @JvmStatic
    fun folderName(type: FilterableItem.MediaType): String = folders.entries.first { it.value == type }.key

    /**
     * Posts the "media deleted" notification; a tap opens MainActivity on the media tab. An image
     * is shown in the expanded notification.
     */
    @JvmStatic
    fun showMediaDeletedNotification(context: Context, title: String, text: String, path: String, isImage: Boolean) {
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("recover_type", 1)
        // Request code 2 with FLAG_UPDATE_CURRENT means every such notification shares one
        // PendingIntent, refreshed with the latest extras.
        val pendingIntent = PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(context, "channel_media_id")
        builder.setSmallIcon(R.drawable.notification_icon)
        builder.setContentTitle(title)
        builder.setContentText(text)
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        if (isImage) {
            builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(BitmapFactory.decodeFile(path)))
        }
        // The ID is the current time in milliseconds truncated to Int, so each post gets its own
        // ID and earlier notifications are not replaced.
        NotificationManagerCompat.from(context).notify(System.currentTimeMillis().toInt(), builder.build())
    }

    @JvmStatic
    fun markRated(context: Context) {
        AppUtils.putBooleanPref(context, "com.weldeza.deleted.messages.status.restoremessages.prefs", "rate_us_key", true)
    }
}

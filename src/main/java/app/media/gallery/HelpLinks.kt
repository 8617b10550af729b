/*
 * Static helpers that the screens call for status files and app actions. saveFile and shareFile
 * copy a file before acting on it: saving copies into a public folder and has the media scanner
 * index the copy, while sharing copies into app-private storage and passes a FileProvider URI to a
 * chooser. The other actions each build one intent and start it. mimeType backs every file intent.
 * The object holds no mutable state, so calls need no order.
 */
package app.media.gallery

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.weldeza.deleted.messages.status.restoremessages.R
import java.io.File
import java.net.URLConnection
import java.util.Calendar
import java.util.Date

/**
 * Where saved statuses live, and the save, share, open, permission and help actions the screens share.
 */
object HelpLinks {

    /**
     * getUriForFile resolves this authority against the provider declared in the manifest, and a
     * mismatch makes it throw IllegalArgumentException.
     */
    private const val AUTHORITY = "com.weldeza.deleted.messages.status.restoremessages.provider"
    private const val STORE_PAGE =
        "https://play.google.com/store/apps/details?id=com.weldeza.deleted.messages.status.restoremessages"

    /** The saved statuses' folder: under Pictures and Movies from API 29, under the storage root before. */
    @JvmField
    val folderName = "RecoverPlus" + File.separator + "Statuses"

    /** Where the status screens save to, so that StatusViewModel reads the copies back. */
    @JvmField
    val sharedFolder = folderName

    /**
     * Copies file into destinationFolder (from API 29 under Movies for a video, else Pictures; before,
     * under the storage root) and has the media scanner add the copy to the gallery.
     */
    @JvmStatic
    fun saveFile(context: Context, file: File, destinationFolder: String) {
        // The version check picks only the base folder. The full path is
        // base/destinationFolder/name, so passing sharedFolder with clip.mp4 gives
        // base/RecoverPlus/Statuses/clip.mp4.
        val root = if (Build.VERSION.SDK_INT >= 29) {
            Environment.getExternalStoragePublicDirectory(
                if (mimeType(file).startsWith("video/")) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
            )
        } else {
            Environment.getExternalStorageDirectory()
        }
        // copyTo creates missing parent folders, and overwrite = true replaces an earlier copy of
        // the same name instead of throwing FileAlreadyExistsException.
        val copy = file.copyTo(File(File(root, destinationFolder), file.name), overwrite = true)
        // With null MIME types the scanner infers the type from the extension, and with a null
        // callback no caller learns when indexing ends.
        MediaScannerConnection.scanFile(context, arrayOf(copy.path), null, null)
    }

    /** Shares a copy kept in filesDir/shareStatus, which MainActivity empties on request code 3588. */
    @JvmStatic
    fun shareFile(activity: Activity, file: File) {
        // The URI is built for this private copy, so the file being shared never needs to sit
        // under a provider root.
        val copy = file.copyTo(File(File(activity.filesDir, "shareStatus"), file.name), overwrite = true)
        val intent = Intent(Intent.ACTION_SEND)
            .setType(mimeType(copy))
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, AUTHORITY, copy))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(Intent.createChooser(intent, null), 3588)
    }

    /**
     * Opens file in a viewer the user picks. Unlike shareFile, it makes no copy, so file must lie
     * under a provider root or getUriForFile throws.
     */
    @JvmStatic
    fun openFile(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(FileProvider.getUriForFile(context, AUTHORITY, file), mimeType(file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Compares calendar days in the default time zone. Year and day-of-year must both match, so
     * 00:01 and 23:59 of one day give true, and day 40 of two different years gives false.
     */
    @JvmStatic
    fun isSameDay(a: Date, b: Date): Boolean {
        val first = Calendar.getInstance().apply { time = a }
        val second = Calendar.getInstance().apply { time = b }
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Asks for read and write storage access unless both are granted; the answer reaches the
     * fragment's onRequestPermissionsResult with two results.
     */
    @JvmStatic
    fun requestPermissions(fragment: Fragment, requestCode: Int) {
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // requireContext throws IllegalStateException on a detached fragment. If either permission
        // is missing, both are requested.
        if (permissions.any { ContextCompat.checkSelfPermission(fragment.requireContext(), it) != PackageManager.PERMISSION_GRANTED }) {
            fragment.requestPermissions(permissions, requestCode)
        }
    }

    @JvmStatic
    fun openRatePage(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)))
    }

    /** Starts an email about a problem, addressed by the user. */
    @JvmStatic
    fun problems(context: Context) {
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle email
        // addresses.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        context.startActivity(Intent.createChooser(intent, null))
    }

    /** Shows the help text of HelpDialogFragment. */
    @JvmStatic
    fun howItWorks(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.help)
            .setView(R.layout.dialog_help)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Shares the app's store page. */
    @JvmStatic
    fun supportUs(context: Context) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, STORE_PAGE)
        context.startActivity(Intent.createChooser(intent, null))
    }

    private fun mimeType(file: File): String = URLConnection.guessContentTypeFromName(file.name) ?: "*/*"
}

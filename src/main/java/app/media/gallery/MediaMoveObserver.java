package app.media.gallery;

import android.content.Context;
import android.os.FileObserver;
import android.text.format.DateUtils;

import app.media.model.FilterableItem;
import rewards.core.MediaRecovery;

import com.weldeza.deleted.messages.status.restoremessages.R;

import java.io.File;

import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;

/**
 * Watches only the direct children of sourceDir. Files moved in are copied to tempDir, and when
 * one is deleted its copy is moved on to outputDir.
 */
public final class MediaMoveObserver extends FileObserver {

    public final Context context;
    public final File sourceDir;
    public final File tempDir;
    public final File outputDir;
    public final FilterableItem.MediaType mediaType;

    public MediaMoveObserver(final Context context, final File sourceDir, final File tempDir, final File outputDir, final FilterableItem.MediaType mediaType) {
        super(sourceDir.toString(), ALL_EVENTS);
        this.context = context;
        this.sourceDir = sourceDir;
        this.tempDir = tempDir;
        this.outputDir = outputDir;
        this.mediaType = mediaType;
    }

    @Override
    public void onEvent(final int event, final String name) {
        // FileObserver gives a null name for events on the watched folder itself, and those have
        // no file to copy.
        if (name == null) return;
        switch (event) {
            case FileObserver.DELETE:
                // The watched file is gone: publish the kept copy and notify the user
                try {
                    final File sourceFile = new File(tempDir, name);
                    final File destFile = new File(outputDir, name);
                    // copyTo with overwrite false throws if destFile already exists. The exception
                    // is swallowed, so the temp copy stays and no notification is sent.
                    FilesKt.copyTo(sourceFile, destFile, false, ConstantsKt.DEFAULT_BUFFER_SIZE);
                    // The temp copy is removed only after the copy to outputDir succeeded.
                    sourceFile.delete();

                    MediaRecovery.showMediaDeletedNotification(context, context.getString(R.string.media_deleted_notification_title), context.getString(R.string.media_deleted_notification_subtitle), destFile.getAbsolutePath(), mediaType == FilterableItem.MediaType.IMAGE);
                } catch (final Exception ignored) {
                }
                break;
            case FileObserver.MOVED_TO:
                // Keep a temporary copy of every file moved into the watched folder
                try {
                    final File sourceFile = new File(sourceDir, name);
                    final File copiedFile = new File(tempDir, name);
                    // A copy left from an earlier arrival of the same name is replaced.
                    FilesKt.copyTo(sourceFile, copiedFile, true, ConstantsKt.DEFAULT_BUFFER_SIZE);
                    // Pruning runs only after a successful copy, so tempDir is trimmed only while
                    // new files arrive.
                    deleteOldFiles(tempDir);
                } catch (final Exception ignored) {
                }
                break;
        }
    }

    // Removes files older than one day
    public static final void deleteOldFiles(final File dir) {
        final File[] sourceFiles = dir.listFiles();
        if (sourceFiles != null) for (final File file : sourceFiles) {
            // lastModified is 0 on an I/O error, so such files count as old.
            if (file.isFile() && System.currentTimeMillis() - file.lastModified() > DateUtils.DAY_IN_MILLIS)
                file.delete();
        }
    }

}

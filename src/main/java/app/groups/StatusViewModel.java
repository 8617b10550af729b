/*
 * Loads two file lists for display: status files from the folders named in StatusFolders, and
 * files saved into the folder named by HelpLinks.folderName. Each loader lists its folder, or two
 * folders for saved media from Android 10 on. It drops the .nomedia marker and empty files, sorts
 * the rest with a comparator and posts MediaItem paths to its own LiveData. Both always post a
 * list, empty when nothing could be read.
 */
package app.groups;

import android.app.Application;
import android.os.Build;
import android.os.Environment;

import app.billing.NewestFirstComparator;
import app.billing.StatusFolders;
import app.billing.StatusNewestFirstComparator;
import app.media.gallery.HelpLinks;
import app.media.model.MediaItem;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class StatusViewModel extends AndroidViewModel {
    public final StatusFolders statusFolders;
    public final MutableLiveData<List<MediaItem>> statusFiles;
    public final MutableLiveData<List<MediaItem>> mediaFiles;

    public StatusViewModel(Application application) {
        super(application);
        this.statusFolders = new StatusFolders(application);
        this.statusFiles = new MutableLiveData<>();
        this.mediaFiles = new MutableLiveData<>();
    }

    public final void loadStatusFiles() {
        Object result;
        MutableLiveData<List<MediaItem>> liveFiles = this.statusFiles;
        StatusFolders folders = this.statusFolders;
        File file = new File(Environment.getExternalStorageDirectory(), folders.whatsAppStatusPath);
        // Only when the first path does not exist is the second one used, so if both exist only
        // the first is read.
        if (!file.exists()) {
            file = new File(Environment.getExternalStorageDirectory(), folders.businessStatusPath);
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            // A null from listFiles, meaning a missing folder or a read failure, becomes an empty
            // list further down.
            result = null;
        } else {
            ArrayList<File> arrayList = new ArrayList<>();
            for (File child : listFiles) {
                // true ^ x is the negation of x, so a file is kept only if it is not .nomedia and
                // its length is nonzero.
                if ((true ^ Intrinsics.areEqual(child.getName(), ".nomedia")) && child.length() != 0) {
                    arrayList.add(child);
                }
            }
            Iterable sorted = CollectionsKt.sortedWith(arrayList, new StatusNewestFirstComparator<>());
            ArrayList<MediaItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
            Iterator it = sorted.iterator();
            while (it.hasNext()) {
                File sortedFile = (File) it.next();
                String absolutePath = sortedFile.getAbsolutePath();
                // Status files are built with saved false, media files with saved true.
                items.add(new MediaItem(absolutePath, false));
            }
            result = items;
        }
        if (result == null) {
            result = CollectionsKt.emptyList();
        }
        ((MutableLiveData) liveFiles).postValue(result);
    }

    public final void loadMediaFiles() {
        Iterable<File> iterable;
        MutableLiveData<List<MediaItem>> liveFiles = this.mediaFiles;
        File[] fileArr = null;
        // From Android 10 on, saved files are read from the folder name inside both the public
        // Pictures and Movies directories. Earlier versions use that name at the storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File[] pictureFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), HelpLinks.folderName).listFiles();
            // A Pictures folder that cannot be listed counts as empty, so Movies is still read.
            if (pictureFiles == null) pictureFiles = new File[0];
            if (pictureFiles != null) {
                File[] movieFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), HelpLinks.folderName).listFiles();
                if (movieFiles == null) {
                    movieFiles = new File[0];
                }
                int length = pictureFiles.length;
                int length2 = movieFiles.length;
                // Concatenates the two arrays: copyOf pads the pictures with nulls up to the total
                // length and arraycopy fills the tail. For example, 3 pictures and 2 movies give 5
                // slots, with pictures at 0–2 and movies at 3–4.
                File[] copyOf = Arrays.copyOf(pictureFiles, length + length2);
                System.arraycopy(movieFiles, 0, copyOf, length, length2);
                fileArr = copyOf;
            }
            iterable = ArraysKt.asList(fileArr == null ? new File[0] : fileArr);
        } else {
            File[] savedFiles = new File(Environment.getExternalStorageDirectory(), HelpLinks.folderName).listFiles();
            iterable = ArraysKt.asList(savedFiles == null ? new File[0] : savedFiles);
        }
        ArrayList<File> arrayList = new ArrayList<>();
        for (File file : iterable) {
            boolean isNoMedia = Intrinsics.areEqual(file.getName(), ".nomedia");
            // i acts as a keep flag: 1 keeps the file, and 0 drops a .nomedia marker or an empty
            // file.
            int i = 1;
            if (isNoMedia || file.length() == 0) {
                i = 0;
            }
            if (i != 0) {
                arrayList.add(file);
            }
        }
        // NewestFirstComparator sorts by descending lastModified, so the most recently changed
        // file comes first.
        Iterable sorted = CollectionsKt.sortedWith(arrayList, new NewestFirstComparator<>());
        ArrayList<MediaItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        Iterator it = sorted.iterator();
        while (it.hasNext()) {
            File sortedFile = (File) it.next();
            String absolutePath = sortedFile.getAbsolutePath();
            items.add(new MediaItem(absolutePath, true));
        }
        // Posted on every path, so a missing or unreadable folder yields an empty list.
        liveFiles.postValue(items);
    }
}

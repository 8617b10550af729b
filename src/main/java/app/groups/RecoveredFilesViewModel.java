/*
 * Lists files saved in the app's private Recovered folder, which has one subfolder per key of
 * MediaRecovery.mediaFolders(). loadFiles tags each file with the media type mapped to its folder
 * key and with its modification time. It then merges all folders into one list, sorts it with
 * RecoveredFileComparator and posts it to files. Nothing loads until loadFiles is called.
 */
package app.groups;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.billing.RecoveredFileComparator;
import app.billing.RecoveredFileScanner;
import app.media.model.FilterableItem;

import rewards.core.MediaRecovery;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class RecoveredFilesViewModel extends AndroidViewModel {
    public final RecoveredFileScanner fileScanner;
    public final MutableLiveData<List<FilterableItem>> files;

    // Gathers the recovered files of every app folder, sorted by the comparator
    public final void loadFiles() {
        MutableLiveData<List<FilterableItem>> files = this.files;
        RecoveredFileScanner fileScanner = this.fileScanner;
        Iterable<String> keys = MediaRecovery.mediaFolders().keySet();
        ArrayList<FilterableItem> list = new ArrayList<>();
        for (String key : keys) {
            FilterableItem.MediaType kind = MapsKt.getValue(MediaRecovery.mediaFolders(), key);
            File filesDir = fileScanner.context.getFilesDir();
            // For example, key k resolves to <filesDir>/Recovered/k. listFiles returns null there
            // when the path is not a readable directory.
            String folder = "Recovered" + File.separator + key;
            File[] folderFiles = new File(filesDir, folder).listFiles();
            Iterable found;
            if (folderFiles != null) {
                ArrayList<FilterableItem> items = new ArrayList<>(folderFiles.length);
                // Entries are not filtered, so a subfolder or a zero-length file also becomes an
                // item.
                for (File file : folderFiles) {
                    String absolutePath = file.getAbsolutePath();
                    long lastModified = file.lastModified();
                    items.add(new FilterableItem(absolutePath, kind, lastModified));
                }
                found = items;
            } else {
                // A missing folder contributes an empty list instead of failing.
                found = CollectionsKt.emptyList();
            }
            CollectionsKt.addAll(list, found);
        }
        // postValue allows this to run off the main thread, and the list is posted even when it is
        // empty.
        files.postValue(CollectionsKt.sortedWith(list, new RecoveredFileComparator<>()));
    }

    public RecoveredFilesViewModel(Application application) {
        super(application);
        this.fileScanner = new RecoveredFileScanner(application);
        this.files = new MutableLiveData<>();
    }
}

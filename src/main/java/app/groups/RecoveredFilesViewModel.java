package app.groups;

import android.app.Application;

import app.billing.RecoveredFileComparator;
import app.billing.RecoveredFileScanner;
import app.media.gallery.model.FilterableItem;

import rewards.core.b91;

import e.u.m_2;

import j.q.r;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class RecoveredFilesViewModel extends j.q.a {
    public final RecoveredFileScanner fileScanner;
    public final r<List<FilterableItem>> files;

    // Gathers the recovered files of every app folder, sorted by the comparator
    public final void loadFiles() {
        r<List<FilterableItem>> files = this.files;
        RecoveredFileScanner fileScanner = this.fileScanner;
        Iterable<String> keys = b91.y1().keySet();
        ArrayList<FilterableItem> list = new ArrayList<>();
        for (String key : keys) {
            FilterableItem.Kind kind = e.u.f.n(b91.y1(), key);
            File filesDir = fileScanner.context.getFilesDir();
            String folder = "Recovered" + File.separator + key;
            // Every entry is listed, subdirectories included. null means the folder is missing or
            // unreadable.
            File[] folderFiles = new File(filesDir, folder).listFiles();
            Iterable found;
            if (folderFiles != null) {
                ArrayList<FilterableItem> items = new ArrayList<>(folderFiles.length);
                for (File file : folderFiles) {
                    String absolutePath = file.getAbsolutePath();
                    long lastModified = file.lastModified();
                    items.add(new FilterableItem(absolutePath, kind, lastModified));
                }
                found = items;
            } else {
                // A missing folder contributes m_2.f instead of failing.
                found = m_2.f;
            }
            b91.l(list, found);
        }
        // Sorted once, after all folders are merged.
        files.k(e.u.f.D(list, new RecoveredFileComparator<>()));
    }

    public RecoveredFilesViewModel(Application application) {
        super(application);
        this.fileScanner = new RecoveredFileScanner(application);
        this.files = new r<>();
    }
}

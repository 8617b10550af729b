/*
 * Watches a directory tree by keeping one child observer per directory, in a map keyed by path.
 * startWatching walks the tree and registers each directory. Each child's events then update the
 * map and are passed to the listener. The map is only touched inside blocks synchronized on it,
 * because FileObserver delivers events on its own thread.
 */
package app.media.gallery;

import android.os.FileObserver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

// Watches a directory and all its subdirectories, one observer per directory
public class RecursiveFileObserver extends FileObserver {
    public static interface Listener {
        public void onFileEvent(int event, File file);
    }

    public String path;
    public int mask;
    public Listener listener;
    /**
     * Maps each watched directory path to its running observer. addWatch keeps at most one entry
     * per path.
     */
    public final Map<String, FileObserver> watchers = new HashMap<String, FileObserver>();

    public RecursiveFileObserver(String path, Listener listener) {
        super(path, ALL_EVENTS);
        this.path = path;
        this.mask = ALL_EVENTS;
        this.listener = listener;
    }

    /**
     * This is reached only if the base observer itself watches, and the overridden startWatching
     * never starts it. It passes the masked event on, with the name resolved against the root.
     */
    @Override
    public void onEvent(int event, String path) {
        File file = path == null ? new File(this.path) : new File(this.path, path);
        if (listener != null) {
            listener.onFileEvent(event & FileObserver.ALL_EVENTS, file);
        }
    }

    /**
     * An existing entry is stopped and replaced rather than kept, so adding a path twice leaves
     * exactly one fresh observer for it.
     */
    public final void addWatch(final String path) {
        synchronized (watchers) {
            FileObserver observer = watchers.remove(path);
            if (observer != null) {
                observer.stopWatching();
            }
            observer = new DirectoryObserver(path, mask);
            observer.startWatching();
            watchers.put(path, observer);
        }
    }

    public final boolean isWatchableDir(final File file) {
        return file.isDirectory() && !file.getName().equals(".") && !file.getName().equals("..");
    }

    /**
     * Depth-first walk using an explicit stack. A directory whose listing fails (listFiles returns
     * null) is still watched but not descended into. For root /a with child /a/b: /a is added,
     * then /a/b is popped and added. The base observer is never started.
     */
    @Override
    public void startWatching() {
        final Stack<String> stack = new Stack<String>();
        stack.push(this.path);
        while (!stack.empty()) {
            final String parent = stack.pop();
            addWatch(parent);
            final File dir = new File(parent);
            final File[] files = dir.listFiles();
            if (files == null) {
                continue;
            }
            for (final File file : files) {
                if (isWatchableDir(file)) {
                    final String pathName = file.getAbsolutePath();
                    stack.push(pathName);
                }
            }
        }
    }

    /**
     * Stops and forgets every child observer. Calling startWatching again afterwards rebuilds the
     * watches from the tree as it is then.
     */
    @Override
    public void stopWatching() {
        synchronized (watchers) {
            for (final FileObserver observer : watchers.values()) {
                observer.stopWatching();
            }
            watchers.clear();
        }
    }

    public class DirectoryObserver extends FileObserver {

        public String path;

        public DirectoryObserver(final String path, final int mask) {
            super(path, mask);
            this.path = path;
        }

        @Override
        public void onEvent(final int event, final String path) {
            final File file = path == null ? new File(this.path) : new File(this.path, path);
            final int filteredEvent = event & FileObserver.ALL_EVENTS;
            switch (filteredEvent) {
                // A directory created or moved in later gets its own watcher here, but files created
                // in it before that watcher starts are not reported.
                case FileObserver.CREATE:
                case FileObserver.MOVED_TO:
                    if (isWatchableDir(file)) {
                        addWatch(file.getAbsolutePath());
                    }
                    break;
                // A directory moved out of the tree loses its watcher.
                case FileObserver.MOVED_FROM:
                    // The lookup uses the moved entry's absolute path, so a plain file moved out
                    // finds no entry and nothing changes.
                    synchronized (watchers) {
                        final FileObserver observer = watchers.remove(file.getAbsolutePath());
                        if (observer != null) {
                            observer.stopWatching();
                        }
                    }
                    break;
                // After this directory itself is deleted, its own entry is dropped, using the same
                // path string that addWatch stored it under.
                case FileObserver.DELETE_SELF:
                    synchronized (watchers) {
                        final FileObserver observer = watchers.remove(this.path);
                        if (observer != null) {
                            observer.stopWatching();
                        }
                    }
                    break;
            }
            if (listener != null) {
                listener.onFileEvent(filteredEvent, file);
            }
        }
    }
}

package app.media.gallery.adapter;

import androidx.fragment.app.Fragment;

import app.media.adapter.MediaAdapter;

/**
 * The saved statuses' grid. Its rows are MediaAdapter's; its items carry saved = true, which the
 * click listener hands on to the detail screens.
 */
public final class SavedMediaAdapter extends MediaAdapter {
    public SavedMediaAdapter(Fragment fragment) {
        super(fragment);
    }
}

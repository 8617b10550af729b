package app.media.adapter;

import androidx.recyclerview.widget.DiffUtil;

import app.media.gallery.model.StatusFile;

/**
 * The same path is the same item; its contents are unchanged while path and saved flag match.
 */
public final class MediaDiffCallback extends DiffUtil.ItemCallback<StatusFile> {
    @Override
    public boolean areItemsTheSame(StatusFile oldItem, StatusFile newItem) {
        return oldItem.path.equals(newItem.path);
    }

    @Override
    public boolean areContentsTheSame(StatusFile oldItem, StatusFile newItem) {
        return oldItem.equals(newItem);
    }
}

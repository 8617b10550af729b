/*
 * DiffUtil first pairs old and new items by path. For each pair, equals then decides whether the
 * row needs rebinding, so an unchanged item keeps its row untouched.
 */
package app.media.adapter;

import androidx.recyclerview.widget.DiffUtil;

import app.media.model.MediaItem;

/**
 * The same path is the same item; its contents are unchanged while path and saved flag match.
 */
public final class MediaDiffCallback extends DiffUtil.ItemCallback<MediaItem> {
    @Override
    public boolean areItemsTheSame(MediaItem oldItem, MediaItem newItem) {
        return oldItem.path.equals(newItem.path);
    }

    @Override
    public boolean areContentsTheSame(MediaItem oldItem, MediaItem newItem) {
        return oldItem.equals(newItem);
    }
}

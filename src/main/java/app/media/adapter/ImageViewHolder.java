/*
 * A holder whose itemView is the binding's root, keeping the image view as a field for direct
 * access. Inside RecoveredMediaAdapter the same name refers to that adapter's inner holder, so
 * this top-level class is not the one it builds.
 */
package app.media.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListItemImageBinding;

/**
 * Keeps the thumbnail from the image item binding, as VideoViewHolder does for videos.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;

    public ImageViewHolder(ListItemImageBinding listItemImageBinding) {
        super(listItemImageBinding.root);
        this.thumbnail = listItemImageBinding.image;
    }
}

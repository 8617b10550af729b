/*
 * Holds a video grid item's root view and exposes the binding's image view as the thumbnail that
 * MediaAdapter loads into and clips.
 */
package app.media.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListItemVideoBinding;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;

    public VideoViewHolder(ListItemVideoBinding listItemVideoBinding) {
        super(listItemVideoBinding.root);
        ImageView imageView = listItemVideoBinding.image;
        this.thumbnail = imageView;
    }
}

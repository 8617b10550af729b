/*
 * Shows media files in a grid backed by a diffing list, choosing a layout for each item by its
 * media type. onCreateViewHolder inflates the image or video layout, wraps it in its holder and
 * attaches an ItemClickListener that carries the same view type. onBindViewHolder loads the
 * thumbnail from the item's file path. Image thumbnails get a transition name per file so a tap
 * can animate them into the detail screen; video thumbnails are loaded as bitmaps without one.
 */
package app.media.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.media.model.MediaItem;
import app.ui.binding.ListItemImageBinding;
import app.ui.binding.ListItemVideoBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.weldeza.deleted.messages.status.restoremessages.R;

import java.io.File;

/**
 * Media adapter with two view types. Image items use the image layout (type 1), and every other
 * type uses the video layout (type 0).
 */
public final class MediaAdapter extends ListAdapter<MediaItem, RecyclerView.ViewHolder> {
    /**
     * ItemClickListener reads this fragment's context and parent fragment to set exit transitions
     * before it navigates.
     */
    public final Fragment fragment;

    @Override
    public final int getItemViewType(int position) {
        if (getCurrentList().get(position).getType() != MediaItem.Type.IMAGE) {
            return 0;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the item rather than read from the holder, so it must
        // agree with the holder created for the same position.
        int itemViewType = getItemViewType(position);
        if (itemViewType != 0) {
            if (itemViewType == 1) {
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                MediaItem mediaItem = getCurrentList().get(position);
                ImageView thumbnail = imageViewHolder.thumbnail;
                // For example, a file at /a/b/pic.jpg gets the fixed prefix followed by pic.jpg,
                // and ItemClickListener shares the thumbnail under that name.
                thumbnail.setTransitionName(new StringBuilder("slakdjf").append(new File(mediaItem.path).getName()).toString());
                RequestCreator request = Picasso.get().load(new File(mediaItem.path));
                // Turns off Picasso's fade-in, so the image appears fully as soon as it loads.
                request.noFade();
                request.into(imageViewHolder.thumbnail, null);
            }
        } else {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            MediaItem mediaItem = getCurrentList().get(position);
            // asBitmap makes Glide decode a still image from the file, so a video shows a single
            // frame rather than playing.
            RequestBuilder<Bitmap> requestBuilderBitmap = Glide.with(videoViewHolder.thumbnail).asBitmap();
            requestBuilderBitmap = requestBuilderBitmap.load(new File(mediaItem.path));
            requestBuilderBitmap.into(videoViewHolder.thumbnail);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any nonzero type gets the image layout, which matches getItemViewType because it returns
        // only 0 or 1.
        if (viewType != 0) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_image, viewGroup, false);

            int id = R.id.thumbnail;

            ImageView thumbnail = (ImageView) itemView.findViewById(id);
            // The binding needs this view, so a layout without it fails here with the resource
            // name in the message instead of failing later on a bare null.
            if (thumbnail == null) {
                String resourceName = itemView.getResources().getResourceName(id);

                String errorMessage = "Missing required view with ID: ".concat(resourceName);
                throw new NullPointerException(errorMessage);
            }
            ListItemImageBinding binding = new ListItemImageBinding((ConstraintLayout)itemView, thumbnail);
            final ImageViewHolder holder = new ImageViewHolder(binding);
            // Type 1 makes the listener take the image branch, which shares the thumbnail.
            holder.itemView.setOnClickListener(new ItemClickListener(1, holder, this));
            // Clips the loaded image to the thumbnail's outline so it does not draw past the
            // view's background shape.
            holder.thumbnail.setClipToOutline(true);
            return holder;
        }


        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_video, viewGroup, false);
        int id = R.id.thumbnail;
        ImageView thumbnail = itemView.findViewById(id);
        if (thumbnail == null) {
            String resourceName = itemView.getResources().getResourceName(id);

            String errorMessage = "Missing required view with ID: ".concat(resourceName);
            throw new NullPointerException(errorMessage);
        }
        ListItemVideoBinding binding = new ListItemVideoBinding((ConstraintLayout)itemView, thumbnail);

        VideoViewHolder holder = new VideoViewHolder(binding);

        // Type 0 makes the listener take the video branch, which navigates without shared
        // elements.
        holder.itemView.setOnClickListener(new ItemClickListener(0, holder, this));
        holder.thumbnail.setClipToOutline(true);
        return holder;
    }

    public MediaAdapter(Fragment fragment) {
        // ListAdapter uses this callback to compare the old and new lists whenever a list is
        // submitted.
        super(new MediaDiffCallback());
        this.fragment = fragment;
    }
}

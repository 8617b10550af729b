/*
 * Shows saved status files as thumbnails and opens a detail screen on tap. Lists come from
 * ListAdapter submissions compared by MediaDiffCallback. Holders come from a private MediaAdapter,
 * so the layouts match, while binding and clicks are handled here. The view type chooses the
 * layout, the loader and the destination.
 */
package app.media.gallery.adapter;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionInflater;

import app.media.adapter.MediaAdapter;
import app.media.adapter.MediaDiffCallback;
import app.media.model.MediaItem;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.weldeza.deleted.messages.status.restoremessages.R;

import java.io.File;

import kotlin.Pair;

/**
 * The saved statuses' grid. Its rows are MediaAdapter's, but a click opens the detail screen with
 * "saved" set to true, and an image's transition name is its bare file name, which is the name the
 * detail screen gives a saved image.
 */
public final class SavedMediaAdapter extends ListAdapter<MediaItem, RecyclerView.ViewHolder> {
    public final Fragment fragment;
    /**
     * Used only to create view holders. Its own list is not touched here.
     */
    private final MediaAdapter rows;

    public SavedMediaAdapter(Fragment fragment) {
        super(new MediaDiffCallback());
        this.fragment = fragment;
        this.rows = new MediaAdapter(fragment);
    }

    /** Same rule as MediaAdapter: type ordinal 1 is an image (1), anything else a video (0). */
    @Override
    public int getItemViewType(int position) {
        // getType guesses from the path's extension on every call. MediaItem.Type has VIDEO at 0
        // and IMAGE at 1.
        return getCurrentList().get(position).getType().ordinal() != 1 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return rows.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaItem item = getCurrentList().get(position);
        File file = new File(item.path);
        boolean image = getItemViewType(position) == 1;
        ImageView thumbnail = holder.itemView.findViewById(R.id.thumbnail);
        if (image) {
            Picasso.get().load(file).noFade().into(thumbnail);
        } else {
            // Glide's bitmap load of a local video file decodes one frame to use as the thumbnail.
            Glide.with(thumbnail).asBitmap().load(file).into(thumbnail);
        }
        thumbnail.setTransitionName(file.getName());
        // The listener is set on every bind because holders are reused. It captures this
        // position's item and thumbnail.
        holder.itemView.setOnClickListener(view -> {
            // As in MediaAdapter's click listener: images leave with the grid exit transition and
            // the thumbnail as shared element, videos with neither.
            Fragment parent = fragment.getParentFragment();
            if (parent != null) {
                // Setting null for a video clears any exit transition left by an earlier image
                // click.
                parent.setExitTransition(image ? TransitionInflater.from(view.getContext())
                        .inflateTransition(R.transition.grid_exit_transition) : null);
            }
            Bundle bundle = new Bundle();
            bundle.putString("statusPath", item.path);
            bundle.putBoolean("saved", true);
            // Both actions start from the home destination. navigate throws
            // IllegalArgumentException if the current destination has no such action.
            Navigation.findNavController(view).navigate(image
                            ? R.id.action_homeFragment_to_detailStatusFragment
                            : R.id.action_homeFragment_to_videoDetailStatusFragment, bundle, null,
                    image ? FragmentNavigatorExtrasKt.FragmentNavigatorExtras(new Pair<>(thumbnail, file.getName())) : null);
        });
    }
}

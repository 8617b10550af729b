/*
 * Handles taps on grid items by opening a detail screen for the tapped media file. The adapter
 * creates one listener per view holder and passes it the view type, which picks the branch. Type 0
 * opens the video detail with no exit transition. Type 1 sets a grid exit transition on the parent
 * fragment and shares the thumbnail as a transition element. Both branches read the item from the
 * adapter's current list at click time and pass its path, with saved set to false.
 */
package app.media.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;

import app.media.gallery.ViewIds;
import app.media.model.MediaItem;

import com.weldeza.deleted.messages.status.restoremessages.R;

import kotlin.Pair;

final class ItemClickListener implements View.OnClickListener {

    final MediaAdapter adapter;
    final RecyclerView.ViewHolder holder;
    /**
     * Same value as the holder's view type: 0 for video items and 1 for image items.
     */
    final int type;

    @Override
    public final void onClick(View view) {
        int position = 0;
        Bundle bundle;
        switch(type) {

            case 0:
                Fragment f = adapter.fragment.getParentFragment();
                if (f != null) {
                    // Clearing the parent's exit transition keeps the grid from animating out,
                    // since this branch passes no shared elements.
                    f.setExitTransition(null);
                }
                // The position is read at click time rather than captured at bind time, so it
                // matches the list after any later updates.
                int position2 = holder.getAdapterPosition();
                MediaItem item = adapter.getCurrentList().get(position2);
                NavController controller = Navigation.findNavController(view);
                bundle = new Bundle();
                bundle.putString("statusPath", item.path);
                bundle.putBoolean("saved", false);
                controller.navigate(R.id.action_homeFragment_to_videoDetailStatusFragment, bundle, null, null);
                break;
            case 1:
                Context context = adapter.fragment.getContext();
                TransitionInflater transitionInflater = TransitionInflater.from(context);
                Transition exitTransition = transitionInflater.inflateTransition(R.transition.grid_exit_transition);
                Fragment f3 = adapter.fragment.getParentFragment();
                if (f3 != null) {
                    f3.setExitTransition(exitTransition);
                }
                position = holder.getAdapterPosition();
                MediaItem item2 = adapter.getCurrentList().get(position);
                String statusPath = item2.path;
                View itemView = holder.itemView;
                ImageView thumbnail = (ImageView) itemView.findViewById(ViewIds.thumbnail);
                // onBindViewHolder sets this name from the file name, so the detail screen can
                // match the thumbnail to its own view.
                String transitionName = thumbnail.getTransitionName();
                Pair[] element = {
                        new Pair(thumbnail, transitionName)
                };
                FragmentNavigator.Extras extras = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(element);
                NavController localNavController = Navigation.findNavController(view);
                bundle = new Bundle();
                bundle.putString("statusPath", statusPath);
                bundle.putBoolean("saved", false);
                localNavController.navigate(R.id.action_homeFragment_to_detailStatusFragment, bundle, null, extras);
                break;
            default:
                // Any type other than 0 or 1 ends here with a NullPointerException.
                throw null;
        }
    }

    public ItemClickListener(int type, RecyclerView.ViewHolder holder, MediaAdapter adapter) {
        this.type = type;
        this.holder = holder;
        this.adapter = adapter;
    }
}

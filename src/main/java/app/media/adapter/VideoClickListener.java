/*
 * Handles a tap on a video or GIF row. In selection mode the tap toggles the item's selection.
 * Otherwise it sets an exit transition on the parent fragment and records the row's hide view on
 * the adapter. It then navigates to a detail screen, passing the media path and using the
 * thumbnail as a shared element.
 */
package app.media.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;

import app.media.gallery.ViewIds;
import app.media.model.FilterableItem;

import com.weldeza.deleted.messages.status.restoremessages.R;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VideoClickListener implements View.OnClickListener {
    public final FilterableItem media;
    public final RecoveredMediaAdapter.VideoViewHolder holder;
    @Override
    public final void onClick(View clickedView) {
        if (holder.owner.selectionMode) {
            holder.toggleSelection(media);
        } else {
            Context context = holder.owner.fragment.requireContext();
            // The transition is set on the parent fragment, not on the adapter's own fragment; if
            // there is no parent, no exit transition is set.
            Transition exitTransition = TransitionInflater.from(context).inflateTransition(R.transition.grid_exit_transition);
            Fragment parentFragment = holder.owner.fragment.getParentFragment();
            if (parentFragment != null) {
                parentFragment.setExitTransition(exitTransition);
            }
            View view = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            // Storing the tapped row's hide view on the shared adapter lets code outside this
            // listener reach it; each tap overwrites the previous value.
            holder.owner.hideView = view.findViewById(ViewIds.hideimage);
            ImageView transitioningView = (ImageView)view.findViewById(ViewIds.thumbnail);
            Intrinsics.checkNotNullExpressionValue(transitioningView, "transitioningView");
            String transitionName = transitioningView.getTransitionName();
            // The thumbnail is paired with its own transition name, so the destination must use
            // the same name for the shared-element animation to match.
            FragmentNavigator.Extras extras = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(new Pair<>(transitioningView, transitionName));
            String mediaPath = media.path;
            Intrinsics.checkNotNullParameter(mediaPath, "mediaPath");

            Intrinsics.checkNotNullParameter(mediaPath, "mediaPath");
            Bundle arguments = new Bundle();
            // The destination reads the path back under the key "mediaPath".
            arguments.putString("mediaPath", mediaPath);
            Intrinsics.checkParameterIsNotNull(view, "$this$findNavController");
            NavController navController = Navigation.findNavController(view);
            Intrinsics.checkExpressionValueIsNotNull(navController, "Navigation.findNavController(this)");
            // GIF items go to the GIF detail destination; any other type goes to the video detail
            // destination.
            int id = media.type == FilterableItem.MediaType.GIF ? R.id.action_homeFragment_to_detailGifFragment : R.id.action_homeFragment_to_detailMediaVideoFragment;
            navController.navigate(id, arguments, null, extras);

        }

    }

    // The action is not used by this listener
    public VideoClickListener(@NonNull RecoveredMediaAdapter.VideoViewHolder holder, @NonNull FilterableItem media, @NonNull Function1 action) {
        this.holder = holder;
        this.media = media;
    }
}

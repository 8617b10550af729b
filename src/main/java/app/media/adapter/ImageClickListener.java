/*
 * Handles a tap on an image row. In selection mode it only flips the item's selection. Otherwise
 * it sets an exit transition on the parent fragment and names the thumbnail after the file. It
 * then navigates to the image detail screen with the file path as the mediaPath argument and the
 * thumbnail as a shared element, so the picture animates into the new screen.
 */
package app.media.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.FragmentNavigatorExtrasKt;
import androidx.transition.TransitionInflater;

import app.media.model.FilterableItem;

import com.weldeza.deleted.messages.status.restoremessages.R;

import java.io.File;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Click on an image row. It toggles selection while the action mode is open; otherwise it opens
 * the image screen with the thumbnail as a shared element.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final FilterableItem media;
    public final RecoveredMediaAdapter.ImageViewHolder holder;

    @Override
    public final void onClick(View view) {
        if (holder.owner.selectionMode) {
            holder.toggleSelection(media);
            // Returning here skips navigation, so a tap in selection mode never opens the image.
            return;
        }
        // The exit transition goes on the parent fragment and is skipped when there is none.
        Fragment parentFragment = holder.owner.fragment.getParentFragment();
        if (parentFragment != null) {
            parentFragment.setExitTransition(TransitionInflater.from(view.getContext()).inflateTransition(R.transition.grid_exit_transition));
        }
        // DetailMediaImageFragment names its image after the file, so the shared element matches.
        ImageView thumbnail = holder.thumbnail;
        // Only the file name is used, so two images with the same name in different folders get
        // the same transition name.
        String transitionName = new File(media.path).getName();
        // The name is set at tap time and replaces any name left on this recycled view from an
        // earlier item.
        thumbnail.setTransitionName(transitionName);
        // The pair maps the thumbnail to its name, and navigation matches that name in the
        // destination.
        FragmentNavigator.Extras extras = FragmentNavigatorExtrasKt.FragmentNavigatorExtras(new Pair<>(thumbnail, transitionName));
        Bundle arguments = new Bundle();
        arguments.putString("mediaPath", media.path);
        // The null argument passes no NavOptions, so the graph's defaults for this action apply.
        Navigation.findNavController(view).navigate(R.id.action_homeFragment_to_detailMediaImageFragment, arguments, null, extras);
    }

    // The action is not used by this listener
    public ImageClickListener(@NonNull RecoveredMediaAdapter.ImageViewHolder holder, @NonNull FilterableItem media, @NonNull Function1 action) {
        this.holder = holder;
        this.media = media;
    }
}

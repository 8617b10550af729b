/*
 * Routes a tap on an audio row. It reads the adapter's selectionMode at the moment of the click.
 * In selection mode it flips the row's selection through the holder. Otherwise it builds a fresh
 * PlayButtonClickListener for the same item and forwards the view to it, so a row tap and a
 * play-button tap follow the same playback path.
 */
package app.media.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import app.media.model.FilterableItem;

import kotlin.jvm.functions.Function1;

/**
 * Click on an audio row. It toggles selection while the action mode is open; otherwise it plays or
 * stops the row like its play button.
 */
public final class AudioClickListener implements View.OnClickListener {
    public final FilterableItem media;
    public final RecoveredMediaAdapter.AudioViewHolder holder;

    @Override
    public final void onClick(View view) {
        if (holder.owner.selectionMode) {
            holder.toggleSelection(media);
        } else {
            new PlayButtonClickListener(holder, media).onClick(view);
        }
    }

    // The action is not used by this listener
    public AudioClickListener(@NonNull RecoveredMediaAdapter.AudioViewHolder holder, @NonNull FilterableItem media, @NonNull Function1 action) {
        this.holder = holder;
        this.media = media;
    }
}

/*
 * Toggles playback of one audio item on the holder's shared MediaPlayer. It reports the playing
 * item, or null, through onPlay so the adapter redraws the icons. currentMedia separates a second
 * tap on the playing item from a tap on a new one.
 */
package app.media.adapter;

import android.media.MediaPlayer;
import android.view.View;

import androidx.annotation.NonNull;

import app.media.model.FilterableItem;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tap on an audio row's play button. It plays media with the adapter's one player and marks the
 * row playing; a tap on the row that is playing stops it.
 */
public final class PlayButtonClickListener implements View.OnClickListener {
    public final FilterableItem media;
    public final RecoveredMediaAdapter.AudioViewHolder holder;

    @Override
    public final void onClick(View view) {
        MediaPlayer player = holder.player;
        // The reset comes first, so any playback already running, on this row or another, stops.
        player.reset();
        if (Intrinsics.areEqual(holder.currentMedia.invoke(), media)) {
            // A second tap on the row that is playing only stops it and clears the mark.
            holder.onPlay.invoke(null);
            return;
        }
        try {
            player.setDataSource(media.path);
            // prepare loads the file synchronously on the calling thread, before start.
            player.prepare();
        } catch (IOException e) {
            // When the file cannot be read, the tap ends here with the player reset and onPlay not
            // called.
            return;
        }
        // The mark goes when the playback ends
        player.setOnCompletionListener(mp -> holder.onPlay.invoke(null));
        player.start();
        // The item is reported after start, so the redraw shows this row as playing.
        holder.onPlay.invoke(media);
    }

    public PlayButtonClickListener(@NonNull RecoveredMediaAdapter.AudioViewHolder holder, @NonNull FilterableItem media) {
        this.holder = holder;
        this.media = media;
    }
}

/*
 * Adds nothing to ItemLongClickListener. It passes its action to the parent constructor and is set
 * on the audio play button in RecoveredMediaAdapter.
 */
package app.media.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;

/**
 * Long press on an audio row's play button: the same action as a long press on the row.
 */
public final class PlayButtonLongClickListener extends ItemLongClickListener {
    public PlayButtonLongClickListener(@NonNull Function1<View, Boolean> action) {
        super(action);
    }
}

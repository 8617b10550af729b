/*
 * Turns a Kotlin function from View to Boolean into a long-click listener. The function's result
 * is returned as is, so true consumes the press and keeps a click from following it.
 */
package app.media.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;

/**
 * Long press on a row: runs the row's long-click action, which starts the contextual mode and
 * selects the row.
 */
public class ItemLongClickListener implements View.OnLongClickListener {
    public final Function1<View, Boolean> action;

    @Override
    public final boolean onLongClick(View view) {
        return action.invoke(view);
    }

    public ItemLongClickListener(@NonNull Function1<View, Boolean> action) {
        this.action = action;
    }
}

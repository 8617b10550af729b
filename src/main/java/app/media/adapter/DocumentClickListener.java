/*
 * Handles a tap on a document row of the recovered-media list. While the owning adapter is in
 * selection mode, the tap toggles the item's selection. Otherwise it opens the item's file path
 * through HelpLinks.openFile, using the row view's context.
 */
package app.media.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.media.gallery.HelpLinks;
import app.media.model.FilterableItem;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentClickListener implements View.OnClickListener {
    public final FilterableItem media;
    public final RecoveredMediaAdapter.DocumentViewHolder holder;
    @Override
    public final void onClick(View view) {

            // selectionMode is read from the adapter at click time, so the same listener changes
            // behaviour without being rebuilt.
            if (  holder.owner.selectionMode) {
                holder.toggleSelection(media);
        } else {
                View itemView = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        HelpLinks.openFile(context, new File(media.path));
    }

    }

    // The action is not used by this listener
    public DocumentClickListener(@NonNull RecoveredMediaAdapter.DocumentViewHolder holder, @NonNull FilterableItem media, @NonNull Function1 action) {

        this.holder = holder;
        this.media = media;
    }
}

/*
 * Shows recovered files in one RecyclerView and picks an image, video, document or audio row for
 * each item from the ordinal of its type. The adapter owns the state every row shares: the items
 * and selection lists, the action mode and its callback, the one MediaPlayer and the playing item.
 * Row listeners are rebuilt on every bind and call into the inner holders. A holder's
 * toggleSelection updates the selection through addSelection or removeSelection and repaints its
 * row at once. Ending the contextual mode clears the selection and redraws everything.
 */
package app.media.adapter;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.media.model.FilterableItem;
import app.ui.binding.ListItemMediaAudioBinding;
import app.ui.binding.ListItemMediaDocumentBinding;
import app.ui.binding.ListItemMediaImageBinding;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.weldeza.deleted.messages.status.restoremessages.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

 /**
  * Adapter over items with one row per FilterableItem, using four holder kinds: image, video,
  * document and audio. While the contextual action mode is open, row clicks toggle selection
  * instead of opening the item. Selection is tracked by equals through contains and remove on
  * selectedItems.
  */
 public final class RecoveredMediaAdapter extends RecyclerView.Adapter<ViewHolder> {

     /**
      * Created once per adapter and passed to every AudioViewHolder, so all audio rows share one
      * player.
      */
     public final MediaPlayer mediaPlayer;

     /**
      * ImageClickListener reads this fragment's parent through a holder's owner to set the exit
      * transition. When there is no parent fragment, the transition is skipped.
      */
     public final Fragment fragment;
     /**
      * Non-null only while the contextual bar is shown: set in onCreateActionMode and reset to
      * null in onDestroyActionMode.
      */
     public ActionMode actionMode;
     /**
      * Positions, view types and getItemCount all index this list, so a change to it shows only
      * after a notify call. Deletions made here are redrawn by the notifyDataSetChanged in
      * onDestroyActionMode.
      */
     public final List<FilterableItem> items;
     /**
      * Holds the items picked in selection mode. The holders' toggleSelection checks contains
      * before adding, so when filled that way it has no duplicates. It is emptied when the action
      * mode ends.
      */
     public final List<FilterableItem> selectedItems;
     /**
      * Built once in the constructor. The row long-press actions pass this one instance to
      * startSupportActionMode, so every mode this adapter opens runs these callbacks.
      */
     public final ActionMode.Callback actionModeCallback;
     /**
      * True exactly while the action mode is open. Click listeners read it to decide between
      * toggling selection and opening the item.
      */
     public boolean selectionMode;

     /**
      * Item whose row shows the playing drawable; onBindViewHolder compares it to each item by
      * equals. Null until an audio holder reports a play.
      */
     public FilterableItem playingMedia;

     // View found by the hideimage id of the video item that was opened last
     public View hideView;

     /**
      * onRefresh is called once per deleted file in the contextual delete, before the action mode
      * finishes.
      */
     public RecoveredMediaAdapter(Fragment fragment, Function0<Unit> onRefresh) {
         // Both arguments are checked before any field is assigned, so a null argument fails
         // before the adapter is half built.
         Intrinsics.checkNotNullParameter(fragment, "f");
         Intrinsics.checkNotNullParameter(onRefresh, "onRefresh");
         this.fragment = fragment;
         // The player is created with the adapter, whether or not the list holds any audio rows.
         this.mediaPlayer = new MediaPlayer();
         // Both lists start empty. selectedItems changes here through addSelection,
         // removeSelection and the clear in onDestroyActionMode.
         this.items = new ArrayList<FilterableItem>();
         this.selectedItems = new ArrayList<FilterableItem>();

         // The callback is built in the constructor rather than as a field initializer because
         // onActionItemClicked calls the onRefresh argument.
         this.actionModeCallback = new ActionMode.Callback() {
             // Storing the mode lets addSelection and removeSelection invalidate it. Setting
             // selectionMode switches row clicks to selection.
             @Override
             public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                 Intrinsics.checkNotNullParameter(mode, "mode");
                 RecoveredMediaAdapter.this.actionMode = mode;
                 RecoveredMediaAdapter.this.selectionMode = true;

                 // Inflating into the given menu fills the contextual bar. Returning true lets the
                 // mode start, while false would abort it.
                 mode.getMenuInflater().inflate(R.menu.contextual_selection, menu);
                 return true;
             }

             // Runs again on every invalidate, so the title always shows the current selection
             // count, e.g. "3" after three rows are picked. Returns false because the menu itself
             // is left unchanged.
             @Override
             public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                 // The stored mode is used rather than the argument. Both refer to the same object
                 // once onCreateActionMode has run.
                 ActionMode localActionMode = RecoveredMediaAdapter.this.actionMode;
                 if (localActionMode != null) {
                     localActionMode.setTitle(String.valueOf(RecoveredMediaAdapter.this.selectedItems.size()));
                 }

                 return false;

             }

             // Every menu item is handled the same way: each selected entry is removed from items
             // and its file is deleted. With nothing selected, no file is touched and the mode
             // just finishes.
             @Override
             public boolean onActionItemClicked(ActionMode mode, MenuItem item) {


                 // Only items changes inside the loop, so iterating selectedItems stays valid. The
                 // entry leaves items whether or not File.delete succeeds.
                 for (final FilterableItem media : selectedItems) {
                     // remove matches by equals and drops only the first equal entry from items.
                     items.remove(media);
                     new File(media.path).delete();

                     onRefresh.invoke();

                 }

                 // Finishing leads to onDestroyActionMode, which clears the selection and redraws
                 // the list; the removals above are not shown until then.
                 if (mode != null) {
                     // mode is the active mode, and finishing it is what ends selection mode.
                     mode.finish();
                 }

                 // Returning true reports the click as handled.
                 return true;
             }

             @Override
             public void onDestroyActionMode(ActionMode mode) {
                 // selectionMode must be false and selectedItems empty before the redraw, so that
                 // every rebound row gets the unselected background.
                 RecoveredMediaAdapter.this.actionMode = null;
                 RecoveredMediaAdapter.this.selectionMode = false;
                 RecoveredMediaAdapter.this.selectedItems.clear();
                 RecoveredMediaAdapter.this.notifyDataSetChanged();

             }
         };
     }

     /**
      * Appends without checking for duplicates; callers that toggle check contains first.
      * Invalidating reruns onPrepareActionMode so the title count follows. With no action mode
      * open, only the list changes.
      */
     public final void addSelection(FilterableItem media) {
         // A null item throws here, before the list or the mode changes.
         Intrinsics.checkNotNullParameter(media, "media");
         this.selectedItems.add(media);
         // The field is read into a local so that the null check and the invalidate see the same
         // value.
         ActionMode localActionMode = this.actionMode;
         if (localActionMode != null) {
             localActionMode.invalidate();
         }

     }

     /**
      * Removes the first entry equal to media. If it is absent, nothing changes except the
      * invalidate.
      */
     public final void removeSelection(FilterableItem media) {
         Intrinsics.checkNotNullParameter(media, "media");
         // Because media is typed FilterableItem, this calls remove(Object) rather than the
         // index-based remove(int).
         this.selectedItems.remove(media);
         ActionMode localActionMode = this.actionMode;
         if (localActionMode != null) {
             localActionMode.invalidate();
         }

     }

     /**
      * viewType comes from getItemViewType. 0 and 3 give an image holder, and 1 and 6 a video
      * holder on the same image layout. 2 gives a document holder, and 4 and 5 an audio holder.
      * Any other value throws IllegalArgumentException.
      */
     @Override
     public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         ViewHolder viewHolder;
         // Every layout is inflated from the parent's context, so the rows take that context's
         // theme.
         Intrinsics.checkNotNullParameter(parent, "parent");

         // Each case inflates without attaching to the parent, since RecyclerView adds the row
         // itself.
         switch(viewType) {
             case 0: {
                 ListItemMediaImageBinding binding = ListItemMediaImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                 Intrinsics.checkNotNullExpressionValue(binding, "ListItemMediaImageBindin\u2026, false\n                )");
                 // Inside this class the name resolves to the inner ImageViewHolder, not the
                 // top-level class of the same name.
                 viewHolder = new ImageViewHolder(binding);
                 break;
             }
             case 1:
             case 6: {
                 ListItemMediaImageBinding binding = ListItemMediaImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                 Intrinsics.checkNotNullExpressionValue(binding, "ListItemMediaImageBindin\u2026, false\n                )");
                 // The video holder takes the same binding type as images. Only its bind branch
                 // and its click listener differ.
                 viewHolder = new VideoViewHolder(binding);
                 break;
             }
             case 2: {
                 // The binding is assembled by hand. The root must be a MaterialCardView or the
                 // cast throws, and a missing child view throws NullPointerException naming its
                 // resource.
                 View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_media_document, parent, false);
                 MaterialCardView card = (MaterialCardView)view;
                 // Children are looked up one at a time, and the first missing one throws, so
                 // later ones are not checked.
                 TextView filename = (TextView)view.findViewById(R.id.filename);
                 if (filename == null) {
                     // getResourceName turns the id into its full resource name for the error
                     // message.
                     String message = "Missing required view with ID: " + view.getResources().getResourceName(R.id.filename);
                     throw new NullPointerException(message);
                 }

                 ImageView thumbnail = (ImageView)view.findViewById(R.id.thumbnail);
                 if (thumbnail == null) {
                     String message = "Missing required view with ID: " + view.getResources().getResourceName(R.id.thumbnail);
                     throw new NullPointerException(message);
                 }

                 TextView ts = (TextView)view.findViewById(R.id.ts);
                 if (ts == null) {
                     String message = "Missing required view with ID: " + view.getResources().getResourceName(R.id.ts);
                     throw new NullPointerException(message);
                 }

                 // The inflated root is passed both as root and as card; they are one view.
                 ListItemMediaDocumentBinding documentBinding = new ListItemMediaDocumentBinding(card, card, filename, thumbnail, ts);
                 Intrinsics.checkNotNullExpressionValue(documentBinding, "ListItemMediaDocumentBin\u2026, false\n                )");
                 // The holder reads the filename and ts fields of this hand-built binding.
                 viewHolder = new DocumentViewHolder(documentBinding);
                 break;
             }
             case 3: {
                 // View type 3 builds the same holder as 0. getItemViewType gives 3 for ordinal 2
                 // and 0 for ordinal 5, so both ordinals show as image rows.
                 ListItemMediaImageBinding binding = ListItemMediaImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                 Intrinsics.checkNotNullExpressionValue(binding, "ListItemMediaImageBindin\u2026, false\n                )");
                 viewHolder = new ImageViewHolder(binding);
                 break;
             }
             case 4:
             case 5: {
                 // Every audio holder gets the adapter's single player.
                 View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_media_audio, parent, false);
                 MaterialCardView itemView = (MaterialCardView)view;
                 TextView filename = (TextView)view.findViewById(R.id.filename);
                 if (filename == null) {
                     String message = "Missing required view with ID: " + view.getResources().getResourceName(R.id.filename);
                     throw new NullPointerException(message);
                 }

                 ImageView playBtn = (ImageView)view.findViewById(R.id.play_btn);
                 if (playBtn == null) {
                     String message = "Missing required view with ID: " + view.getResources().getResourceName(R.id.play_btn);
                     throw new NullPointerException(message);
                 }

                 TextView ts = (TextView)view.findViewById(R.id.ts);
                 if (ts == null) {
                     String message = "Missing required view with ID: " + view.getResources().getResourceName(R.id.ts);
                     throw new NullPointerException(message);
                 }

                 // As with documents, the cast root is passed twice, once as the root and once as
                 // the card.
                 ListItemMediaAudioBinding audioBinding = new ListItemMediaAudioBinding(itemView, itemView, filename, playBtn, ts);
                 Intrinsics.checkNotNullExpressionValue(audioBinding, "ListItemMediaAudioBindin\u2026                        )");
                 // Remembers the item being played and redraws the list
                 Function1<FilterableItem, Unit> onPlay = new Function1<FilterableItem, Unit>() {
                     @Override
                     public Unit invoke(FilterableItem media) {
                         // A null argument clears the mark. PlayButtonClickListener passes null
                         // for a stop and when playback completes.
                         RecoveredMediaAdapter.this.playingMedia = media;
                         // Redrawing every row lets the previous playing row lose its playing
                         // drawable and the new one gain it.
                         RecoveredMediaAdapter.this.notifyDataSetChanged();
                         return Unit.INSTANCE;
                     }
                 };
                 // A holder asks through this at bind time, so it sees the current playingMedia
                 // rather than the value from when it was created.
                 Function0<FilterableItem> currentMedia = new Function0<FilterableItem>() {
                     @Override
                     public FilterableItem invoke() {
                         return RecoveredMediaAdapter.this.playingMedia;
                     }
                 };
                 // Each holder gets its own pair of callbacks, but every pair reads and writes the
                 // one playingMedia field, so only one row can be marked as playing.
                 viewHolder = new AudioViewHolder(this.mediaPlayer, audioBinding, onPlay, currentMedia);
                 break;
             }
             default:
                 // getItemViewType returns only the values handled above, so this branch is
                 // reached only for a view type it did not produce.
                 throw new IllegalArgumentException("Unsupported type");
         }

         return viewHolder;
     }

     /**
      * Branches on getItemViewType for the same position, so each cast matches the holder that
      * onCreateViewHolder built. Text, background and listeners are set on every bind because
      * recycled holders keep the previous item's state.
      */
     @Override
     public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
         Intrinsics.checkNotNullParameter(holder, "holder");
         // The item is fetched on every bind, so a recycled holder always shows the item now at
         // this position.
         final FilterableItem media = this.items.get(position);

         // Light grey marks a selected item, white an unselected one
         switch(this.getItemViewType(position)) {
             case 0:
             case 3: {
                 ImageViewHolder imageHolder = (ImageViewHolder) holder;
                 Intrinsics.checkNotNullParameter(media, "i");
                 // Only the last path segment is shown; a path ending in /photo.jpg shows as
                 // photo.jpg.
                 imageHolder.filename.setText(new File(media.path).getName());
                 TextView timestamp = imageHolder.timestamp;
                 View view = imageHolder.itemView;
                 Intrinsics.checkNotNullExpressionValue(view, "itemView");
                 // media.timestamp is read as epoch milliseconds.
                 String timestampString = DateUtils.formatDateTime(view.getContext(), media.timestamp, DateUtils.FORMAT_SHOW_TIME);

                 timestamp.setText(timestampString);


                 // A new Glide load into the same ImageView replaces any pending one, so a
                 // recycled row does not end up with the previous item's picture.
                 Glide.with(imageHolder.thumbnail).load(media.path).into(imageHolder.thumbnail);
                 final FrameLayout card;
                 // Both branches read the same root and differ only in color. toggleSelection
                 // paints the same two colors, so a row selected by a tap looks the same after it
                 // scrolls away and is rebound.
                 if (imageHolder.owner.selectedItems.contains(media)) {
                     card = imageHolder.binding.getRoot();
                     card.setBackgroundColor(Color.LTGRAY);
                 } else {
                     card = imageHolder.binding.getRoot();
                     card.setBackgroundColor(Color.WHITE);
                 }

                 // One action instance is shared by the row's click and long-click listeners.
                 ImageSelectAction imageAction = new ImageSelectAction(imageHolder, media);
                 // The listeners are replaced on each bind, so after recycling they act on the new
                 // item rather than the one shown before.
                 imageHolder.binding.getRoot().setOnClickListener(new ImageClickListener(imageHolder, media, imageAction));
                 imageHolder.binding.getRoot().setOnLongClickListener(new ItemLongClickListener(imageAction));
                 break;
             }
             case 1:
             case 6: {
                 VideoViewHolder videoHolder = (VideoViewHolder)holder;
                 Intrinsics.checkNotNullParameter(media, "media");
                 // itemView and the binding root are one view, so the id set here and the
                 // listeners set below land on the same row.
                 View videoItemView = videoHolder.itemView;
                 Intrinsics.checkNotNullExpressionValue(videoItemView, "itemView");
                 // The row id is the File hash of the path, so the same path always gives the same
                 // id; different paths can share one.
                 videoItemView.setId(((new File(media.path).hashCode())));
                 // The name is computed once and used both as the label and as the transition
                 // name.
                 String name = (new File(media.path)).getName();
                 videoHolder.filename.setText(name);
                 TextView videoTimestamp = videoHolder.timestamp;
                 String videoTimestampString = DateUtils.formatDateTime(videoItemView.getContext(), media.timestamp, DateUtils.FORMAT_SHOW_TIME);
                 videoTimestamp.setText(videoTimestampString);
                 // The transition name is the file name. VideoClickListener pairs the thumbnail
                 // with this name for the shared-element transition, so two videos with the same
                 // file name in different folders share it.
                 videoHolder.thumbnail.setTransitionName(name);
                 // noFade shows the frame without a fade-in. The null callback means no completion
                 // is reported.
                 Picasso.get().load(new File(media.path)).noFade().into(videoHolder.thumbnail, null);
                 FrameLayout card;
                 if (videoHolder.owner.selectedItems.contains(media)) {
                     card = videoHolder.binding.getRoot();
                     card.setBackgroundColor(Color.LTGRAY);
                 } else {
                     card = videoHolder.binding.getRoot();
                     card.setBackgroundColor(Color.WHITE);
                 }

                 // As with images, one action backs both the click listener and the long-click
                 // listener.
                 VideoSelectAction videoAction = new VideoSelectAction(videoHolder, media);
                 videoHolder.binding.getRoot().setOnClickListener(new VideoClickListener(videoHolder, media, videoAction));
                 videoHolder.binding.getRoot().setOnLongClickListener(new ItemLongClickListener(videoAction));
                 break;
             }
             case 2: {
                 DocumentViewHolder documentHolder = (DocumentViewHolder)holder;
                 Intrinsics.checkNotNullParameter(media, "i");
                 // Document rows get a name, a time and a background in this branch, but no
                 // thumbnail load.
                 documentHolder.filename.setText(new File(media.path).getName());
                 TextView doctimestamp = documentHolder.timestamp;
                 View docview = documentHolder.itemView;
                 Intrinsics.checkNotNullExpressionValue(docview, "itemView");
                 String docTimestampString = DateUtils.formatDateTime(docview.getContext(), media.timestamp, DateUtils.FORMAT_SHOW_TIME);

                 doctimestamp.setText(docTimestampString);
                 if (documentHolder.owner.selectedItems.contains(media)) {
                     FrameLayout card = documentHolder.binding.getRoot();
                     card.setBackgroundColor(Color.LTGRAY);
                 } else {
                     FrameLayout card = documentHolder.binding.getRoot();
                     card.setBackgroundColor(Color.WHITE);
                 }

                 // DocumentClickListener ignores the action it receives, so documentAction is used
                 // only by the long-click listener.
                 DocumentSelectAction documentAction = new DocumentSelectAction(documentHolder, media);
                 documentHolder.binding.getRoot().setOnClickListener(new DocumentClickListener(documentHolder, media, documentAction));
                 documentHolder.binding.getRoot().setOnLongClickListener(new ItemLongClickListener(documentAction));
                 break;
             }
             case 4:
             case 5: {
                 AudioViewHolder audioHolder = (AudioViewHolder)holder;
                 Intrinsics.checkNotNullParameter(media, "i");
                 audioHolder.filename.setText(new File(media.path).getName());
                 TextView audioTimestamp = audioHolder.timestamp;
                 View audioItemView = audioHolder.itemView;
                 Intrinsics.checkNotNullExpressionValue(audioItemView, "itemView");
                 String audioTimestampString = DateUtils.formatDateTime(audioItemView.getContext(), media.timestamp, DateUtils.FORMAT_SHOW_TIME);

                 audioTimestamp.setText(audioTimestampString);

                 // The item that is playing gets a different play button drawable
                 if (Intrinsics.areEqual(audioHolder.currentMedia.invoke(), media)) {
                     // Loading on every bind replaces the drawable left on a recycled button, so a
                     // row that scrolled away while playing does not carry its icon to another
                     // item.
                     Glide.with(audioHolder.itemView).load(R.drawable.ic_pause).into(audioHolder.playButton);
                 } else {
                     // This branch also runs when nothing is playing, because areEqual of a null
                     // current item and a non-null item is false, so every row gets the play icon.
                     Glide.with(audioHolder.itemView).load(R.drawable.ic_play).into(audioHolder.playButton);
                 }

                 FrameLayout card;
                 if (audioHolder.owner.selectedItems.contains(media)) {
                     card = audioHolder.binding.getRoot();
                     card.setBackgroundColor(Color.LTGRAY);
                 } else {
                     card = audioHolder.binding.getRoot();
                     card.setBackgroundColor(Color.WHITE);
                 }

                 // This one action backs the row's click and long click and the play button's long
                 // press.
                 AudioSelectAction audioAction = new AudioSelectAction(audioHolder, media);
                 audioHolder.binding.getRoot().setOnClickListener(new AudioClickListener(audioHolder, media, audioAction));
                 audioHolder.binding.getRoot().setOnLongClickListener(new ItemLongClickListener(audioAction));
                 // The play button has its own listeners, so a tap on it goes to
                 // PlayButtonClickListener rather than the row's click listener. A long press on
                 // it runs the same audio action as the row.
                 audioHolder.playButton.setOnLongClickListener(new PlayButtonLongClickListener(audioAction));
                 audioHolder.playButton.setOnClickListener(new PlayButtonClickListener(audioHolder, media));
                 break;
             }
             default:
                 // Matches the default in onCreateViewHolder, since the same view types are
                 // handled in both.
                 throw new IllegalArgumentException("Unsupported type");
         }

     }

     /**
      * Maps the ordinal of the item's type to a view type. For example, ordinal 0 gives 1 (video
      * holder) and ordinal 5 gives 0 (image holder). Reordering the type's constants changes the
      * mapping, and an ordinal above 6 throws NoWhenBranchMatchedException.
      */
     @Override
     public int getItemViewType(int position) {
         int viewType;
         // Maps the media type to the view type built in onCreateViewHolder
         switch(this.items.get(position).type.ordinal()) {
             case 0:
                 viewType = 1;
                 break;
             case 1:
                 // Ordinal 1 is the only ordinal that leads to a document row.
                 viewType = 2;
                 break;
             case 2:
                 viewType = 3;
                 break;
             case 3:
                 // Ordinals 3 and 4 both give audio rows, through view types 4 and 5.
                 viewType = 4;
                 break;
             case 4:
                 viewType = 5;
                 break;
             case 5:
                 viewType = 0;
                 break;
             case 6:
                 // Ordinal 6 keeps 6 as its view type, and onCreateViewHolder treats 6 as video,
                 // like 1.
                 viewType = 6;
                 break;
             default:
                 throw new NoWhenBranchMatchedException();
         }

         return viewType;
     }

     @Override
     public int getItemCount() {
         // This is the same list that positions index in getItemViewType and onBindViewHolder, so
         // the count and the lookups stay consistent.
         return this.items.size();
     }


    /**
     * Inner class so that toggleSelection reaches the adapter's selection; owner is the same
     * adapter as RecoveredMediaAdapter.this.
     */
    public final class ImageViewHolder extends ViewHolder {
        public final TextView filename;
        @NonNull
        public final ListItemMediaImageBinding binding;
        public final ImageView thumbnail;
        public final TextView timestamp;
        /**
         * Always the enclosing adapter. Listeners read selectionMode, selectedItems and fragment
         * through it.
         */
        public final RecoveredMediaAdapter owner;



        /**
         * Flips this item's selection and repaints only this row without notifying the adapter, so
         * the colors must match those used in onBindViewHolder.
         */
        public final void toggleSelection(FilterableItem media) {
            // A null item throws before the selection or the background changes.
            Intrinsics.checkNotNullParameter(media, "item");
            FrameLayout root;
            // contains compares by equals, so an equal item from a reloaded list counts as already
            // selected.
            if (RecoveredMediaAdapter.this.selectedItems.contains(media)) {
                // removeSelection and addSelection also invalidate the open action mode, which
                // refreshes the count in its title.
                RecoveredMediaAdapter.this.removeSelection(media);
                root = this.binding.getRoot();
                root.setBackgroundColor(Color.WHITE);
            } else {
                RecoveredMediaAdapter.this.addSelection(media);
                root = this.binding.getRoot();
                root.setBackgroundColor(Color.LTGRAY);
            }

        }

        public ImageViewHolder(@NonNull final ListItemMediaImageBinding binding) {
            // itemView is the binding root, the same view whose background toggleSelection paints.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.owner = RecoveredMediaAdapter.this;
            this.binding = binding;
            // Child views are copied out of the binding once, so each bind reaches them through
            // holder fields.
            TextView filenameView = this.binding.filename;
            Intrinsics.checkNotNullExpressionValue(filenameView, "binding.filename");
            this.filename = filenameView;
            TextView tsView = this.binding.ts;
            Intrinsics.checkNotNullExpressionValue(tsView, "binding.ts");
            this.timestamp = tsView;
            ImageView thumbnailView = this.binding.thumbnail;
            Intrinsics.checkNotNullExpressionValue(thumbnailView, "binding.thumbnail");
            this.thumbnail = thumbnailView;
        }
    }

    /**
     * Holder for document rows. It keeps the name and time views but, unlike the image and video
     * holders, has no thumbnail field.
     */
    public final class DocumentViewHolder extends ViewHolder {
        public final TextView filename;
        @NonNull
        public final ListItemMediaDocumentBinding binding;
        public final TextView timestamp;
        public final RecoveredMediaAdapter owner;


        public DocumentViewHolder(@NonNull final ListItemMediaDocumentBinding binding) {
            // itemView is the document card, the same view that toggleSelection repaints.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.owner = RecoveredMediaAdapter.this;
            this.binding = binding;
            TextView filenameView = this.binding.filename;
            Intrinsics.checkNotNullExpressionValue(filenameView, "binding.filename");
            this.filename = filenameView;
            TextView tsView = this.binding.ts;
            Intrinsics.checkNotNullExpressionValue(tsView, "binding.ts");
            this.timestamp = tsView;
        }

        /**
         * Same toggle as the image holder. The adapter updates the selection and the action mode,
         * and this row is repainted directly with the bind colors.
         */
        public final void toggleSelection(FilterableItem media) {
            Intrinsics.checkNotNullParameter(media, "item");
            FrameLayout root;
            if (RecoveredMediaAdapter.this.selectedItems.contains(media)) {
                RecoveredMediaAdapter.this.removeSelection(media);
                root = this.binding.getRoot();
                root.setBackgroundColor(Color.WHITE);
            } else {
                RecoveredMediaAdapter.this.addSelection(media);
                root = this.binding.getRoot();
                root.setBackgroundColor(Color.LTGRAY);
            }

        }
    }

    /**
     * Uses the image layout; its thumbnail also carries the transition name set in
     * onBindViewHolder.
     */
    public final class VideoViewHolder extends ViewHolder {
        @NonNull
        public final ListItemMediaImageBinding binding;
        public final TextView filename;
        public final ImageView thumbnail;
        public final TextView timestamp;
        /**
         * The enclosing adapter, whose selectedItems the video branch of onBindViewHolder reads to
         * choose the background.
         */
        public final RecoveredMediaAdapter owner;



        /**
         * Only this row is repainted, but the title count still changes through the adapter's
         * invalidate.
         */
        public final void toggleSelection( FilterableItem media) {
            Intrinsics.checkNotNullParameter(media, "item");
            FrameLayout root;
            if (RecoveredMediaAdapter.this.selectedItems.contains(media)) {
                RecoveredMediaAdapter.this.removeSelection(media);
                root = this.binding.getRoot();
                root.setBackgroundColor(Color.WHITE);
            } else {
                RecoveredMediaAdapter.this.addSelection(media);
                root = this.binding.getRoot();
                root.setBackgroundColor(Color.LTGRAY);
            }

        }

        public VideoViewHolder(@NonNull final ListItemMediaImageBinding binding) {
            // As for images, itemView is the binding root, which toggleSelection repaints.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.owner = RecoveredMediaAdapter.this;
            this.binding = binding;
            TextView filenameView = this.binding.filename;
            Intrinsics.checkNotNullExpressionValue(filenameView, "binding.filename");
            this.filename = filenameView;
            ImageView thumbnailView = this.binding.thumbnail;
            Intrinsics.checkNotNullExpressionValue(thumbnailView, "binding.thumbnail");
            this.thumbnail = thumbnailView;
            TextView tsView = this.binding.ts;
            Intrinsics.checkNotNullExpressionValue(tsView, "binding.ts");
            this.timestamp = tsView;
        }
    }

     /**
      * onPlay records the playing item and redraws the list; currentMedia reads it back during
      * binding.
      */
     public final class AudioViewHolder extends ViewHolder
      {
          @NonNull
          public final MediaPlayer player;
          public final TextView filename;
          @NonNull
          public final ListItemMediaAudioBinding binding;
          public final ImageView playButton;
          public final TextView timestamp;
          @NonNull
          public final Function1<FilterableItem, Unit> onPlay;
          @NonNull
          public final Function0<FilterableItem> currentMedia;
          public final RecoveredMediaAdapter owner;


          /**
           * Same toggle as the other holders. Playback is left alone, so selecting a playing row
           * does not stop it.
           */
          public final void toggleSelection(FilterableItem media) {
              FrameLayout root;
              if (RecoveredMediaAdapter.this.selectedItems.contains(media)) {
                  RecoveredMediaAdapter.this.removeSelection(media);
                  root = this.binding.getRoot();
                  root.setBackgroundColor(Color.WHITE);
              } else {
                  RecoveredMediaAdapter.this.addSelection(media);
                  root = this.binding.getRoot();
                  root.setBackgroundColor(Color.LTGRAY);
              }

          }

          /**
           * The player and both callbacks come from onCreateViewHolder, so this holder never
           * touches playingMedia directly.
           */
          public AudioViewHolder(@NonNull MediaPlayer mediaPlayer, @NonNull final ListItemMediaAudioBinding binding,@NonNull Function1<? super FilterableItem, Unit> onPlay, @NonNull Function0<FilterableItem> currentMedia) {
              super(binding.getRoot());
              Intrinsics.checkNotNullParameter(mediaPlayer, "mediaPlayer");
              Intrinsics.checkNotNullParameter(binding, "binding");
              Intrinsics.checkNotNullParameter(onPlay, "onPlay");
              Intrinsics.checkNotNullParameter(currentMedia, "currentMedia");
              this.owner = RecoveredMediaAdapter.this;
              this.player = mediaPlayer;
              this.binding = binding;
              // The cast only narrows the wildcard parameter type to the field's type, and the
              // object itself is unchanged.
              this.onPlay = (Function1)onPlay;
              this.currentMedia = currentMedia;
              TextView filenameView = this.binding.filename;
              Intrinsics.checkNotNullExpressionValue(filenameView, "binding.filename");
              this.filename = filenameView;
              TextView tsView = this.binding.ts;
              Intrinsics.checkNotNullExpressionValue(tsView, "binding.ts");
              this.timestamp = tsView;
              ImageView playBtn = this.binding.playBtn;
              Intrinsics.checkNotNullExpressionValue(playBtn, "binding.playBtn");
              // onBindViewHolder loads the play-state drawable into it.
              this.playButton = playBtn;
          }
      }
 }

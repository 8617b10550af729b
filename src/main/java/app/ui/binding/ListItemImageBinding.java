package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds one ImageView under a ConstraintLayout root.
 */
public final class ListItemImageBinding {
   public final ImageView thumbnail;

   public final ConstraintLayout root;

   public ListItemImageBinding(ConstraintLayout rootView, ImageView thumbnail) {
      this.root = rootView;
      this.thumbnail = thumbnail;
   }
}

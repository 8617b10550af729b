/*
 * Both final fields are assigned once in the constructor from views the caller already holds, so
 * an instance always points at the same root and image.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds one ImageView under a ConstraintLayout root.
 */
public final class ListItemImageBinding {
   public final ImageView image;

   public final ConstraintLayout root;

   public ListItemImageBinding(ConstraintLayout rootView, ImageView image) {
      this.root = rootView;
      this.image = image;
   }
}

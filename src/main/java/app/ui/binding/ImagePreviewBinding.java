/*
 * Holds the root FrameLayout and its ImageView for an image preview layout; the constructor only
 * stores them.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ImagePreviewBinding {
   public final ImageView image;

   public final FrameLayout root;

   public ImagePreviewBinding(FrameLayout root, ImageView image) {
      this.root = root;
      this.image = image;
   }
}

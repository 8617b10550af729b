package app.ui.binding;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a checkbox and icon under a ConstraintLayout root.
 */
public final class SelectableItemBinding {
   public final CheckBox appCheckbox;

   public final ImageView appIcon;

   public final ConstraintLayout root;

   public SelectableItemBinding(ConstraintLayout root, CheckBox appCheckbox, ImageView appIcon) {
      this.root = root;
      this.appCheckbox = appCheckbox;
      this.appIcon = appIcon;
   }
}

/*
 * Holds the views of a list row, a CheckBox and an icon under a root ConstraintLayout; the
 * constructor only stores them.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SelectableItemBinding {
   public final CheckBox checkBox;

   public final ImageView icon;

   public final ConstraintLayout root;

   public SelectableItemBinding(ConstraintLayout root, CheckBox checkBox, ImageView icon) {
      this.root = root;
      this.checkBox = checkBox;
      this.icon = icon;
   }
}

/*
 * Holds the views of a text list row under a RelativeLayout root as final fields; the constructor
 * only stores them.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TextItemBinding {
   public final ImageView icon;

   public final RelativeLayout root;

   public final TextView subtitle;

   public final TextView timestamp;

   public final TextView title;

   /**
    * Arguments come in title, icon, subtitle, timestamp order after the root.
    */
   public TextItemBinding(RelativeLayout rootView, TextView title, ImageView icon, TextView subtitle, TextView timestamp) {
      this.root = rootView;
      this.title = title;
      this.icon = icon;
      this.subtitle = subtitle;
      this.timestamp = timestamp;
   }
}

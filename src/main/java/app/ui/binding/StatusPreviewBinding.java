package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the preview screen's views. Constructor parameters come in a different order from the
 * fields (thumbnail before icon and badge).
 */
public final class StatusPreviewBinding {
   public final ImageView badge;

   public final ImageView icon;

   public final RelativeLayout overlay;

   public final ConstraintLayout root;

   public final TextView subtitle;

   public final ImageView thumbnail;

   public final TextView title;

   public final MaterialToolbar toolbar;

   /**
    * Callers must pass the views in parameter order, not field order; the three ImageViews and two
    * TextViews are easy to swap.
    */
   public StatusPreviewBinding(ConstraintLayout rootView, ImageView thumbnail, ImageView icon, ImageView badge, TextView title, TextView subtitle, MaterialToolbar toolbar, RelativeLayout overlay) {
      this.root = rootView;
      this.thumbnail = thumbnail;
      this.icon = icon;
      this.badge = badge;
      this.title = title;
      this.subtitle = subtitle;
      this.toolbar = toolbar;
      this.overlay = overlay;
   }
}

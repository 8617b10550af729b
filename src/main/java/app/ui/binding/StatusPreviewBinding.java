package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the diamonds screen's views. Constructor parameters come in a different order from the
 * fields (thumbnail before icon and badge).
 */
public final class StatusPreviewBinding {
   public final ImageView badge;

   public final ImageView icon;

   public final RelativeLayout watchAdBtn;

   public final ConstraintLayout root;

   public final TextView numRewardedDiamonds;

   public final ImageView thumbnail;

   public final TextView numDiamonds;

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
      this.numDiamonds = title;
      this.numRewardedDiamonds = subtitle;
      this.toolbar = toolbar;
      this.watchAdBtn = overlay;
   }
}

/*
 * View binding for the diamonds screen. It stores the root, three icons, two counters, the toolbar
 * and the watch-ad button as final fields. It looks up no views, so whoever builds it supplies
 * them.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the diamonds screen's views. Constructor parameters come in a different order from the
 * fields (diamondsIcon before diamondsIcon2 and diamondsInfoIcon).
 */
public final class FragmentDiamondsBinding {
   public final ImageView diamondsInfoIcon;

   public final ImageView diamondsIcon2;

   public final RelativeLayout watchAdBtn;

   public final ConstraintLayout root;

   public final TextView numRewardedDiamonds;

   public final ImageView diamondsIcon;

   public final TextView numDiamonds;

   public final MaterialToolbar toolbar;

   /**
    * Callers must pass the views in parameter order, not field order; the three ImageViews and two
    * TextViews are easy to swap.
    */
   public FragmentDiamondsBinding(ConstraintLayout rootView, ImageView diamondsIcon, ImageView diamondsIcon2, ImageView diamondsInfoIcon, TextView numDiamonds, TextView numRewardedDiamonds, MaterialToolbar toolbar, RelativeLayout watchAdBtn) {
      // The rootView parameter is kept as root. Every other field keeps its parameter's name, so
      // only the argument order can go wrong.
      this.root = rootView;
      this.diamondsIcon = diamondsIcon;
      this.diamondsIcon2 = diamondsIcon2;
      this.diamondsInfoIcon = diamondsInfoIcon;
      // numDiamonds comes before numRewardedDiamonds in the parameters, the reverse of the field
      // order.
      this.numDiamonds = numDiamonds;
      this.numRewardedDiamonds = numRewardedDiamonds;
      this.toolbar = toolbar;
      this.watchAdBtn = watchAdBtn;
   }
}

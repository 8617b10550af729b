package app.ui.binding;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Holds direct references to the rating layout's views. The root view passed in is kept as
 * coordinator.
 */
public final class RatingViewBinding {
   public final MaterialButton button;

   public final CoordinatorLayout coordinator;

   public final ConstraintLayout container;

   public final ImageView image;

   public final RatingBar ratingBar;

   public final TextView title;

   /**
    * The parameter order differs from the field order (container, button, image, title,
    * ratingBar), so pass arguments by position in this order.
    */
   public RatingViewBinding(CoordinatorLayout rootView, ConstraintLayout container, MaterialButton button, ImageView image, TextView title, RatingBar ratingBar) {
      this.coordinator = rootView;
      this.container = container;
      this.button = button;
      this.image = image;
      this.title = title;
      this.ratingBar = ratingBar;
   }
}

/*
 * Binds an already inflated rating layout rather than inflating one. bind looks up five children
 * of the given view in turn, each only if the one before was found, and builds the binding from
 * them. If any child is absent, it throws NullPointerException naming that ID. getRoot returns the
 * coordinator, which is the view passed to bind.
 */
package com.weldeza.deleted.messages.status.restoremessages.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.weldeza.deleted.messages.status.restoremessages.R;

/**
 * Holds direct references to the rating layout's views. The root view passed in is kept as
 * coordinator.
 */
public final class ActivityMainBinding {
   /**
    * The fields are public and final, so callers read the views directly and cannot rebind them.
    */
   public final MaterialButton rateUsPanelBtn;

   public final CoordinatorLayout coordinator;

   /**
    * Filled from the constructor's container parameter.
    */
   public final ConstraintLayout rateUsPanel;

   public final ImageView rateUsPanelCloseBtn;

   public final RatingBar ratingBar;

   public final TextView rateUsPanelTitle;

   /**
    * The parameter order differs from the field order (container, button, rateUsPanelCloseBtn,
    * rateUsPanelTitle, ratingBar), so pass arguments by position in this order.
    */
   public ActivityMainBinding(CoordinatorLayout rootView, ConstraintLayout container, MaterialButton button, ImageView rateUsPanelCloseBtn, TextView rateUsPanelTitle, RatingBar ratingBar) {
      this.coordinator = rootView;
      this.rateUsPanel = container;
      // rateUsPanelBtn comes from the parameter named button.
      this.rateUsPanelBtn = button;
      this.rateUsPanelCloseBtn = rateUsPanelCloseBtn;
      this.rateUsPanelTitle = rateUsPanelTitle;
      this.ratingBar = ratingBar;
   }

   public CoordinatorLayout getRoot() {
      return coordinator;
   }

   /**
    * Binds the views of an inflated activity_main. The lookups run in parameter order, and
    * missingId names the first ID that is absent.
    */
   public static ActivityMainBinding bind(View view) {
      // bind does no inflation, so view must already hold the whole layout. findViewById also
      // checks view itself, not only its children.
      int missingId = R.id.rate_us_panel;
      ConstraintLayout rateUsPanel = (ConstraintLayout) view.findViewById(R.id.rate_us_panel);
      if (rateUsPanel != null) {
         missingId = R.id.rate_us_panel_btn;
         MaterialButton rateUsPanelBtn = (MaterialButton) view.findViewById(R.id.rate_us_panel_btn);
         if (rateUsPanelBtn != null) {
            missingId = R.id.rate_us_panel_close_btn;
            // A child with this ID that is not an ImageView throws ClassCastException here, before
            // the null check runs.
            ImageView rateUsPanelCloseBtn = (ImageView) view.findViewById(R.id.rate_us_panel_close_btn);
            if (rateUsPanelCloseBtn != null) {
               missingId = R.id.rate_us_panel_title;
               TextView rateUsPanelTitle = (TextView) view.findViewById(R.id.rate_us_panel_title);
               if (rateUsPanelTitle != null) {
                  missingId = R.id.rating_bar;
                  RatingBar ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
                  if (ratingBar != null) {
                     // This cast requires the layout's root element to be a CoordinatorLayout.
                     return new ActivityMainBinding((CoordinatorLayout) view, rateUsPanel, rateUsPanelBtn, rateUsPanelCloseBtn, rateUsPanelTitle, ratingBar);
                  }
               }
            }
         }
      }

      // Example: with every view present except the rating bar, four lookups succeed and the
      // message names rating_bar.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}

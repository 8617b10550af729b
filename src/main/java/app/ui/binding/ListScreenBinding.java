package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the list screen's views. Constructor parameters put adViewContainer before appBar and list
 * before toolbar.
 */
public final class ListScreenBinding {
   public final AppBarLayout appBar;

   public final FrameLayout adViewContainer;

   public final RecyclerView list;

   public final ConstraintLayout root;

   public final MaterialToolbar toolbar;

   /**
    * root is the same object as the layout root, and the other views are its descendants.
    */
   public ListScreenBinding(ConstraintLayout root, FrameLayout adViewContainer, AppBarLayout appBar, RecyclerView list, MaterialToolbar toolbar) {
      this.root = root;
      this.adViewContainer = adViewContainer;
      this.appBar = appBar;
      this.list = list;
      this.toolbar = toolbar;
   }
}

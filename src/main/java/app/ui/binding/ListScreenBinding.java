/*
 * Groups the views of a list screen layout as final fields so callers skip ID lookups; the
 * constructor only stores them.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ListScreenBinding {
   public final AppBarLayout appBar;

   public final FrameLayout adViewContainer;

   public final RecyclerView list;

   public final ConstraintLayout root;

   public final MaterialToolbar toolbar;

   /**
    * content is stored as adViewContainer; arguments come in root, content, appBar, list, toolbar
    * order.
    */
   public ListScreenBinding(ConstraintLayout root, FrameLayout content, AppBarLayout appBar, RecyclerView recyclerView, MaterialToolbar toolbar) {
      this.root = root;
      this.adViewContainer = content;
      this.appBar = appBar;
      this.list = recyclerView;
      this.toolbar = toolbar;
   }
}

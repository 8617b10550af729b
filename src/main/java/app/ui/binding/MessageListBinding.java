package app.ui.binding;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds two list/refresh pairs, a main one and a history one. The constructor takes both
 * RecyclerViews first, then both SwipeRefreshLayouts.
 */
public final class MessageListBinding {
   public final MaterialCardView cardviewStatuses;

   public final CoordinatorLayout root;

   public final RecyclerView recyclerViewSaved;

   public final SwipeRefreshLayout swiperefreshSaved;

   public final RecyclerView recyclerView;

   public final SwipeRefreshLayout swiperefresh;

   public final TextView noStatusSubtitle;

   public final TextView noStatusTitle;

   /**
    * The two RecyclerViews and the two SwipeRefreshLayouts share types, so a swapped argument
    * compiles but wires the history list to the main refresh control.
    */
   public MessageListBinding(CoordinatorLayout rootView, MaterialCardView cardviewStatuses, TextView noStatusSubtitle, TextView noStatusTitle, RecyclerView recyclerView, RecyclerView recyclerViewSaved, SwipeRefreshLayout swiperefresh, SwipeRefreshLayout swiperefreshSaved) {
      this.root = rootView;
      this.cardviewStatuses = cardviewStatuses;
      this.noStatusSubtitle = noStatusSubtitle;
      this.noStatusTitle = noStatusTitle;
      this.recyclerView = recyclerView;
      this.recyclerViewSaved = recyclerViewSaved;
      this.swiperefresh = swiperefresh;
      this.swiperefreshSaved = swiperefreshSaved;
   }
}

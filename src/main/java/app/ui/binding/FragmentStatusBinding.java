/*
 * View binding for the status screen. It stores the coordinator root, a card, the two empty-state
 * texts and the two list and refresh pairs as final fields, and looks up no views itself.
 */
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
public final class FragmentStatusBinding {
   public final MaterialCardView card;

   public final CoordinatorLayout coordinator;

   public final RecyclerView historyRecyclerView;

   public final SwipeRefreshLayout swiperefreshSaved;

   public final RecyclerView recyclerView;

   public final SwipeRefreshLayout refreshLayout;

   public final TextView noStatusTitle;

   public final TextView noStatusSubtitle;

   /**
    * The two RecyclerViews and the two SwipeRefreshLayouts share types, so a swapped argument
    * compiles but wires the history list to the main refresh control.
    */
   public FragmentStatusBinding(CoordinatorLayout rootView, MaterialCardView card, TextView noStatusSubtitle, TextView noStatusTitle, RecyclerView recyclerView, RecyclerView historyRecyclerView, SwipeRefreshLayout refreshLayout, SwipeRefreshLayout historyRefreshLayout) {
      // rootView is kept as coordinator.
      this.coordinator = rootView;
      this.card = card;
      // The subtitle parameter comes before the title. Both are TextViews, so swapping them still
      // compiles and shows each text in the other's place.
      this.noStatusSubtitle = noStatusSubtitle;
      this.noStatusTitle = noStatusTitle;
      this.recyclerView = recyclerView;
      this.historyRecyclerView = historyRecyclerView;
      this.refreshLayout = refreshLayout;
      // historyRefreshLayout is stored as swiperefreshSaved, which is the name the history list's
      // refresh control goes by on this class.
      this.swiperefreshSaved = historyRefreshLayout;
   }
}

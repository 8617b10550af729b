package app.media.gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.MessageListBinding;

import e.y.c.j_2;

public final class SavedStatusRefreshListener implements SwipeRefreshLayout.h {
  public final StatusListFragment fragment;

  public SavedStatusRefreshListener(StatusListFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public final void a() {
    StatusListFragment.access$getViewModel$p(fragment).loadMediaFiles();
    MessageListBinding binding = fragment.binding;
    j_2.c(binding);
    SwipeRefreshLayout historyRefreshLayout = binding.swiperefreshSaved;
    j_2.d(historyRefreshLayout, "binding.swiperefreshSaved");
    // The spinner stops as soon as loadMediaFiles returns. New items reach the list later through
    // SavedStatusListObserver.
    historyRefreshLayout.setRefreshing(false);
  }
}

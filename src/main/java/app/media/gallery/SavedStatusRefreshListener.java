/*
 * Handles a pull on the saved list by asking the shared view model to reload media files, then
 * clearing the refresh spinner.
 */
package app.media.gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.FragmentStatusBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SavedStatusRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final StatusListFragment fragment;

  public SavedStatusRefreshListener(StatusListFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public final void onRefresh() {
    fragment.getViewModel().loadMediaFiles();
    FragmentStatusBinding binding = fragment.binding;
    Intrinsics.checkNotNull(binding);
    SwipeRefreshLayout historyRefreshLayout = binding.swiperefreshSaved;
    Intrinsics.checkNotNullExpressionValue(historyRefreshLayout, "binding.swiperefreshSaved");
    // Cleared as soon as loadMediaFiles returns, without waiting for mediaFiles to emit.
    historyRefreshLayout.setRefreshing(false);
  }
}
